/*
 * Shows one category as tabs of topics, each with its own list fragment in a ViewPager.
 * initArguments reads the category type, the category title and the topic configs. onInitViews
 * builds the tabs and fragments once and registers for EventBus messages. A refresh message for
 * this category type refreshes the visible topic's list, and red-packet messages show or hide a
 * floating red-packet image. Unregistering happens in releaseResources.
 */
package com.cytatro.inews.home.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseFragment;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.eventbus.HomeTabRefreshCateListEventMessage;
import com.cytatro.inews.common.eventbus.RedPacketEventMessage;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.category.adapter.CategoryListViewPagerAdapter;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.list.CategoryBaseListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 一个频道：话题的 tab 和每个话题的列表
 */
public class CategoryFragment extends BaseFragment {

    private static final String TAG = LogTag.CATEGORY.getTag();

    @BindView(R.id.tl_category)
    TabLayout mTabLayout;
    @BindView(R.id.vp_category)
    ViewPager mViewPager;
    @BindView(R.id.iv_category_red_packet)
    AppCompatImageView mIvRedPacket;

    private String tabTitle;
    /**
     * Category type from the arguments; refresh messages are handled only when their data equals
     * it.
     */
    private int categoryType;
    /**
     * Topic configs from the arguments; stays an empty list when none are given, which builds no
     * tabs.
     */
    private List<TabConfig> tabConfigs = new ArrayList<>();
    /**
     * Same order as the pager's pages, so index i of the pager is fragments.get(i).
     */
    private final ArrayList<CategoryBaseListFragment> fragments = new ArrayList<>();

    protected String getCategoryName() {
        return tabTitle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        categoryType = arguments.getInt("key_category_type");
        // Any String-valued argument is taken as the category title; if there are several, the one
        // the loop reaches last wins.
        for (String key : arguments.keySet()) {
            if (arguments.get(key) instanceof String) {
                tabTitle = arguments.getString(key);
            }
        }
        // The configs are wrapped with Parceler, so Parcels.unwrap is needed to get the list back.
        List<TabConfig> configs = Parcels.unwrap(arguments.getParcelable("key_category_tab_config"));
        if (configs != null) {
            tabConfigs = configs;
        }
    }

    @Override
    protected void onInitViews(View rootView, Bundle savedInstanceState) {
        super.onInitViews(rootView, savedInstanceState);
        // Registers on every view set-up, including when the retained view returns early below;
        // releaseResources unregisters.
        registerEventBus();
        if (mViewPager.getAdapter() != null) {
            // rootView 是保留的（BaseFragment）：话题和它们的列表已经装好
            return;
        }
        List<String> titles = new ArrayList<>();
        // Cleared before building so the list matches the pager's page order exactly.
        fragments.clear();
        for (TabConfig config : tabConfigs) {
            titles.add(config.getCateTitle());
            fragments.add(CategoryBaseListFragment.newInstance(config, categoryType));
        }
        mViewPager.setAdapter(new CategoryListViewPagerAdapter(getChildFragmentManager(), titles, fragments));
        // setupWithViewPager makes one tab per page, titled from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        LogUtil.info(TAG, getCategoryName() + "，话题：" + titles);
    }

    /**
     * 再点一次当前的底部 tab：刷新当前话题的列表
     */
    @Subscribe
    public void onRefreshEvent(HomeTabRefreshCateListEventMessage message) {
        // The empty check guards against a category with no topics, where the list has no item to
        // refresh.
        if (message.data == categoryType && !fragments.isEmpty()) {
            fragments.get(mViewPager.getCurrentItem()).refresh();
        }
    }

    /**
     * 新手红包：1000 展示列表页悬浮窗红包，1010 已经领取过，隐藏
     */
    @Subscribe
    public void onRedPacketEvent(RedPacketEventMessage message) {
        // Other message types leave the image as it is.
        if (message.type == 1000) {
            mIvRedPacket.setVisibility(View.VISIBLE);
        } else if (message.type == 1010) {
            mIvRedPacket.setVisibility(View.GONE);
        }
    }

    /**
     * 点悬浮窗红包：再弹出新手红包
     */
    public void onRedPacketClicked() {
        // The hosting activity must be a HomeActivity, or the cast fails.
        new HomeManager((HomeActivity) getActivity()).showNewUserRedPacketDialog(0);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        unregisterEventBus();
    }
}
