/*
 * Drives MainActivity under Robolectric to check which fragment fills R.id.fl_content for each
 * bottom tab and for each IntentFlag start value, and how the back key behaves. Every test starts
 * from the logged-in user and device position set in user(). The exit test swaps the JVM
 * SecurityManager so that the activity's System.exit call becomes a catchable SecurityException,
 * then puts the old manager back.
 */
package com.lanveza.ayc.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.frg.Charge_Frag;
import com.lanveza.ayc.ui.frg.Mine_Frag;
import com.lanveza.ayc.ui.frg.Search_Frag;
import com.lanveza.ayc.ui.frg.Trends_Frag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity: the four tabs, the IntentFlag start tab, and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Runs before each test, so every MainActivity below starts with a logged-in user and a device
     * position already in place.
     */
    @Before
    public void user() {
        loggedIn("13800040201", 0);
        device(39.906853, 116.463043);
    }

    private static Class<?> shown(MainActivity m) {
        // Fragment transactions are committed through the main looper, so idling it first makes
        // the lookup see the fragment the last launch or tap asked for; if fl_content holds no
        // fragment, getClass throws a NullPointerException.
        ShadowLooper.idleMainLooper();
        return m.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass();
    }

    private static MainActivity main(int flag) {
        // The extra is an int, so the activity has to read IntentFlag as an int for the flag to
        // take effect.
        return launch(new Intent(app(), MainActivity.class).putExtra("IntentFlag", flag));
    }

    private static boolean checked(MainActivity m, int id) {
        // Throws ClassCastException if the id is not a RadioButton, so only the nav_rb ids fit
        // here.
        return ((RadioButton) m.findViewById(id)).isChecked();
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity m = launch(MainActivity.class);
        assertEquals(Search_Frag.class, shown(m));
        // Waits until the search fragment's list has its adapter, so the tab taps below don't race
        // its first load.
        await(() -> ((RecyclerView) m.findViewById(R.id.recy)).getAdapter() != null);
        click(m, R.id.nav_rbCd);
        assertEquals(Charge_Frag.class, shown(m));
        click(m, R.id.nav_rbDt);
        assertEquals(Trends_Frag.class, shown(m));
        click(m, R.id.nav_rbMine);
        assertEquals(Mine_Frag.class, shown(m));
        // Tapping the first tab again after Mine must put Search back, which shows a tab switch
        // replaces the fragment rather than stacking on it.
        click(m, R.id.nav_rbXz);
        assertEquals(Search_Frag.class, shown(m));
    }

    @Test
    public void intentFlagOpensSearchOrMineChecked() {
        // Flag 2 opens Search and flag 4 opens Mine, and in each case the matching radio button is
        // checked too, not only the fragment shown.
        MainActivity search = main(2);
        assertEquals(Search_Frag.class, shown(search));
        assertTrue(checked(search, R.id.nav_rbXz));
        MainActivity mine = main(4);
        assertEquals(Mine_Frag.class, shown(mine));
        assertTrue(checked(mine, R.id.nav_rbMine));
    }

    @Test
    public void backOnceWarnsTwiceExits() {
        MainActivity m = launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager previous = System.getSecurityManager();
        // With this manager installed, any System.exit turns into a SecurityException whose
        // message carries the status code.
        System.setSecurityManager(new SecurityManager() {
            // An empty check grants every other permission; without it, installing a manager would
            // refuse ordinary calls, including the restore in the finally block.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            m.dispatchKeyEvent(back); // an exit here is an error of the test, not caught below
            ShadowLooper.idleMainLooper();
            // The first back press only shows the toast and leaves the activity running.
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(m.isFinishing());
            try {
                m.dispatchKeyEvent(back);
                // Reached only when the second back press returned without calling System.exit.
                throw new AssertionError("did not exit");
            } catch (SecurityException e) {
                // The app must exit with status 0.
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Runs even when an assertion above fails, so later tests in the same JVM keep the
            // manager they had before.
            System.setSecurityManager(previous);
        }
        // Checked after the restore: the activity was already marked finishing when it called
        // exit.
        assertTrue(m.isFinishing());
    }
}
