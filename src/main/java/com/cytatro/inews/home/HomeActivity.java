/*
 * Home screen that hosts the tab fragments in a tab host. initView sets up the host and its tabs
 * and registers this activity as the click listener on each tab view. initData starts the new-user
 * red packet check and the update check, and shows a guide popup only while a stored flag is
 * unset. A tab click either switches tabs or posts a refresh event for the current tab. onRelease
 * frees the manager and dismisses the guide.
 */
package com.cytatro.inews.home;

import android.content.Context;
import android.content.Intent;

import com.cytatro.common.utils.SPUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.eventbus.EventbusManager;
import com.cytatro.inews.common.eventbus.HomeTabRefreshCateListEventMessage;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.home.HomeTabManager;
import com.cytatro.inews.home.home.HomeTabView;
import com.cytatro.inews.splash.update.UpdateChecker;
import com.cytatro.inews.widget.HomeFragmentTabHost;

import butterknife.BindView;

/**
 * 首页：头条、视频、图片、我的四个 tab
 */
public class HomeActivity extends BaseActivity implements HomeTabView.OnHomeViewClickListener {

    @BindView(R.id.tab_host)
    HomeFragmentTabHost mTabHost;

    private HomeManager homeManager;
    private HomeGuidePopupWindowManager guide;

    /**
     * @param whereFrom 1003 登录后，1006 任务中心去阅读
     */
    public static void start(Context context, int whereFrom) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(HomeManager.WHERE_FROM_KEY, whereFrom);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing home instance and removes the
        // activities above it instead of stacking a second home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // setup must come before the tabs are added, because it gives the host its fragment
        // manager and content container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        HomeTabManager.getInstance().setupTabs(mTabHost);
        // This loop must follow setupTabs so the tab views exist; the cast relies on each of them
        // being a HomeTabView.
        for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
            ((HomeTabView) mTabHost.getTabWidget().getChildTabViewAt(i)).setOnHomeViewClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        homeManager = new HomeManager(this);
        homeManager.checkNewUserRedPacket(getRequestTag());
        UpdateChecker.newInstance(this).checkForUpdate();
        // The flag is saved before the guide is shown, so the guide appears at most once even if
        // the screen closes early.
        if ((boolean) SPUtils.getValue("key_home_guide_me_shown", false)) {
            return;
        }
        SPUtils.putValue("key_home_guide_me_shown", true);
        guide = new HomeGuidePopupWindowManager(this);
        // Posting waits until the tab host has been laid out, so the popup can anchor to it.
        mTabHost.post(new Runnable() {
            @Override
            public void run() {
                guide.show(mTabHost);
            }
        });
    }

    /**
     * 点当前 tab 刷新它的列表，点其它 tab 切换过去
     */
    @Override
    public void onHomeViewClick(HomeTabView view, int tabIndex, Object tag) {
        // For example, tapping tab 0 while tab 0 is current posts a refresh event with 0 for both
        // arguments instead of switching tabs.
        if (tabIndex == mTabHost.getCurrentTab()) {
            EventbusManager.post(new HomeTabRefreshCateListEventMessage(tabIndex, tabIndex));
        } else {
            mTabHost.setCurrentTab(tabIndex);
        }
        // Tapping the tab tagged "me" closes the guide. guide is null when the guide was already
        // shown on an earlier launch.
        if (guide != null && "me".equals(tag)) {
            guide.dismiss();
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        homeManager.release();
        // guide exists only on the launch that showed it, hence the null check.
        if (guide != null) {
            guide.dismiss();
        }
    }
}
