package com.cytatro.inews.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.home.HomeTabView;
import com.cytatro.inews.home.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A tap on a bottom tab. The host keeps the tab views out of the TabWidget, so Home cannot set itself as their
     * listener: the tap is handed to Home as the tab view would hand it.
     */
    static void tap(HomeActivity home, String tag) {
        TabHost tabHost = home.findViewById(R.id.tab_host);
        HomeTabView view = (HomeTabView) shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView();
        home.onHomeViewClick(view, view.getTabIndex(), view.getTag());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabsSwitchTheirScreensAndTappingTheCurrentOneBringsNewRows() throws Exception {
        HomeActivity home = Ui.home();
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        guide.getContentView().measure(0, 0);
        assertTrue(guide.getContentView().getMeasuredHeight() > 0);
        RecyclerView list = home.findViewById(R.id.rv_category_list);
        Server.await(() -> list.getAdapter().getItemCount() > 2);
        int before = list.getAdapter().getItemCount();
        String firstRow = Ui.texts(list).get(1);

        tap(home, "me");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("me") instanceof MeFragment);
        tap(home, "article");
        tap(home, "article");
        RecyclerView shown = home.findViewById(R.id.rv_category_list);
        Server.await(() -> shown.getAdapter().getItemCount() >= before + 10);
        List<String> rows = Ui.texts(shown);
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
        HomeManager.resetRefreshState();
        HomeManager.setRefreshState(articleIndex, true);
        assertFalse(HomeManager.shouldRefresh(articleIndex));
        assertTrue(HomeManager.shouldRefresh(articleNews));
        assertTrue(HomeManager.shouldRefresh(jokeIndex));
        assertTrue(HomeManager.shouldRefresh(imageIndex));

        HomeManager.setRefreshState(imageIndex, true);
        HomeManager.setRefreshState(articleIndex, false);
        assertTrue(HomeManager.shouldRefresh(articleIndex));
        assertFalse(HomeManager.shouldRefresh(imageIndex));
        assertFalse(HomeManager.shouldRefresh(category("video", "index")));
    }
}
