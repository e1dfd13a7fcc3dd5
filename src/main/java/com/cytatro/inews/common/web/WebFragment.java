/*
 * Shows one web page inside a fragment through an AgentWeb instance that WebHelper builds. The URL
 * travels in the fragment's arguments. The AgentWeb is created with the views and then resumed,
 * paused and destroyed with the fragment's own lifecycle.
 */
package com.cytatro.inews.common.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.just.library.AgentWeb;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.base.BaseFragment;

import butterknife.BindView;

/**
 * 页面里的一块网页
 */
public class WebFragment extends BaseFragment {

    @BindView(R.id.fl_webview)
    FrameLayout mFlWebview;

    private String url;
    private AgentWeb agentWeb;

    /**
     * Keeps the URL in the arguments Bundle so it is still there when the system recreates the
     * fragment.
     */
    public static WebFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("key_url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        url = arguments.getString("key_url");
    }

    @Override
    protected void onInitViews(View rootView, Bundle savedInstanceState) {
        super.onInitViews(rootView, savedInstanceState);
        // The hosting activity must be a BaseActivity, or the cast fails.
        agentWeb = WebHelper.createAgentWeb((BaseActivity) getActivity(), mFlWebview, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebHelper.resumeWeb(agentWeb);
    }

    @Override
    public void onPause() {
        // The web content is paused before super.onPause.
        WebHelper.pauseWeb(agentWeb);
        super.onPause();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        WebHelper.destroyWeb(agentWeb);
    }
}
