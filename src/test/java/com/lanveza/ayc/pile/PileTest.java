/*
 * Covers the pile-owner screens under the Mine tab using piles, time slots and orders seeded
 * straight into the test server through pile, slot and order, each added under the store's lock.
 * Lists are read through rows, which returns only the RecyclerView children attached so far, and
 * scrolledToEnd scrolls a list half a screen at a time first so that rows get reused.
 * pickFirstSlot and pickTime stand in for the user on the slot picker and the time dialogs, and
 * the tests then check what the screens show and what the server stored.
 */
package com.lanveza.ayc.pile;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.aty.mine.MineDZADDListMsgActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZListActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZListMsgTimeActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZMoneyActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZSKActivity;
import com.lanveza.ayc.ui.aty.mine.MineZZOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pile-owner jobs: my piles and a pile's detail, adding a pile, opening times, owner's orders, payout account, earnings. */
@RunWith(RobolectricTestRunner.class)
public class PileTest {

    /**
     * Seeds a pile owned by the given user; its address is a fixed district prefix plus the pile
     * number, which the list test checks.
     */
    private static Store.Pile pile(Store.User owner, String no, int status) {
        Store.Pile p = new Store.Pile();
        p.no = no;
        p.userId = owner.id;
        p.status = status;
        p.address = "北京市朝阳区" + no;
        p.feeP = "1.5";
        p.createTime = server().now();
        synchronized (server()) {
            server().piles.add(p);
        }
        return p;
    }

    /**
     * Seeds an opening-time slot from 08:00 to 20:00; days is a comma-separated list of day
     * numbers such as "1,3".
     */
    private static Store.TimeSlot slot(Store.User owner, int id, String days) {
        Store.TimeSlot t = new Store.TimeSlot();
        t.id = id;
        t.userId = owner.id;
        t.beginTime = "08:00";
        t.endTime = "20:00";
        t.days = days;
        synchronized (server()) {
            server().timeSlots.add(t);
        }
        return t;
    }

