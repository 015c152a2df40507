/*
 * Exercises the wallet screens of the Mine tab: order history, recharge through the WeChat Pay
 * result screen, recharge records and the favourites list. Tests put data in place either through
 * the server's REST endpoints over HTTP with call, or by changing server objects directly, then
 * launch a screen and wait for its list or dialog. charge pairs a start-order call with moving the
 * server on by an hour, so the order is finished before a screen asks for it. Balances are checked
 * on the user object's remainder field.
 */
package com.lanveza.ayc.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.mine.MineCZActivity;
import com.lanveza.ayc.ui.aty.mine.MineCZRecordActivity;
import com.lanveza.ayc.ui.aty.mine.MineOrderActivity;
import com.lanveza.ayc.ui.aty.mine.MineQBActivity;
import com.lanveza.ayc.ui.aty.mine.MineSCActivity;
import com.lanveza.ayc.view.ChongZWrongDialog;
import com.lanveza.ayc.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Scanner;

import server.Store;
import server.StubServer;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet jobs of the Mine tab: orders, balance, recharge through WeChat Pay, recharge records, favourites. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void myOrdersNewestFirst() {
        Store.User u = loggedIn("13800090001", 50);
        device(39.9, 116.4);
        // The two charges cost 2 and 3, so the balance drops from 50 to 45.
        charge(u, "GZ0006AC00000001", "2");
        charge(u, "GZ0007AC00000001", "3");
        MainActivity main = mineTab();
        // The row is looked up until it is in the view hierarchy, so the click never meets a null
        // view.
        await(() -> main.findViewById(R.id.rl_mine_dd) != null);
        click(main, R.id.rl_mine_dd);
        Intent next = nextStarted();
        assertEquals(MineOrderActivity.class.getName(), next.getComponent().getClassName());
        MineOrderActivity a = launch(next);
        RecyclerView rv = a.findViewById(R.id.lv_mineOrder);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Newest first: the second charge, worth 3, is row 0.
        String[][] want = {{"GZ0007AC00000001", "3.00kwh", "3.00"}, {"GZ0006AC00000001", "2.00kwh", "2.00"}};
        for (int i = 0; i < 2; i++) {
            final int pos = i;
            // Scrolling makes the row get laid out, so findViewHolderForAdapterPosition has a
            // holder to return.
            rv.scrollToPosition(pos);
            await(() -> rv.findViewHolderForAdapterPosition(pos) != null);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(want[i][0], text(row, R.id.tv_mineOrder_item_name_value));
            assertEquals(want[i][1], text(row, R.id.tv_mineOrder_item_name_dl));
            assertEquals(want[i][2], text(row, R.id.tv_mineOrder_item_name_amount));
        }
        assertEquals(45.0, u.remainder, 1e-9);
    }

    @Test
    public void myOrdersPullAgainAfterNoData() {
        Store.User u = loggedIn("13800090002", 50);
        MineOrderActivity a = launch(MineOrderActivity.class);
        // With no orders yet, the screen answers with a toast.
        await(() -> "查询无数据".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rv = a.findViewById(R.id.lv_mineOrder);
        pull(rv);
        // A second pull with still no data shows the same toast again, so the count reaches 2.
        await(() -> ShadowToast.shownToastCount() == 2);
        charge(u, "GZ0006AC00000001", "2");
        pull(rv);
        // After a real order, pulling once more loads one row, showing the list still refreshes
        // after an empty answer.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rechargeThroughWeChatPay() {
        Store.User u = loggedIn("13800090003", 5);
        MineQBActivity qb = launch(MineQBActivity.class);
        click(qb, R.id.mine_btn_getMoney);
        MineCZActivity cz = launch(nextStarted());
        type(cz, R.id.et_mineCZ_money, "20");
        click(cz, R.id.btn_mineCZ_pay);
        // The typed amount is stored under MONEY before payment starts.
        assertEquals("20", SP.getParam(app(), "MONEY", ""));

        // the pay stand-in answers unpaid: the dialog says so and nothing is credited
        Intent answer = nextStarted();
        // Paying opens the WeChat Pay result screen.
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        launch(answer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("用户取消", dialogMessage());
        // An unpaid answer leaves the balance at 5 and adds no recharge record for this user.
        assertEquals(5.0, u.remainder, 1e-9);
        assertTrue(server().recharges.stream().noneMatch(c -> c.userId == u.id));

        // a paid answer, built here as WeChat would send it
        Intent paid = new Intent(app(), WXPayEntryActivity.class);
        // Error code 0 with the pay type is what the result screen reads as paid.
        paid.putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
        paid.putExtra(WXAPIFactory.EXTRA_TYPE, WXAPIFactory.TYPE_PAY);
        launch(paid);
        await(() -> "充值成功".equals(dialogMessage()));
        // 5 + 20 = 25 once the paid answer is handled.
        assertEquals(25.0, u.remainder, 1e-9);
        // The newest recharge record is the last one in the server's list.
        Store.Recharge r = server().recharges.get(server().recharges.size() - 1);
        assertEquals(u.id, r.userId);
        // payBy 1 is the type the records test shows as 微信.
        assertEquals(1, r.payBy);
        assertEquals(20.0, r.amount, 1e-9);
        MineQBActivity again = launch(MineQBActivity.class);
        // A fresh wallet screen shows the balance with two decimals.
        await(() -> "25.00".equals(text(again, R.id.tv_mine_qb_value)));
    }

    @Test
    public void rechargeRecordsNewestFirst() {
        Store.User u = loggedIn("13800090004", 0);
        // Records are added straight through the endpoint, so the record screen is tested on its
        // own, apart from payment.
        call("/rest/recharge/api/add/?userId=" + u.id + "&amount=30&payBy=0&payAccount=a");
        call("/rest/recharge/api/add/?userId=" + u.id + "&amount=8.5&payBy=1&payAccount=b");
        MineQBActivity qb = launch(MineQBActivity.class);
        click(qb, R.id.rl_mine_cz_jl);
        Intent next = nextStarted();
        assertEquals(MineCZRecordActivity.class.getName(), next.getComponent().getClassName());
        MineCZRecordActivity a = launch(next);
        ListView lv = a.findViewById(R.id.lv_czRecord);
        await(() -> lv.getAdapter() != null && lv.getChildCount() == 2);
        // Newest first: the 8.5 recharge with payBy 1 comes before the 30 with payBy 0.
        String[][] want = {{"8.50", "微信"}, {"30.00", "支付宝"}};
        for (int i = 0; i < 2; i++) {
            View row = lv.getChildAt(i);
            assertEquals(want[i][0], text(row, R.id.tv_czRecord_money));
            assertEquals(want[i][1], text(row, R.id.tv_czRecord_type));
            // The date must have the form yyyy-MM-dd HH:mm:ss.
            assertTrue(text(row, R.id.tv_czRecord_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void favouritesStarRemovesOne() {
        Store.User u = loggedIn("13800090005", 0);
        server().favourites(u.id).add(1);
        server().favourites(u.id).add(2);
        MineSCActivity a = launch(MineSCActivity.class);
        RecyclerView rv = a.findViewById(R.id.xrycl_mineSC);
        await(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        assertEquals(server().station(1).name, text(rv.getChildAt(0), R.id.tv_MineSc_title));
        assertEquals(server().station(2).address, text(rv.getChildAt(1), R.id.tv_MineSc_address));

        RecyclerView.Adapter before = rv.getAdapter();
        // Starring the first row removes station 1; success is marked by the adapter being
        // replaced.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_MineSc_sc).performClick();
        await(() -> rv.getAdapter() != before && rv.getChildCount() == 1);
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(server().station(2).name, text(rv.getChildAt(0), R.id.tv_MineSc_title));
        assertFalse(server().favourites(u.id).contains(1));

        // the last one removed: the reloaded list is empty, not the stale row
        RecyclerView.Adapter one = rv.getAdapter();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_MineSc_sc).performClick();
        await(() -> rv.getAdapter() != one && rv.getAdapter().getItemCount() == 0);
        assertTrue(server().favourites(u.id).isEmpty());
    }

    /** A finished charge of the given money's worth, through the charging endpoints. */
    private static void charge(Store.User u, String pileNo, String money) {
        // Query values are not URL-encoded, so the pile numbers and amounts passed must need no
        // encoding.
        call("/rest/order/api/start?userId=" + u.id + "&pileNo=" + pileNo + "&money=" + money);
        // 3600000 ms is one hour.
        StubServer.advance(3600000);
    }

    private static String call(String path) {
        try {
            // The port comes from the stub.port system property, defaulting to 18765; NO_PROXY
            // keeps a system proxy from catching local calls.
            URL url = new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18765) + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter reads the whole body as one token; an empty body makes next
                // throw.
                String body = s.useDelimiter("\\A").next();
                // Each call must answer with "state":0, and the body is the failure message.
                assertTrue(body, body.contains("\"state\":0"));
                return body;
            }
        } catch (java.io.IOException e) {
            // IO failures are rethrown as AssertionError, so callers need no throws clause and the
            // test fails.
            throw new AssertionError(e);
        }
    }

    private static String dialogMessage() {
        ChongZWrongDialog d = (ChongZWrongDialog) ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown; a latest dialog of another type makes the
        // cast throw.
        return d == null ? null : ((TextView) d.findViewById(R.id.tv_wrong_message)).getText().toString();
    }
}
