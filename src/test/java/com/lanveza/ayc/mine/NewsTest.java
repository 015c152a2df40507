/*
 * Checks the Trends tab against the news seeded in the test server. The first test opens
 * MainActivity on that tab and reads the list. Adapter position 0 holds a RollHeaderView whose
 * ViewPager pages are the banner news, and each news item i follows at position i + 1. Banner and
 * row taps must start an activity whose "results" extra is the news id as a string. The second
 * test launches TrendsNewsDetailActivity directly with such an extra.
 */
package com.lanveza.ayc.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.trends.TrendsNewsDetailActivity;
import com.lanveza.ayc.view.RollHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;

/** The Trends tab: news list with its banner, and a news detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listShowsNewsAndBannerAndOpensDetail() {
        // This list is the seeded data the whole test checks against, in the order the app is
        // expected to show it.
        List<Store.News> news = server().news;
        loggedIn("13800080001", 0);
        device(39.9, 116.4);
        MainActivity main = mainOnTab(R.id.nav_rbDt);
        await(() -> main.findViewById(R.id.news_rv) != null);
        RecyclerView rv = main.findViewById(R.id.news_rv);
        // One extra item for the header: with three seeded news the adapter must report 4.
        await(() -> rv.getAdapter().getItemCount() == news.size() + 1);
        assertEquals("动态", text(main, R.id.tvTitle));

        // the banner: one page per banner news, each showing the news image
        RollHeaderView header = (RollHeaderView) rv.findViewHolderForAdapterPosition(0).itemView;
        // The header's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) header.getChildAt(0);
        // The pager must hold one page for each news item flagged as a banner, and no other pages.
        long banners = news.stream().filter(n -> n.banner).count();
        assertEquals(banners, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        // The page image is set asynchronously, so the test waits for a drawable before tapping.
        await(() -> page.getDrawable() != null);
        page.performClick();
        int firstBanner = news.stream().filter(n -> n.banner).findFirst().get().id;
        // The extra is compared as a String, so the id must be sent as text, not as an int.
        assertEquals(String.valueOf(firstBanner), nextStarted().getExtras().get("results"));

        // the rows: every seeded news with its title and subtitle, a tap opens its detail
        for (int i = 0; i < news.size(); i++) {
            // Scrolling first makes sure a view holder exists for a row that may be off screen.
            rv.scrollToPosition(i + 1);
            // A final copy of the loop position, so the lambda can capture it.
            final int pos = i + 1;
            await(() -> rv.findViewHolderForAdapterPosition(pos) != null);
            View row = rv.findViewHolderForAdapterPosition(pos).itemView;
            assertEquals(news.get(i).title, text(row, R.id.news_title));
            assertEquals(news.get(i).subTitle, text(row, R.id.news_subtitle));
        }
        // Position news.size() is the last news row, because the header moves every row down by
        // one.
        rv.findViewHolderForAdapterPosition(news.size()).itemView.findViewById(R.id.rl_item_news).performClick();
        Intent detail = nextStarted();
        assertEquals(TrendsNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(news.get(news.size() - 1).id), detail.getExtras().get("results"));
    }

    @Test
    public void detailShowsContentAndImage() {
        // Index 2 needs at least three seeded news.
        Store.News n = server().news.get(2);
        Intent intent = new Intent(app(), TrendsNewsDetailActivity.class);
        intent.putExtra("results", String.valueOf(n.id));
        TrendsNewsDetailActivity a = launch(intent);
        // Waits until the loaded content matches the seeded text exactly.
        await(() -> n.content.equals(text(a, R.id.tv_trends_news_dtails)));
        ImageView img = a.findViewById(R.id.img_trends_news_bg);
        await(() -> img.getDrawable() != null);
    }
}