    /** The rows a RecyclerView shows, once it shows at least n. */
    private static List<View> rows(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        // Only attached children are returned, so rows scrolled out of view are missing and the
        // count can be below the list's size.
        await(() -> rv.getChildCount() >= n);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            l.add(rv.getChildAt(i));
        }
        return l;
    }

    /** Opens the time list from the add form, picks its first slot and hands the result back. */
    private static void pickFirstSlot(MineDZADDListMsgActivity add) {
        click(add, R.id.rl__mine_dzlist_timed);
        // The add form opens the time list for a result; the test launches it and later passes its
        // result back itself.
        ShadowActivity.IntentForResult req = shadowOf(add).getNextStartedActivityForResult();
        Activity times = launch(req.intent);
        rows(times, R.id.lv_dzListMsg_time, 1).get(0).findViewById(R.id.ll_mind_dztime_item).performClick();
        // Tapping a slot must close the time list at once.
        assertTrue(times.isFinishing());
        // Robolectric does not link the two activities, so the result code and intent are copied
        // from the finished list into the add form.
        shadowOf(add).receiveResult(req.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
    }

    /**
     * Fills every text field of the add form; the type, the photo and the time slot are set
     * separately.
     */
    private static void fill(Activity a, String no, String loc) {
        type(a, R.id.et_mine_dzlist_add_name, no);
        type(a, R.id.et_mine_dzlist_add_dzfuf_jian, "1.8");
        type(a, R.id.et_mine_dzlist_add_dzfuf_feng, "1.5");
        type(a, R.id.et_mine_dzlist_add_dzfuf_ping, "1.2");
        type(a, R.id.et_mine_dzlist_add_dzfuf_gu, "0.8");
        type(a, R.id.et_mine_dzlist_add_dzedgl, "60");
        type(a, R.id.et_mine_dzlist_add_dzeddy, "380");
        type(a, R.id.et_mine_dzlist_add_dzeddl, "150");
        type(a, R.id.et_mine_dzlist_add_loc, loc);
        type(a, R.id.et_mine_dzlist_add_zzphone, "13800100099");
    }

    @Test
    public void myPilesAndDetail() {
        Store.User u = loggedIn("13800100001", 0);
        device(39.9, 116.4);
        // The two piles get different statuses, so their rows must show different review labels.
        pile(u, "P138001000000011", 1);
        pile(u, "P138001000000012", 2);
        click(mineTab(), R.id.rl_mine_dz);
        Activity dz = launch(nextStarted());
        assertTrue(dz instanceof MineDZActivity);
        click(dz, R.id.rl_mineDZ_dzList);
        Activity list = launch(nextStarted());
        List<View> rows = rows(list, R.id.lv_mineDZList, 2);
        assertEquals("P138001000000011", text(rows.get(0), R.id.tv_mineDZList_item_name_value));
        assertEquals("通过", text(rows.get(0), R.id.tv_mineDZList_item_sh_text));
        assertEquals("北京市朝阳区P138001000000012", text(rows.get(1), R.id.tv_mineDZList_item_weizhi_value));
        assertEquals("未通过", text(rows.get(1), R.id.tv_mineDZList_item_sh_text));
        rows.get(1).performClick();
        Activity detail = launch(nextStarted());
        String msg = text(detail, R.id.tv_mineDZListMsg);
        // The detail is a single text block, so each field is checked as a substring; the message
        // is printed if one is missing.
        assertTrue(msg, msg.contains("电桩编号：P138001000000012") && msg.contains("审核状态：未通过")
                && msg.contains("电桩类型：交流") && msg.contains("平费率：1.5"));
    }

    @Test
    public void addPileWithPhotoAndSlot() throws Exception {
        Store.User u = loggedIn("13800100002", 0);
        slot(u, 1380010021, "1,3");
        Activity list = launch(MineDZListActivity.class);
        click(list, R.id.btnNext);
        MineDZADDListMsgActivity add = launch(nextStarted());
        fill(add, "P138001000000021", "北京市海淀区中关村");
        click(add, R.id.rl_mine_dzlist_add_dztype);
        // Choosing the pile type opens a popup window, and its btn_zhil button sets the type
        // field.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_zhil).performClick();
        assertEquals("直流", text(add, R.id.et_mine_dzlist_add_dztype));

        click(add, R.id.img_dz_img1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        button(ShadowDialog.getLatestDialog(), "打开相册(Open Gallery)").performClick();
        Activity picker = launch(nextStarted());
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(app().getCacheDir(), "pile1.png"); // a large square photo, full of detail
        BufferedImage photo = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the same noise image every run, and the noise keeps the PNG from
        // compressing small.
        Random dots = new Random(1);
        for (int i = 0; i < 800 * 800; i++) {
            photo.setRGB(i % 800, i / 800, dots.nextInt());
        }
        ImageIO.write(photo, "png", png);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        pickFirstSlot(add);
        // The chosen slot "1,3" shows as its days followed by its hours.
        assertEquals("周1,周3,08:00 - 20:00", text(add, R.id.tv_mine_dzlist_add_time));
        click(add, R.id.btnNext);
        await(() -> "电桩上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        Store.Pile p = server().pile("P138001000000021");
        assertEquals(u.id, p.userId);
        // The type picked through btn_zhil is stored as "0".
        assertEquals("0", p.types);
        assertEquals("1,3", p.serveDays);
        assertEquals("北京市海淀区中关村", p.address);
        // The photo picked above was uploaded as the pile's one photo.
        assertEquals(1, p.photos.size());

        List<View> rows = rows(launch(MineDZListActivity.class), R.id.lv_mineDZList, 1);
        assertEquals("P138001000000021", text(rows.get(0), R.id.tv_mineDZList_item_name_value));
        // A newly added pile is listed with its pending review label.
        assertEquals("审核中", text(rows.get(0), R.id.tv_mineDZList_item_sh_text));
    }

    @Test
    public void addPileRefusesMissingFieldAndSameNumber() {
        Store.User other = loggedIn("13800100003", 0);
        pile(other, "P138001000000031", 1);
        Store.User u = loggedIn("13800100004", 0);
        slot(u, 1380010041, "2");
        MineDZADDListMsgActivity add = launch(MineDZADDListMsgActivity.class);
        // An empty location makes the form refuse to submit.
        fill(add, "P138001000000032", "");
        click(add, R.id.btnNext);
        await(() -> "请填写电桩信息".equals(ShadowToast.getTextOfLatestToast()));
        pickFirstSlot(add);
        // The number belongs to another user's pile, so the server refuses it as a duplicate and
        // keeps that pile with its owner.
        fill(add, "P138001000000031", "北京市西城区");
        click(add, R.id.btnNext);
        await(() -> "电桩重复！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The first refused attempt must not have created its pile.
        assertNull(server().pile("P138001000000032"));
        assertEquals(other.id, server().pile("P138001000000031").userId);
    }

    private static void pickTime(Activity a, int row, int hour) {
        click(a, row);
        await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the hour with minute 0, then confirms with the positive button as the user would.
        d.updateTime(hour, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void openingTimesAddAndEdit() {
        Store.User u = loggedIn("13800100005", 0);
        Activity times = launch(MineDZListMsgTimeActivity.class);
        click(times, R.id.btnNext);
        Activity edit = launch(nextStarted());
        pickTime(edit, R.id.rl_dzlistmtime_switch_start, 8);
        pickTime(edit, R.id.rl_dzlistmtime_switch_stop, 20);
        // The picked hour shows zero-padded as HH:mm.
        assertEquals("08:00", text(edit, R.id.tv_dzlistmtime_switch_start_time));
        ((CheckBox) edit.findViewById(R.id.cb_dzlistmtime_switch_zhouyi)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cb_dzlistmtime_switch_zhousan)).setChecked(true);
        click(edit, R.id.btnNext);
        await(edit::isFinishing);

        View row = rows(launch(MineDZListMsgTimeActivity.class), R.id.lv_dzListMsg_time, 1).get(0);
        // The first slot is labelled with its number 1.
        assertEquals("时间段1", text(row, R.id.tv_mine_dztime_timeDuan));
        assertEquals("20:00", text(row, R.id.tv_mine_dztime_endTime));
        // The row shows one day marker and hides the other, checking that the shown days follow
        // the boxes ticked on the edit screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_mind_dztime_zsan).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_mind_dztime_ze).getVisibility());

        // Tapping the row opens the same slot for editing, with its saved days already ticked.
        row.findViewById(R.id.rl_time).performClick();
        Activity change = launch(nextStarted());
        assertTrue(((CheckBox) change.findViewById(R.id.cb_dzlistmtime_switch_zhousan)).isChecked());
        pickTime(change, R.id.rl_dzlistmtime_switch_stop, 22);
        ((CheckBox) change.findViewById(R.id.cb_dzlistmtime_switch_zhousan)).setChecked(false);
        ((CheckBox) change.findViewById(R.id.cb_dzlistmtime_switch_zhouri)).setChecked(true);
        click(change, R.id.btnNext);
        await(change::isFinishing);
        List<Store.TimeSlot> mine = new ArrayList<>();
        for (Store.TimeSlot t : server().timeSlots) {
            if (t.userId == u.id) {
                mine.add(t);
            }
        }
        // Editing must change the existing slot, not add a second one: the end hour becomes 22:00
        // and the days become "1,7".
        assertEquals(1, mine.size());
        assertEquals("08:00 22:00 1,7", mine.get(0).beginTime + " " + mine.get(0).endTime + " " + mine.get(0).days);
    }

    /** Scrolls a list to its end half a screen at a time, as a user would: rows leaving the top are reused below. */
    private static List<View> scrolledToEnd(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getChildCount() > 0);
        // The list must start out taller than the screen, otherwise no rows would be reused and
        // the test would prove nothing.
        assertTrue(rv.canScrollVertically(1));
        while (rv.canScrollVertically(1)) {
            // Half-height steps keep rows going through reuse rather than jumping straight to the
            // end.
            rv.scrollBy(0, rv.getHeight() / 2);
        }
        return rows(a, id, 1);
    }

    /**
     * Seeds an order on the given pile: status 3, 10 energy, amount 15, ending one hour (3600000
     * ms) after it began; the settled flag decides which owner list shows it.
     */
    private static void order(Store.Pile p, int id, boolean settled) {
        Store.Order o = new Store.Order();
        o.id = id;
        o.orderNo = "NO" + id;
        o.pileNo = p.no;
        o.status = 3;
        o.energy = 10;
        o.amount = 15;
        o.beginTime = server().now();
        o.endTime = o.beginTime + 3600000;
        o.settled = settled;
        synchronized (server()) {
            server().orders.add(o);
        }
    }

    @Test
    public void ownerOrdersUnsettledAndSettled() {
        Store.User u = loggedIn("13800100006", 0);
        Store.Pile p = pile(u, "P138001000000061", 1);
        order(p, 1380010061, false);
        order(p, 1380010062, true);
        Activity dz = launch(MineDZActivity.class);
        click(dz, R.id.rl_mineDZ_dd);
        Activity orders = launch(nextStarted());
        // The owner order screen opens on the unsettled list, which holds only the unsettled
        // order.
        List<View> open = rows(orders, R.id.lv_mine_zzOrder, 1);
        assertEquals(1, open.size());
        assertEquals("NO1380010061", text(open.get(0), R.id.tv_mineOrder_item_order_value));
        click(orders, R.id.btn_mine_zzOrder_btn_yjiesuan);
        // The settled list loads asynchronously, so the rows are read again on every check until
        // the other order appears.
        await(() -> {
            List<View> done = rows(orders, R.id.lv_mine_zzOrder, 1);
            return done.size() == 1 && "NO1380010062".equals(text(done.get(0), R.id.tv_mineOrder_item_order_value));
        });
    }

    @Test
    public void reusedRowsShowOnlyTheirOwnDaysAndAddress() {
        Store.User u = loggedIn("13800100009", 0);
        // Slots 1–10 cover every day and slots 11–20 only day 1, so after scrolling, the later
        // slots sit in rows first filled by all-day slots.
        for (int i = 1; i <= 20; i++) {
            slot(u, 1380010090 + i, i <= 10 ? "1,2,3,4,5,6,7" : "1");
        }
        int checked = 0;
        for (View row : scrolledToEnd(launch(MineDZListMsgTimeActivity.class), R.id.lv_dzListMsg_time)) {
            // Strips the three-character label before the slot number, so the check covers only
            // slots 11–20.
            if (Integer.parseInt(text(row, R.id.tv_mine_dztime_timeDuan).substring(3)) > 10) {
                // A reused row must show only the day 1 marker and hide markers left over from its
                // earlier slot.
                assertEquals(View.VISIBLE, row.findViewById(R.id.tv_mind_dztime_zy).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.tv_mind_dztime_ze).getVisibility());
                checked++;
            }
        }
        assertTrue(checked > 0);

        // The pile with an empty address and its orders are added first, so their rows come later
        // in the list and reuse rows that showed an address.
        Store.Pile none = pile(u, "P138001000000092", 1);
        none.address = "";
        for (int i = 0; i < 10; i++) {
            order(none, 1380010920 + i, false);
        }
        Store.Pile p = pile(u, "P138001000000091", 1);
        for (int i = 0; i < 10; i++) {
            order(p, 1380010910 + i, false);
        }
        checked = 0;
        for (View row : scrolledToEnd(launch(MineZZOrderActivity.class), R.id.lv_mine_zzOrder)) {
            if (text(row, R.id.tv_mineOrder_item_order_value).startsWith("NO138001092")) {
                // Rows for the empty-address pile must show an empty location, not one left over
                // from a reused row.
                assertEquals("", text(row, R.id.tv_mineOrder_item_location_value));
                checked++;
            }
        }
        assertTrue(checked > 0);
    }

    @Test
    public void payoutAccountSavedAndLoadedOnMineTab() {
        Store.User u = loggedIn("13800100007", 0);
        device(39.9, 116.4);
        Activity sk = launch(MineDZSKActivity.class);
        type(sk, R.id.et_mine_dzskzh, "pay13800100007@alipay");
        click(sk, R.id.btn_mine_dzskzh_next);
        await(sk::isFinishing);
        assertEquals("电桩收款帐号设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pay13800100007@alipay", u.payAccount);
        // Clearing the locally stored account means only the server can refill it when the Mine
        // tab loads.
        SP.setParam(app(), "PAYACCOUNT", "");
        mineTab();
        await(() -> "pay13800100007@alipay".equals(SP.getParam(app(), "PAYACCOUNT", "")));
        // The payout screen then shows the account read back from local storage.
        assertEquals("pay13800100007@alipay", text(launch(MineDZSKActivity.class), R.id.et_mine_dzskzh));
    }

    @Test
    public void earningsScreenOpens() {
        loggedIn("13800100008", 0);
        Activity money = launch(MineDZMoneyActivity.class);
        assertEquals("电桩收款账号", text(money, R.id.tvTitle));
        // The earnings screen starts with an empty account field and refuses to submit it.
        assertEquals("", text(money, R.id.et_mine_dzMoney_alipay));
        click(money, R.id.btnNext);
        await(() -> "输入帐号不能为空！！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
