/*
 * A tab item for the home screen: building it inflates a layout holding an icon and a title into
 * this FrameLayout, and setters fill them in. Setting a click listener also makes this view its
 * own click handler, so a tap passes this view, its stored tab index and its tag to that listener.
 */
package com.cytatro.inews.home.home;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cytatro.inews.R;

/**
 * 定义自定义Tab的显示样式
 *
 */
public final class HomeTabView extends FrameLayout implements View.OnClickListener{

  private static final String TAG = HomeTabManager.TAG;
  private LayoutInflater inflater;
  private View rootView;
  // 图标
  private AppCompatImageView tabIcon;
  // 标题
  private AppCompatTextView tabTitle;
  private OnHomeViewClickListener onHomeViewClickListener;
  /**
   * Stays 0 until setTabIndex is called.
   */
  private int tabIndex;

  public HomeTabView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    inflater = LayoutInflater.from(getContext());
    // With attachToRoot true, inflate returns this FrameLayout itself, so rootView is this view.
    rootView = inflater.inflate(R.layout.activity_main_tab_item, this, true);
    tabIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_home_tab_icon);
    tabTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_home_tab_title);
  }

  public void setTabIcon(int id) {
    tabIcon.setImageResource(id);
  }

  public void setTabTitle(String title) {
    tabTitle.setText(title);
  }

  public void setTabIndex(int index) {
    this.tabIndex = index;
  }

  public int getTabIndex() {
    return tabIndex;
  }

  @Override
  public View getRootView() {
    // Returns the inflated root, which is this view, not the window's top-level view.
    return rootView;
  }

  public AppCompatImageView getTabIcon() {
    return tabIcon;
  }

  public AppCompatTextView getTabTitle() {
    return tabTitle;
  }

  @Override
  public void onClick(View view) {
    if (onHomeViewClickListener != null) {
      // The tag is whatever the caller set with setTag, or null if none was set.
      onHomeViewClickListener.onHomeViewClick(HomeTabView.this, tabIndex, getTag());
    }
  }

  public void setOnHomeViewClickListener(OnHomeViewClickListener onHomeViewClickListener) {
    this.onHomeViewClickListener = onHomeViewClickListener;
    // Clicks are only handled once a listener is set; setting null keeps the view clickable but
    // onClick then does nothing.
    setOnClickListener(this);
  }

  public interface OnHomeViewClickListener {
    void onHomeViewClick(HomeTabView view, int tabIndex, Object tag);

  }
}
