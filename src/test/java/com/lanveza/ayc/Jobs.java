package com.lanveza.ayc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanveza.ayc.lib.utils.MD5Utils;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stand-in server, a device with permissions and a location, waiting for replies. */
public final class Jobs {

    private Jobs() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Store server() {
        return StubServer.store();
    }

    /** Grants the permissions the screens ask for and gives the device a GPS fix. */
    public static void device(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** A registered user, logged in as the app stores it (SP UID and position near the seeded Beijing stations). */
    public static Store.User loggedIn(String phone, double balance) {
        Store.User u = server().addUser(phone, MD5Utils.Encrypt("123456", null), balance);
        SP.setParam(app(), "UID", String.valueOf(u.id));
        SP.setParam(app(), "LAT", "39.906853");
        SP.setParam(app(), "LOG", "116.463043");
        SP.setParam(app(), "CITY", "北京市");
        return u;
    }

    /** Runs the main looper (and lets the HTTP threads work) until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> c) {
        return launch(new Intent(app(), c));
    }

    /**
     * MainActivity as it opens (on the Search tab), switched to another tab once the station list has come, as a user
     * would: Search_Frag's reply handler needs its activity, so a switch before the reply would leave it none.
     */
    public static MainActivity mainOnTab(int tab) {
        MainActivity main = launch(MainActivity.class);
        await(() -> ((RecyclerView) main.findViewById(R.id.recy)).getAdapter() != null);
        click(main, tab);
        return main;
    }

    /** MainActivity opened on the Mine tab. */
    public static MainActivity mineTab() {
        return launch(new Intent(app(), MainActivity.class).putExtra("IntentFlag", 4));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view inside a list row (or any view). */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The one button of a dialog with the given title. */
    public static Button button(Dialog d, String title) {
        ViewGroup panel = d.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (Button) found.get(0);
    }

    /** A downward drag from the list's top, as a pull to refresh. */
    public static void pull(RecyclerView r) {
        long t = SystemClock.uptimeMillis();
        float x = r.getWidth() / 2f;
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, r.getHeight() / 3f, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, r.getHeight() * 0.6f, 0));
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("not shown: " + a.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
    }
}
