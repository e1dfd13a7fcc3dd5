/*
 * Shows the user agreement page by loading a fixed protocol URL into an AgentWeb view placed
 * inside the layout's FrameLayout. The web view is created from initView through WebHelper and
 * kept in mAgentWeb. That field is then paused, resumed and destroyed from the matching activity
 * lifecycle callbacks.
 */
package com.cytatro.inews.home.licence;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.library.AgentWeb;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.web.WebHelper;

/**
 * 用户协议
 */

public class UserProtocolActivity extends BaseActivity {

    /**
     * Chosen only once, when the class is first initialised, so a later change in
     * RunningContext.isInBackground() does not switch the URL for this process.
     */
    private static final String PROTOCOL_URL = RunningContext.isInBackground() ?
            "https://test.reader.example/yuedu/protocol" : "https://www.reader.example/yuedu/protocol";
    @BindView(R.id.chv_head_view)
    CommonHeadView mChvHeadView;
    @BindView(R.id.fl_webview)
    FrameLayout mFlWebview;
    private AgentWeb mAgentWeb;

    /**
     * No new-task flag is added, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mChvHeadView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_licence;
    }

    @Override
    protected void initView() {
        // The base setup runs first, so the header and layout are ready before the web view is
        // attached into mFlWebview.
        super.initView();

        initWebView();
    }

    private void initWebView() {
        mAgentWeb = WebHelper.createAgentWeb(this, mFlWebview, PROTOCOL_URL);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing the web content together with the activity stops it from running work while the
        // page is not visible.
        WebHelper.pauseWeb(mAgentWeb);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WebHelper.resumeWeb(mAgentWeb);
    }

    @Override
    protected void onRelease() {
        super.onRelease();

        // Destroyed in onRelease so the AgentWeb instance does not outlive the activity.
        WebHelper.destroyWeb(mAgentWeb);
    }
}
