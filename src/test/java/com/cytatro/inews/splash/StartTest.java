/*
 * Builds Splash, then builds Home from the intent Splash started, and reads back the text Home
 * shows. It reads the tab indicator titles in tag order, the category tab titles, and the texts of
 * the first list rows once the server has filled the adapter. The recursive texts helper reads
 * both the tab titles and the rows, and the results are printed only after every assertion passes.
 */
package com.cytatro.inews.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: Splash opens Home; Home shows its four tabs, the categories of the first tab and the first rows of its
 * list from the replacement server. It prints what Home shows (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Depth-first walk in child order that appends the text of each visible, non-empty TextView to
     * out and returns out. Visibility is only the view's own flag, so a visible child of a hidden
     * parent still counts.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void splashOpensHomeWithItsTabsCategoriesAndServerList() throws Exception {
        // Gets the test server up before Splash, so Home's list has something to load.
        Server.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabHost tabHost = home.findViewById(R.id.tab_host);
        List<String> tabTitles = new ArrayList<>();
        for (String tag : new String[]{"article", "joke", "image", "me"}) {
            tabTitles.addAll(texts(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView(), new ArrayList<String>()));
        }
        assertEquals("[新闻, 段子, 图片, 我的]", tabTitles.toString());

        TabLayout categories = home.findViewById(R.id.tl_category);
        List<String> categoryTitles = new ArrayList<>();
        for (int i = 0; i < categories.getTabCount(); i++) {
            categoryTitles.add(String.valueOf(categories.getTabAt(i).getText()));
        }
        assertEquals("推荐", categoryTitles.get(0));

        final RecyclerView list = home.findViewById(R.id.rv_category_list);
        Server.await(() -> list.getAdapter().getItemCount() > 2);
        // Lays the list out at a fixed 1080 by 4000 pixels so the RecyclerView binds rows to read;
        // without a layout pass it has no child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = texts(list, new ArrayList<String>());
        // The pattern needs an entry reading article index N with other entries both before and
        // after it; the row list doubles as the failure message.
        assertTrue(rows.toString(), rows.toString().matches(".*, article index \\d+,.*"));

        System.out.println("Home tabs: " + tabTitles);
        System.out.println("First tab categories: " + categoryTitles);
        System.out.println("First rows: " + rows);
    }
}
