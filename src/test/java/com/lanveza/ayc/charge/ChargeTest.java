/*
 * Each test logs in its own user and, where it charges, adds its own pile, so orders from other
 * tests cannot interfere. Helpers draw a camera frame holding a QR code and feed it to the scan
 * preview, or start an order from the amount screen. Others read the current order back by the
 * ORDERID kept in SP, move the main looper's clock with tick, or cut and restore the network
 * through the proxy port. Server time moves separately, with StubServer.advance.
 */
package com.lanveza.ayc.charge;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.SplashActivity;
import com.lanveza.ayc.ui.aty.charge.ChargeAmountActivity;
import com.lanveza.ayc.ui.aty.charge.ChargeStartActivity;
import com.lanveza.ayc.ui.aty.charge.ChargeStopActivity;
import com.lanveza.ayc.view.ReadQRCodeWrongDialog;
import com.lanveza.ayc.view.dialog.SimpleDialogOneBtn;
import com.lanveza.ayc.view.progressbar.HorizontalProgressBarWithNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import server.Store;
import server.StubServer;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charging: scan a pile, choose an amount and start, watch and stop, the bill, resuming at start; a lost network, an unknown order. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /** A pile of our own (7 kW, 220 V, 1.00/kWh), so no other test's order keeps it busy. */
    private static String pile(String no) {
        // The shared piles list is changed under the store's monitor; stationId 1 and feeP "1.00"
        // give the station and the fee the comment above names.
        Store st = server();
        Store.Pile p = new Store.Pile();
        p.no = no;
        p.stationId = 1;
        p.feeP = "1.00";
        synchronized (st) {
            st.piles.add(p);
        }
        return no;
    }

    /** A camera preview frame (NV21, the ShadowCamera's 640x480) showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 is a 640 × 480 luminance plane followed by half as many chroma bytes, 640 * 480 * 3
        // / 2 = 460800 in all; only the luminance plane, the part CameraPreview decodes, is drawn
        // below.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 300 × 300 code is centred: (640 − 300) / 2 = 170 and (480 − 300) / 2 = 90,
                // so pixel (170, 90) reads module (0, 0); dark modules get luminance 0, all else
                // 255.
                boolean dark = x >= 170 && x < 470 && y >= 90 && y < 390 && qr.get(x - 170, y - 90);
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    private static void show(MainActivity main, String text) throws Exception {
        // Takes the Camera that CameraPreview opened from its mCamera field and hands the frame to
        // its preview callback; idling the main looper then runs what the scan result posted.
        Camera camera = ReflectionHelpers.getField(main.findViewById(R.id.capture_preview), "mCamera");
        shadowOf(camera).invokePreviewCallback(frame(text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static ChargeAmountActivity amount(String pileNo) {
        Intent i = new Intent(app(), ChargeAmountActivity.class).putExtra("QRCodeString", pileNo);
        ChargeAmountActivity a = launch(i);
        // The caller chooses an amount only after the remainer field has been set.
        await(() -> ReflectionHelpers.getField(a, "remainer") != null);
        return a;
    }

    /** Chooses the amount and starts; returns the intent that opens the charging screen. */
    private static Intent start(String pileNo, int amountRadio) {
        ChargeAmountActivity a = amount(pileNo);
        a.findViewById(amountRadio).performClick();
        click(a, R.id.btn_action_charge);
        return nextStarted();
    }

    private static Store.Order order() {
        return server().order(Integer.parseInt((String) SP.getParam(app(), "ORDERID", "")));
    }

    private static void tick(int seconds) {
        // Runs every main-looper post that falls due within the given seconds; the server's clock
        // does not move with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits until the app's running calls have ended; their replies then wait for the main looper. */
    private static OkHttpClient quiet() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getField(APIManager.getInstance(), "client");
        // Polls every 10 ms with no timeout, so a call that never ends holds the test here.
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        return client;
    }

    /** Cuts the network (the proxy moves to a closed port) or brings it back, once the running calls have ended. */
    private static void network(boolean on) throws InterruptedException {
        OkHttpClient client = quiet();
        // With the proxy on the closed port, new connections fail; evicting the pool drops open
        // connections so the next call must connect anew. stub.port holds the port to restore.
        System.setProperty("http.proxyPort", on ? System.getProperty("stub.port") : "1");
        client.connectionPool().evictAll();
    }

    @Test
    public void scanPileOpensAmount() throws Exception {
        loggedIn("13800070001", 100);
        device(39.9, 116.4);
        MainActivity main = mainOnTab(R.id.nav_rbCd);
        // The preview is created after the tab switch, not at once, so it is waited for before
        // scanning.
        await(() -> main.findViewById(R.id.capture_preview) != null);

        // A code this short is refused with ReadQRCodeWrongDialog; after its positive button is
        // clicked, the full pile code is scanned and passed on as QRCodeString.
        show(main, "BJ0001");
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong instanceof ReadQRCodeWrongDialog && wrong.isShowing());
        assertEquals("无法识别的二维码", dialogText(wrong, R.id.tv_wrong_message));
        wrong.findViewById(R.id.btn_wrong_positive).performClick();

        show(main, "BJ0001AC00000001");
        Intent next = nextStarted();
        assertEquals(ChargeAmountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BJ0001AC00000001", next.getStringExtra("QRCodeString"));
    }

    @Test
    public void chooseAmountAndStart() {
        Store.User u = loggedIn("13800070002", 100);
        String no = pile("CHG1380007000002");
        // Choosing 20 and starting records one server order for this user and pile, with money
        // "20" and status 1, and opens ChargeStartActivity.
        Intent next = start(no, R.id.rb_twenty);
        assertEquals(ChargeStartActivity.class.getName(), next.getComponent().getClassName());
        Store.Order o = order();
        assertEquals(u.id, o.userId);
        assertEquals(no, o.pileNo);
        assertEquals("20", o.money);
        assertEquals(1, o.status);
    }

    @Test
    public void amountRefusedForLowBalanceAndUnknownPile() {
        // A balance of 5 is below the chosen 10, so the low-balance toast shows and no order is
        // made; an unknown pile gets its own toast and no ORDERID is saved.
        Store.User u = loggedIn("13800070003", 5);
        ChargeAmountActivity a = amount(pile("CHG1380007000003"));
        a.findViewById(R.id.rb_ten).performClick();
        click(a, R.id.btn_action_charge);
        await(() -> "余额不足！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().orders(u.id).isEmpty());

        ChargeAmountActivity b = amount("CHG1380007999999");
        b.findViewById(R.id.rb_chongman).performClick();
        click(b, R.id.btn_action_charge);
        await(() -> "电桩不存在！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SP.getParam(app(), "ORDERID", ""));
    }

    @Test
    public void watchAndStop() {
        loggedIn("13800070004", 100);
        ChargeStartActivity a = launch(start(pile("CHG1380007000004"), R.id.rb_twenty));
        // 220 V and 31.8 A agree with the 7 kW pile: 7000 / 220 ≈ 31.8.
        await(() -> text(a, R.id.tv_charge_start_dy_value).equals("220V"));
        assertEquals("31.8A", text(a, R.id.tv_charge_start_dl_value));

        // Half an hour at 7 kW is 3.5 kWh, shown in kwh and, at 1.00 per kWh, as the same figure
        // in ￥; 3.5 of the 20 paid is 17.5%, which the bar shows as 17.
        StubServer.advance(30 * 60000);
        tick(10);
        await(() -> text(a, R.id.tv_charge_start_dlds_value).matches("3\\.5\\dkwh"));
        assertEquals(text(a, R.id.tv_charge_start_dlds_value).replace("kwh", "￥"), text(a, R.id.tv_charge_start_dlje_value));
        assertEquals(17, ((HorizontalProgressBarWithNumber) a.findViewById(R.id.id_progressbar)).getProgress());

        // Stopping opens ChargeStopActivity and leaves the order with status 3 and about 3.5 kWh.
        click(a, R.id.btn_stop_charge);
        Intent next = nextStarted();
        assertEquals(ChargeStopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, order().status);
        assertEquals(3.5, order().amount, 0.1);
    }

    @Test
    public void finishedOrderShowsTheBill() {
        Store.User u = loggedIn("13800070005", 100);
        ChargeStartActivity a = launch(start(pile("CHG1380007000005"), R.id.rb_ten));
        await(() -> text(a, R.id.tv_charge_start_dy_value).equals("220V"));
        Store.Order o = order();
        // An order of 10 at 1.00 per kWh ends at 10 kWh, which 7 kW reaches after 10 / 7 h ≈ 85.7
        // min; advancing 90 minutes finishes it, and the bill shows 85分钟.
        StubServer.advance(90 * 60000);
        tick(10);
        Intent next = nextStarted();
        assertEquals(ChargeStopActivity.class.getName(), next.getComponent().getClassName());

        ChargeStopActivity bill = launch(next);
        await(() -> !text(bill, R.id.tv_charge_start_ddh_value).isEmpty());
        assertEquals(o.orderNo, text(bill, R.id.tv_charge_start_ddh_value));
        assertEquals("10.00", text(bill, R.id.tv_charge_num));
        assertEquals("10.00￥", text(bill, R.id.tv_charge_start_cdje_value));
        assertEquals("CHG1380007000005", text(bill, R.id.tv_charge_start_dzmc_value));
        assertTrue(text(bill, R.id.tv_charge_start_startTime_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertNotEquals(text(bill, R.id.tv_charge_start_startTime_value), text(bill, R.id.tv_charge_start_stopTime_value));
        assertEquals("85分钟", text(bill, R.id.tv_charge_start_chargeTime_value));

        // Confirming the bill clears ORDERID, returns to MainActivity and leaves the balance at
        // 100 − 10 = 90.
        click(bill, R.id.btn_ok_charge);
        assertEquals("", SP.getParam(app(), "ORDERID", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(90.0, u.remainder, 0.001);
    }

    @Test
    public void startResumesRunningOrder() {
        loggedIn("13800070006", 100);
        // The order is left running; SplashActivity then offers to resume it, and the dialog's
        // button opens ChargeStartActivity on that order.
        start(pile("CHG1380007000006"), R.id.rb_ten);
        device(39.9, 116.4);
        launch(SplashActivity.class);
        await(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialogOneBtn);
        SimpleDialogOneBtn resume = (SimpleDialogOneBtn) ShadowDialog.getLatestDialog();
        assertEquals("您还有未完成订单", resume.content.getText().toString());
        resume.btnBottom.performClick();

        ChargeStartActivity a = launch(nextStarted());
        await(() -> text(a, R.id.tv_charge_start_dy_value).equals("220V"));
        assertEquals("31.8A", text(a, R.id.tv_charge_start_dl_value));
    }

    @Test
    public void returningWithinTenSecondsKeepsOneRefresh() throws Exception {
        loggedIn("13800070007", 100);
        Intent i = start(pile("CHG1380007000007"), R.id.rb_twenty);
        ActivityController<ChargeStartActivity> c = Robolectric.buildActivity(ChargeStartActivity.class, i).setup();
        ChargeStartActivity a = c.get();
        await(() -> text(a, R.id.tv_charge_start_dy_value).equals("220V"));
        // The screen is stopped for 9 s and comes back after 10 minutes of charging, 7 × 10 / 60 ≈
        // 1.17 kWh; had the old screen's refresh survived the stop, tick(5) would show 20 minutes'
        // worth, about 2.33 kWh.
        c.pause().stop();
        tick(9);
        StubServer.advance(10 * 60000);
        c.restart().start().resume();
        await(() -> text(a, R.id.tv_charge_start_dlds_value).equals("1.17kwh"));
        StubServer.advance(10 * 60000);
        tick(5); // the refresh due 10 s after the first reading; the resumed screen's own comes at 19 s
        quiet();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.17kwh", text(a, R.id.tv_charge_start_dlds_value));
    }

    @Test
    public void stopStatusFailureLetsTheUserStopAgain() throws Exception {
        loggedIn("13800070008", 100);
        ChargeStartActivity a = launch(start(pile("CHG1380007000008"), R.id.rb_twenty));
        await(() -> text(a, R.id.tv_charge_start_dy_value).equals("220V"));
        click(a, R.id.btn_stop_charge);
        network(false); // the stop has gone through; the status request after it fails
        try {
            // The failed status request must end in a toast with the waiting dialog hidden, and
            // once the network is back a second click on stop must still reach ChargeStopActivity.
            await(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(((Dialog) ReflectionHelpers.getField(a, "dialog")).isShowing());
        } finally {
            network(true);
        }
        click(a, R.id.btn_stop_charge);
        assertEquals(ChargeStopActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void billOfUnknownOrderShowsNoNullAndEndsWaiting() {
        loggedIn("13800070009", 100);
        SP.setParam(app(), "ORDERID", "99999999");
        ChargeStopActivity bill = launch(ChargeStopActivity.class);
        // Each of 12 rounds waits for poll number n, or for the amount to appear, and requires it
        // to stay empty, then tick(5) brings the next poll; after the twelfth, the waiting dialog
        // must be closed.
        for (int n = 1; n <= 12; n++) {
            final int polls = n;
            await(() -> (int) ReflectionHelpers.getField(bill, "pollCount") == polls || !text(bill, R.id.tv_charge_num).isEmpty());
            assertEquals("", text(bill, R.id.tv_charge_num));
            tick(5);
        }
        assertFalse(((Dialog) ReflectionHelpers.getField(bill, "dialog")).isShowing());
    }

    @Test
    public void billRetriesEndWithTheScreen() throws Exception {
        loggedIn("13800070010", 100);
        SP.setParam(app(), "ORDERID", "99999999");
        network(false);
        try {
            ActivityController<ChargeStopActivity> c = Robolectric.buildActivity(ChargeStopActivity.class).setup();
            // Toast 1 is the first screen's failure and toast 2 the recreated screen's; a count of
            // 3 after the tick shows that no retry left by the destroyed screen ran, as that would
            // make 4.
            await(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("网络连接错误！", ShadowToast.getTextOfLatestToast());
            c.recreate(); // the phone is turned: this screen is destroyed and a new one fails in turn
            await(() -> ShadowToast.shownToastCount() == 2);
            tick(5); // one retry, the new screen's
            quiet();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ShadowToast.shownToastCount());
        } finally {
            network(true);
        }
    }
}
