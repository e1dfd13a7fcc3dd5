/*
 * Drives single category pages of the home pager against the test server and checks their paged
 * lists. Scrolling pulls one more page at a time until an end footer appears, and a failed load
 * leaves a footer whose tap retries. Each test opens its own pager index through show and reads
 * the result from the adapter's item count, which is ten per loaded page plus two.
 */
package com.cytatro.inews.home.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.category.adapter.CategoryListViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * Scrolls down in 100-pixel steps while the list can still move, capped at 40 steps so a list
     * that keeps growing cannot loop forever, then returns the texts now shown.
     */
    private static List<String> scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 100);
        }
        return Ui.texts(list);
    }

    /** Shows the category at this index; each test takes one that no other test opens, so it starts uncached. */
    private static RecyclerView show(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        // Running the main looper after the instant switch lets the pager create and attach the
        // fragment, so getView below has a view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((CategoryListViewPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_category_list);
    }

    @Test
    public void scrollingLoadsEachPageOnceThenTheEnd() throws Exception {
        ViewPager pager = Ui.home().findViewById(R.id.vp_category);
        RecyclerView list = show(pager, 6);
        Server.await(() -> list.getAdapter().getItemCount() == 12);
        // Leaving for another page and coming back must not reload or repeat the first page,
        // because the loop still expects exactly 22 and then 32 items.
        show(pager, 9);
        show(pager, 6);
        for (int pages = 2; pages <= 3; pages++) {
            // A copy the lambda can capture: page 2 gives 22 items and page 3 gives 32.
            final int count = 2 + pages * 10;
            scrollToEnd(list);
            Server.await(() -> list.getAdapter().getItemCount() == count);
        }
        Server.await(() -> scrollToEnd(list).contains("我是有底线的人，到别处看看..."));
        assertEquals(32, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineTheFooterSaysSoAndItsRetryLoadsThePageOnceTheServerIsBack() throws Exception {
        RecyclerView list = show(Ui.home().findViewById(R.id.vp_category), 3);
        Server.await(() -> list.getAdapter().getItemCount() == 12);
        Server.stop();
        Server.await(() -> scrollToEnd(list).contains("加载失败，点我重试..."));

        Server.get();
        // The server is back before the footer, the last child, is tapped, and the retry must add
        // page 2 for 22 items.
        Ui.click(list.getChildAt(list.getChildCount() - 1));
        Server.await(() -> list.getAdapter().getItemCount() == 22);
    }
}
