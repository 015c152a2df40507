/*
 * Launches SplashActivity with different stored state and checks which activity it starts next.
 * The first test stores an order id in SP under ORDERID, once for an order seeded into the test
 * server and once for an id the server does not know, and expects MainActivity both times with no
 * dialog. The second test calls no device(), so locating fails; it then expects LoginActivity,
 * fallback coordinates and a city in SP, and only one route even after time passes.
 */
package com.lanveza.ayc.login;

import android.Manifest;
import android.content.Intent;

import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.SplashActivity;
import com.lanveza.ayc.ui.aty.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SplashActivity routing beyond StartTest (and ChargeTest's resumed order): a finished or unknown order, a device that cannot locate. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void finishedOrUnknownOrderOpensMain() {
        // loggedIn returns the server's record for the user, so its id can be reused for the order
        // below.
        Store.User u = loggedIn("13800040002", 50);
        Store.Order o = new Store.Order();
        o.id = u.id; // ids come from one counter, so the user's id is free among orders
        o.userId = u.id;
        o.pileNo = server().piles.get(0).no;
        o.money = "0";
        o.targetKwh = 100;
        o.beginTime = server().now();
        o.status = 3;
        // Seeding changes the store's shared lists only while holding the store's lock, as every
        // other seeding step in these tests does.
        synchronized (server()) {
            server().orders.add(o);
        }
        // The splash screen looks up the order whose id is stored under ORDERID in SP.
        SP.setParam(app(), "ORDERID", String.valueOf(o.id));
        device(39.9, 116.4);
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Neither order state shows a dialog before routing.
        assertNull(ShadowDialog.getLatestDialog());

        SP.setParam(app(), "ORDERID", "99999999"); // the server knows no such order: state 2
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void locationFailureStoresFallbackAndRoutesOnce() {
        // Starts the test server but sets no device position, so the location request fails.
        server();
        // All three permissions are granted up front, so the splash screen requests nothing and
        // goes straight on to locating.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        launch(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // The fallback position is stored as strings in SP under LOG, LAT and CITY.
        assertEquals("116.463043", SP.getParam(app(), "LOG", ""));
        assertEquals("39.906853", SP.getParam(app(), "LAT", ""));
        assertEquals("北京市", SP.getParam(app(), "CITY", ""));
        // Advances the clock by five seconds so that any routing still pending would fire; the
        // null check below proves the splash screen started only one activity.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("routed again", shadowOf(app()).getNextStartedActivity());
    }
}
