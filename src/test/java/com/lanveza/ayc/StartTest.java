/*
 * Two cases are checked: with no user stored, SplashActivity starts LoginActivity; with a
 * logged-in user, it starts MainActivity, whose first fragment is Search_Frag.
 */
package com.lanveza.ayc;

import android.content.Intent;

import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.SplashActivity;
import com.lanveza.ayc.ui.aty.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;

/** The start: the launcher activity of the manifest, followed to the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launcher() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Fails at once if the manifest's launcher is no longer SplashActivity.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void withoutUserOpensLogin() {
        // Unlike the next test, no user is logged in; the device still gets a fix, and its
        // latitude 39.9 is expected in SP as LAT below.
        server();
        device(39.9, 116.4);
        launch(launcher());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("39.9", SP.getParam(app(), "LAT", ""));
        launch(next);
    }

    @Test
    public void withUserOpensMainOnSearch() {
        loggedIn("13900000001", 0);
        device(39.9, 116.4);
        launch(launcher());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(next);
        // Waits for a fragment to be added before checking which class comes first.
        await(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        assertEquals("Search_Frag", main.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
    }
}
