/*
 * Opens a web page as the "video" page of the inherited web activity, with sharing turned off, a
 * transparent toolbar with a back icon, a greyed divider and a dark status bar. Both start
 * overloads pass this class to the inherited start so that this subclass is the one launched.
 */
package com.cytatro.inews.home.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cytatro.common.utils.ResUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.common.web.WebActivity;

public class VideoDetailActivity extends WebActivity {

    /**
     * Video pages opened this way pass id 0 and a null cate.
     */
    public static void start(Context context, String url, int from) {
        start(context, VideoDetailActivity.class, url, 0, null, from);
    }

    public static void start(Context context, String url, int id, String cate, int from) {
        start(context, VideoDetailActivity.class, url, id, cate, from);
    }

    @Override
    protected String getPageName() {
        return "video";
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    /**
     * Runs after super.initView so these toolbar, icon and status-bar settings are applied on top
     * of the base view setup.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mIvShareMore.setImageResource(R.drawable.ic_share_more_pressed);

        initDivider();
        setStatusBarColor(ResUtils.getColor(R.color.colorPrimaryDark));
    }

    /**
     * 置灰分隔线
     */
    private void initDivider() {
        View view = findView(R.id.divider);
        // The layout may have no divider view, so a null result is skipped.
        if (view != null) {
            view.setBackgroundResource(R.color.colorPrimaryDarkNight);
        }
    }
}
