/*
 * Builds the four home tabs of a HomeFragmentTabHost from fixed parallel arrays and a tab
 * configuration that Gson parses from a bundled JSON asset. A single instance is created when the
 * class initializes. setupTabs loads the configuration first if it is missing, then adds one tab
 * per tag, handing each of the first three fragments its category's TabConfig list in a Bundle.
 */
package com.cytatro.inews.home.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.home.article.ArticleCategoryFragment;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.category.model.TabConfigResponse;
import com.cytatro.inews.home.image.ImageCategoryFragment;
import com.cytatro.inews.home.me.MeFragment;
import com.cytatro.inews.home.video.VideoCategoryFragment;
import com.cytatro.inews.widget.HomeFragmentTabHost;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * HomeTab配置管理
 *
 */
public final class HomeTabManager {
  public static final String TAG = LogTag.HOME.getTag();

  /**
   * Created eagerly at class initialization with RunningContext's context; every HomeTabView is
   * later built with that context.
   */
  private static HomeTabManager instance = new HomeTabManager(RunningContext.getContext());

  public static HomeTabManager getInstance() {
    return instance;
  }

  // Tab对应的标题
  public static String[] tabTitles = {
      ResUtils.getString(R.string.home_tab_title_news),
      ResUtils.getString(R.string.home_tab_title_joke),
      ResUtils.getString(R.string.home_tab_title_image),
      ResUtils.getString(R.string.home_tab_title_me)};
  // Tab对应的tag
  private static String[] tabTags = {
      "article",
      "joke",
      "image",
      "me"};
  // Tab对应图标
  private static int tabIcons[] = {
      R.drawable.home_tab_article_refresh_selector,
      R.drawable.home_tab_joke_refresh_selector,
      R.drawable.home_tab_image_refresh_selector,
      R.drawable.home_tab_me_selector};

  // Tab对应的显示内容的Fragment
  private static Class[] tabFragments = {
      ArticleCategoryFragment.class,
      VideoCategoryFragment.class,
      ImageCategoryFragment.class,
      MeFragment.class};
  private Context context;
  private TabConfigResponse tabConfigResponse;

  private HomeTabManager(Context context) {
    this.context = context;
  }

  /**
   * 初始化tabhost
   *
   */
  public void setupTabs(HomeFragmentTabHost tabHost) {

    // Lazily loads the asset config; if loading fails, the error is logged and the field stays
    // null.
    if (tabConfigResponse == null) {
      LogUtil.warn(TAG, "tab没有初始化");

      loadInitConfig();
    }

    // The count comes from tabTags, and tabTitles, tabIcons and tabFragments are read at the same
    // index, so all four arrays must keep the same length and order.
    final int tabCount = tabTags.length;
    for (int i = 0; i < tabCount; i++) {
      HomeTabView tabView = new HomeTabView(context);
      tabView.setTabTitle(tabTitles[i]);
      tabView.setTabIcon(tabIcons[i]);

      // 设置view的tag
      tabView.setTag(tabTags[i]);
      tabView.setTabIndex(i);

      // 设置tabSpec的tag
      TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(tabView);

      Bundle bundle = new Bundle();
      // Only indices 0 to 2 get arguments: the title under the tab's tag key, the category's
      // config list wrapped with Parceler, and the index as the category type. Index 3, the me
      // tab, gets an empty Bundle.
      if (i <= 2) {
        bundle.putString(tabTags[i], tabTitles[i]);
        List<TabConfig> configList = new ArrayList<>();
        // Index 1 is tagged joke but reads getVideos() and shows VideoCategoryFragment. The
        // ArrayList created above is replaced in each case, and the default branch cannot be
        // reached, since i is at most 2 here.
        switch (i) {
          case 0:
            configList = tabConfigResponse.getArticles();
            break;
          case 1:
            configList = tabConfigResponse.getVideos();
            break;
          case 2:
            configList = tabConfigResponse.getImages();
            break;
          default:
        }
        // 将配置列表放入bundle
        Parcelable parcelable = Parcels.wrap(configList);
        bundle.putParcelable("key_category_tab_config", parcelable);
        // 类别索引
        bundle.putInt("key_category_type", i);
      }

      tabHost.addTab(tabSpec, tabFragments[i], bundle);
    }
  }

  /**
   * 从assets中预先加载的话题
   */
  public void loadInitConfig () {
    try {
      long start = System.currentTimeMillis();

      // Opens tab_init_config.json from assets and times the parse; each successful call replaces
      // tabConfigResponse.
      InputStream inputStream = RunningContext.getContext().getAssets().open
          ("tab_init_config.json");
      tabConfigResponse =
          new Gson().fromJson(new InputStreamReader(inputStream), TabConfigResponse.class);
      inputStream.close();

      long end = System.currentTimeMillis();
      LogUtil.info(TAG, "init tab_init_config.json cost:" + (end - start) + "ms");

    } catch (IOException e) {
      // An IOException or any other exception is only logged, and tabConfigResponse keeps its
      // previous value.
      LogUtil.error(TAG, e);
    } catch (Exception e) {
      LogUtil.error(TAG, e);
    }
  }


  /**
   * Has an empty body and no effect.
   */
  public void empty(){

  }
}
