/*
 * Drives the station comment screens end to end under Robolectric: each test seeds its own
 * station, users and comments straight into the server store, opens the screens as a user would,
 * and checks both what the lists show and what the store holds afterwards. station() and put()
 * build store records with ids from one shared counter, openAll() walks from a station's detail
 * screen to its all-comments screen, rows() turns the comments ListView into one string per row,
 * and tap() clicks a view in a row and then reads the reloaded list. The row strings keep
 * expectations short: name, comment, likers, then each reply followed by ";", with "|删除" added
 * when the delete control is shown.
 */
package com.lanveza.ayc.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.mine.MinePJActivity;
import com.lanveza.ayc.ui.aty.search.SearchCDZActivity;
import com.lanveza.ayc.ui.aty.search.SearchCDZPJActivity;
import com.lanveza.ayc.ui.aty.search.SearchPJActivity;
import com.lanveza.ayc.ui.aty.search.SearchPJReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The comment jobs: all comments of a station, write, reply, like/unlike, delete, my comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Static and bumped by both station() and put(), so no two records seeded in one run share an
     * id, even across tests.
     */
    private static int ids = 6_000_000; // ids of what the tests put on the server directly

    /** A station of the test's own, so its comment list holds only what the test puts there. */
    private static Store.Station station() {
        Store.Station s = new Store.Station();
        // The id also goes into the name, so every station's name is distinct as well.
        s.id = ids++;
        s.name = "评论测试站" + s.id;
        s.types = "0";
        s.star = 4;
        s.lat = 39.9;
        s.lng = 116.4;
        // Adding the station to the server's list is what lets the detail screen's request find
        // it.
        server().stations.add(s);
        return s;
    }

    /** Another user's (or an earlier) comment, reply (types 1) or like (types 0) stored on the server. */
    private static Store.Comment put(Store.Station s, Store.Comment parent, Store.User u, int types, String content) {
        Store.Comment c = new Store.Comment();
        c.id = ids++;
        c.stationId = s.id;
        // Top-level comments get parentId 0, while replies and likes point at their comment. For
        // example, put(s, c1, c, 0, "") stores c's like on c1.
        c.parentId = parent == null ? 0 : parent.id;
        c.userId = u.id;
        c.types = types;
        c.content = content;
        // Top-level comments are expected to list newest first. In the first test "很好", "还行" and
        // "不错" are stored in that order and shown in reverse.
        server().comments.add(c);
        return c;
    }

    private static Store.User user(String phone) {
        // These users only author seeded comments and never log in, so their password is never
        // checked.
        return server().addUser(phone, "x", 0);
    }

    private static Intent detail(Store.Station s) {
        // The detail screen reads its station from the "result" extra. The bean carries this
        // station's id, no, name, types, coordinates and star as strings, and every other field is
        // a fixed value.
        return new Intent(app(), SearchCDZActivity.class).putExtra("result", new SearchDZListBean("" + s.id, s.no,
                s.name, "", "", s.types, "1", "" + s.lng, "" + s.lat, "", "1", "", "北京市朝阳区", "", "" + s.star, "", "",
                "", "", "1", false, "0", "0", "0", "0", "0", "1.60", "1.30", "1.00", "0.60"));
    }

    /** Station detail → 更多评价 → the all-comments screen. */
    private static SearchCDZPJActivity openAll(Store.Station s) {
        SearchCDZActivity d = launch(detail(s));
        // The detail screen loads asynchronously. The wait needs both the more-comments block and
        // a filled user name, so the comment preview has arrived before the click.
        await(() -> d.findViewById(R.id.rl_cdz_gdpj).isShown() && !text(d, R.id.tv_user_name).isEmpty());
        click(d, R.id.tv_search_cdz_gddianping);
        // The click only queues an Intent, so the all-comments screen is launched from
        // nextStarted().
        return launch(nextStarted());
    }

    /** Waits for a (new) adapter with n laid-out rows and returns each row as "name|comment|likes|replies;|删除". */
    private static List<String> rows(Activity a, ListAdapter old, int n) {
        ListView lv = a.findViewById(R.id.lv_comments);
        // Requiring an adapter other than old makes a caller wait for a reload instead of reading
        // the stale list. Requiring n laid-out children means all n rows must fit on screen.
        await(() -> lv.getAdapter() != null && lv.getAdapter() != old && lv.getAdapter().getCount() == n
                && lv.getChildCount() == n);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View r = lv.getChildAt(i);
            StringBuilder sb = new StringBuilder(text(r, R.id.tv_user_name) + "|" + text(r, R.id.tv_user_comment) + "|"
                    + text(r, R.id.tv_user_zan) + "|");
            ListView replies = r.findViewById(R.id.lv_user_comment_replys);
            for (int j = 0; j < replies.getChildCount(); j++) {
                // Each reply row is a plain TextView whose text is "name：content", as the expected
                // strings show.
                sb.append(((TextView) replies.getChildAt(j)).getText()).append(";");
            }
            // Delete is expected to be visible only on the logged-in user's own comments.
            l.add(sb + (r.findViewById(R.id.tv_user_del).isShown() ? "|删除" : ""));
        }
        return l;
    }

    /** Clicks a view of row i of lv_comments and waits for the toast and the reloaded list. */
    private static List<String> tap(Activity a, int i, int id, String toast, int n) {
        ListView lv = a.findViewById(R.id.lv_comments);
        // Captured before the click, so rows() waits for the adapter that replaces it.
        ListAdapter old = lv.getAdapter();
        lv.getChildAt(i).findViewById(id).performClick();
        // Only this exact toast ends the wait. A different message keeps it waiting.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return rows(a, old, n);
    }

    @Test
    public void allCommentsShowEachOnesRepliesAndLikes() {
        Store.Station s = station();
        Store.User b = user("13800060011");
        Store.User c = user("13800060012");
        Store.User me = loggedIn("13800060013", 0);
        Store.Comment c1 = put(s, null, b, 1, "很好");
        put(s, c1, c, 0, "");
        put(s, c1, c, 1, "同意");
        // The inner put runs first, so "还行" is stored before its reply "谢谢".
        put(s, put(s, null, c, 1, "还行"), b, 1, "谢谢");
        put(s, put(s, null, me, 1, "不错"), b, 0, "");
        SearchCDZPJActivity all = openAll(s);
        // Likes (types 0) appear in the third field as the liker's name, and replies (types 1)
        // appear in the fourth. "不错" is the only row by me, so it is the only one with 删除.
        assertEquals(Arrays.asList("13800060013|不错|13800060011||删除", "13800060012|还行||13800060011：谢谢;",
                "13800060011|很好|13800060012|13800060012：同意;"), rows(all, null, 3));
    }

    @Test
    public void rowsReusedWhileScrollingShowOnlyTheirOwnLikes() {
        Store.Station s = station();
        Store.User b = user("13800060031");
        loggedIn("13800060032", 0);
        for (int i = 0; i < 10; i++) {
            put(s, null, b, 1, "评论" + i);
        }
        // "有赞" is stored last, so it heads the list, and it is the only comment with a like.
        put(s, put(s, null, b, 1, "有赞"), b, 0, "");
        ListView lv = openAll(s).findViewById(R.id.lv_comments);
        // The count is checked as greater than 0 rather than 11, because eleven rows need not all
        // fit on screen.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 11 && lv.getChildCount() > 0);
        assertEquals("13800060031", text(lv.getChildAt(0), R.id.tv_user_zan));
        View liked = lv.getChildAt(0);
        // Scrolling by a full list height makes the list rebind row views to later comments.
        lv.scrollListBy(lv.getHeight());
        assertTrue(lv.getFirstVisiblePosition() > 0);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // None of the rows now visible may keep the like shown for "有赞". The adapter must
            // clear the likes text whenever it reuses a view.
            assertEquals("", text(lv.getChildAt(i), R.id.tv_user_zan));
        }
        assertTrue(liked.getParent() == lv); // the liked row's view now shows another comment
    }

    @Test
    public void writeCommentShowsFirstInDetailAndList() {
        Store.Station s = station();
        Store.User me = loggedIn("13800060021", 0);
        // A controller is kept so the same detail screen can be paused and resumed later.
        ActivityController<SearchCDZActivity> dc = Robolectric.buildActivity(SearchCDZActivity.class, detail(s)).setup();
        SearchCDZActivity d = dc.get();
        // The new station has no comments, so the preview block is expected to stay hidden.
        await(() -> !d.findViewById(R.id.ll_search_cdz_pj).isShown());
        click(d, R.id.btn_search_cdz_dianping);
        Intent next = nextStarted();
        assertEquals(SearchPJActivity.class.getName(), next.getComponent().getClassName());
        SearchPJActivity pj = launch(next);
        Dialog shown = ShadowDialog.getLatestDialog();
        click(pj, R.id.btn_search_cdz_pj_next); // empty: refused without a request (no progress dialog) or message
        // The dialog is compared with the one seen before the click. Earlier dialogs may exist, so
        // checking for null would not work here.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(pj.isFinishing());
        type(pj, R.id.et_search_cdz_pj_msg, "充电很快");
        click(pj, R.id.btn_search_cdz_pj_next);
        await(pj::isFinishing);
        // The station had no comments before, so the one just written is at index 0.
        Store.Comment saved = server().comments(s.id).get(0);
        assertEquals(me.id, saved.userId);
        assertEquals("充电很快", saved.content);
        // The detail screen is expected to refresh its preview on resume. Without the pause and
        // resume, the wait below would not see the new comment.
        dc.pause().resume();
        await(() -> d.findViewById(R.id.ll_search_cdz_pj).isShown() && "充电很快".equals(text(d, R.id.tv_user_comment)));
        assertEquals("13800060021", text(d, R.id.tv_user_name));
        click(d, R.id.tv_search_cdz_gddianping);
        // It is my own fresh comment, so there are no likers or replies and 删除 is shown.
        assertEquals(Arrays.asList("13800060021|充电很快|||删除"), rows(launch(nextStarted()), null, 1));
    }

    @Test
    public void replyShowsUnderThatCommentOnly() {
        Store.Station s = station();
        // "一楼" is stored first, so it sits in row 1 below "二楼". The commentId check below confirms
        // the reply targets it.
        Store.Comment first = put(s, null, user("13800060031"), 1, "一楼");
        put(s, null, user("13800060032"), 1, "二楼");
        loggedIn("13800060033", 0);
        SearchCDZPJActivity all = openAll(s);
        rows(all, null, 2);
        ((ListView) all.findViewById(R.id.lv_comments)).getChildAt(1).findViewById(R.id.tv_user_reply).performClick();
        // The list screen closes when the reply screen opens. After sending, a new list screen is
        // started, which is why it is launched with old set to null.
        assertTrue(all.isFinishing());
        Intent next = nextStarted();
        assertEquals(SearchPJReplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.id, next.getIntExtra("commentId", 0));
        SearchPJReplyActivity reply = launch(next);
        click(reply, R.id.btn_search_cdz_pj_reply_next);
        // An empty reply is refused with a toast and does not leave the screen.
        await(() -> "回复不可为空！".equals(ShadowToast.getTextOfLatestToast()));
        type(reply, R.id.et_search_cdz_pj_reply_msg, "同感");
        click(reply, R.id.btn_search_cdz_pj_reply_next);
        next = nextStarted();
        assertTrue(reply.isFinishing());
        assertEquals(Arrays.asList("13800060032|二楼||", "13800060031|一楼||13800060033：同感;"),
                rows(launch(next), null, 2));
        // The two comments plus the new reply.
        assertEquals(3, server().comments(s.id).size());
    }

    @Test
    public void likeThenUnlikeChangesTheLikeLine() {
        Store.Station s = station();
        Store.Comment c = put(s, null, user("13800060041"), 1, "好评");
        // The reply is stored before any like, so the like added by tapping is not the comment's
        // first child.
        put(s, c, user("13800060042"), 1, "同意");
        loggedIn("13800060043", 0);
        SearchCDZPJActivity all = openAll(s);
        assertEquals(Arrays.asList("13800060041|好评||13800060042：同意;"), rows(all, null, 1));
        assertEquals(Arrays.asList("13800060041|好评|13800060043|13800060042：同意;"),
                tap(all, 0, R.id.tv_user_dianzan, "点赞成功", 1));
        assertEquals(3, server().comments(s.id).size());
        // the user's like is not the comment's first reply: tapping again takes it back
        assertEquals(Arrays.asList("13800060041|好评||13800060042：同意;"),
                tap(all, 0, R.id.tv_user_dianzan, "取消点赞成功", 1));
        // Unliking deletes the like record, so the count goes back from 3 to 2.
        assertEquals(2, server().comments(s.id).size());
    }

    @Test
    public void deleteOwnCommentFromTheList() {
        Store.Station s = station();
        put(s, null, user("13800060051"), 1, "别人的");
        // loggedIn returns the logged-in user, who becomes the author, so this row shows 删除.
        Store.Comment mine = put(s, null, loggedIn("13800060052", 0), 1, "我的");
        put(s, mine, user("13800060053"), 1, "回复");
        SearchCDZPJActivity all = openAll(s);
        assertEquals(Arrays.asList("13800060052|我的||13800060053：回复;|删除", "13800060051|别人的||"),
                rows(all, null, 2));
        // Deleting "我的" also removes its reply. The store goes from 3 records to 1, leaving only
        // "别人的".
        assertEquals(Arrays.asList("13800060051|别人的||"), tap(all, 0, R.id.tv_user_del, "删除成功", 1));
        assertNull(server().comment(mine.id));
        assertEquals(1, server().comments(s.id).size());
    }

    @Test
    public void myCommentsWithRepliesAndDelete() {
        // Two stations, so the list must gather my comments from both.
        Store.Station s1 = station();
        Store.Station s2 = station();
        Store.User b = user("13800060061");
        Store.User me = loggedIn("13800060062", 0);
        Store.Comment c1 = put(s1, null, me, 1, "第一条");
        put(s1, c1, b, 0, "");
        put(s1, c1, b, 1, "赞同");
        // This comment is by another user on s1 and must not appear in my list.
        put(s1, null, b, 1, "别人的");
        Store.Comment c2 = put(s2, null, me, 1, "第二条");
        put(s2, c2, b, 0, "");
        // My-comments screen is reached from the Mine tab of the main screen.
        MainActivity main = mainOnTab(R.id.nav_rbMine);
        // The tab's views may not exist yet, so the wait lasts until the entry can be found.
        await(() -> main.findViewById(R.id.rl_mine_pj) != null);
        click(main, R.id.rl_mine_pj);
        Intent next = nextStarted();
        assertEquals(MinePJActivity.class.getName(), next.getComponent().getClassName());
        MinePJActivity mine = launch(next);
        // Newest first across stations. Only my top-level comments are listed, each with its
        // likers, replies and 删除.
        assertEquals(Arrays.asList("13800060062|第二条|13800060061||删除",
                "13800060062|第一条|13800060061|13800060061：赞同;|删除"), rows(mine, null, 2));
        assertEquals(Arrays.asList("13800060062|第一条|13800060061|13800060061：赞同;|删除"),
                tap(mine, 0, R.id.tv_user_del, "删除成功", 1));
        // Row 0 was "第二条", so c2 is the record that must be gone.
        assertNull(server().comment(c2.id));
    }
}
