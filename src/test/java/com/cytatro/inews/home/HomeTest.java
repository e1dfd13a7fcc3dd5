/*
 * Starts the app through Ui.home and checks the Home screen. It looks at the guide popup shown at
 * start, switches between the article and me tabs, and checks that tapping the article tab while
 * it is shown loads ten more rows with a notice on top. The second test works HomeManager's
 * refresh flags, which are kept per category type and cate.
 */
package com.cytatro.inews.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theTabsSwitchTheirScreensAndTappingTheCurrentOneBringsNewRows() throws Exception {
        HomeActivity home = Ui.home();
        // The app's latest popup window is taken as the guide that Home shows at start.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // measure(0, 0) passes UNSPECIFIED specs, so the content view takes its own height; a
        // positive height means the guide has something to show.
        guide.getContentView().measure(0, 0);
        assertTrue(guide.getContentView().getMeasuredHeight() > 0);
        RecyclerView list = home.findViewById(R.id.rv_category_list);
        Server.await(() -> list.getAdapter().getItemCount() > 2);
        int before = list.getAdapter().getItemCount();
        // The text at index 1 is kept so it can be compared with the same place after the refresh.
        String firstRow = Ui.texts(list).get(1);

        Ui.tab(home, "me");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("me") instanceof MeFragment);
        // The second tap lands on the tab already shown, and that tap is what asks for new rows.
        Ui.tab(home, "article");
        Ui.tab(home, "article");
        RecyclerView shown = home.findViewById(R.id.rv_category_list);
        // The list is looked up again after the tab switches; the wait needs at least ten items
        // more than before.
        Server.await(() -> shown.getAdapter().getItemCount() >= before + 10);
        List<String> rows = Ui.texts(shown);
        // After the refresh the first text is the notice, and index 1 no longer reads the row it
        // held before.
        assertEquals("为您推荐了10条新内容", rows.get(0));
        assertNotEquals(firstRow, rows.get(1));
    }

    private static TabConfig category(String type, String cate) {
        TabConfig config = new TabConfig();
        config.type = type;
        config.cate = cate;
        return config;
    }

    @Test
    public void eachCategoryKeepsItsOwnRefreshState() {
        TabConfig articleIndex = category("article", "index");
        TabConfig articleNews = category("article", "news");
        TabConfig jokeIndex = category("joke", "index");
        TabConfig imageIndex = category("image", "index");
        // HomeManager keeps the flags between calls, so they are reset before the checks.
        HomeManager.resetRefreshState();
        // Setting article/index affects only that pair: article/news, joke/index and image/index
        // still report that they should refresh.
        HomeManager.setRefreshState(articleIndex, true);
        assertFalse(HomeManager.shouldRefresh(articleIndex));
        assertTrue(HomeManager.shouldRefresh(articleNews));
        assertTrue(HomeManager.shouldRefresh(jokeIndex));
        assertTrue(HomeManager.shouldRefresh(imageIndex));

        // After image/index is set and article/index is cleared, the two answers swap. A video
        // category reports false even though it was never set, unlike the unset categories above.
        HomeManager.setRefreshState(imageIndex, true);
        HomeManager.setRefreshState(articleIndex, false);
        assertTrue(HomeManager.shouldRefresh(articleIndex));
        assertFalse(HomeManager.shouldRefresh(imageIndex));
        assertFalse(HomeManager.shouldRefresh(category("video", "index")));
    }
}
