/*
 * Hosts a web page with a toolbar, share button and full-screen video support. BaseActivity's
 * onCreate makes handleIntent read the URL, title and description before initView sets up the
 * toolbar, registers plugins with a PluginProxy, connects the JavaScript bridge and the WebView
 * clients, and loads the URL. Web code calls native code with a JSON message that the proxy routes
 * to a plugin, which can call back into setFullScreen or viewPic here. Page enter and exit resume
 * and pause the WebView, and onRelease destroys the plugin proxy and then the WebView.
 */
package com.cytatro.inews.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.image.ViewPagerActivity;
import com.cytatro.inews.common.share.BottomSheetShareDialogFrag;
import com.cytatro.inews.common.share.ShareUtils;
import com.cytatro.web.UrlHandler;
import com.cytatro.web.js.IExposeApi;
import com.cytatro.web.plugin.Callback;
import com.cytatro.web.plugin.Plugin;
import com.cytatro.web.plugin.PluginProxy;
import com.cytatro.web.ui.FullVideoWebChromeClient;
import com.cytatro.web.ui.QsbkWebView;
import com.cytatro.web.ui.WebInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 网页：资讯、视频详情的基类。js 通过 "yuedu" 插件全屏、看大图；网页里的视频可全屏播放
 */
public class WebActivity extends BaseActivity implements WebInterface, IFullScreen, IViewPic {

    protected static final String TAG = LogTag.WEB.getTag();
    /**
     * Intent extra keys shared with subclasses so their start methods fill the same extras this
     * class reads.
     */
    protected static final String KEY_URL = "key_url";
    protected static final String KEY_TITLE = "key_title";
    protected static final String KEY_DESC = "key_desc";
    protected static final String KEY_ID = "key_id";
    protected static final String KEY_CATE = "key_cate";
    protected static final String KEY_FROM = "key_from";

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.tv_web_title)
    protected TextView mTvTitle;
    @BindView(R.id.iv_share_more)
    protected ImageView mIvShareMore;
    @BindView(R.id.web_view)
    protected QsbkWebView mWebView;
    @BindView(R.id.fl_full_video)
    protected FrameLayout mFlFullVideo;

    /**
     * URL to load; also the base of the shared link.
     */
    protected String url;
    /**
     * Title from the intent; while null, the toolbar and sharing use the loaded page's title
     * instead.
     */
    protected String title;
    protected String desc;
    private PluginProxy pluginProxy;

    public static void start(Context context, String url, int from) {
        start(context, WebActivity.class, url, 0, null, from);
    }

    public static void start(Context context, String url, int id, String cate, int from) {
        start(context, WebActivity.class, url, id, cate, from);
    }

    /**
     * Subclasses pass their own class so one intent layout serves all of them; the non-Activity
     * flag follows the same rule as in CommonWebActivity.
     */
    protected static void start(Context context, Class<? extends WebActivity> page, String url, int id, String cate, int from) {
        Intent intent = new Intent(context, page).putExtra(KEY_URL, url).putExtra(KEY_ID, id)
                .putExtra(KEY_CATE, cate).putExtra(KEY_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    protected String getPageName() {
        return "article";
    }

    /**
     * Subclasses return false to hide the share button.
     */
    protected boolean isShareEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);
        desc = intent.getStringExtra(KEY_DESC);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitle.setText(title);
        mIvShareMore.setVisibility(isShareEnabled() ? View.VISIBLE : View.GONE);

        // WebHelper fills the name-to-plugin-class map that the proxy uses to look up the "class"
        // field of each native call.
        HashMap<String, Class<? extends Plugin>> plugins = new HashMap<>();
        WebHelper.registerPlugins(plugins);
        pluginProxy = new PluginProxy(this, mWebView, plugins);
        // JavaScript must be on for the page to reach the exposed native API.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setExposeApi(new IExposeApi() {
            @Override
            public void nativeCall(String json) {
                try {
                    // Expects a JSON object with class, action, callbackId and data; optString
                    // turns a missing field into an empty string instead of failing.
                    JSONObject call = new JSONObject(json);
                    pluginProxy.execute(call.optString("class"), call.optString("action"),
                            call.optString("callbackId"), call.optString("data"));
                } catch (JSONException e) {
                    // Text that is not valid JSON is logged and dropped; no callback is sent.
                    LogUtil.warn(TAG, "native call 格式错误：" + json);
                }
            }
        });
        final UrlHandler urlHandler = new UrlHandler(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means UrlHandler dealt with the URL and the WebView will not load
                // it.
                return urlHandler.handleUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fills the title from the loaded page only when the intent gave none.
                if (title == null) {
                    mTvTitle.setText(view.getTitle());
                }
            }
        });
        mWebView.setWebChromeClient(new FullVideoWebChromeClient() {
            @Override
            public ViewGroup getContainer() {
                // Full-screen video is placed in this container rather than in the WebView.
                return mFlFullVideo;
            }

            @Override
            public Activity getActivity() {
                return WebActivity.this;
            }

            @Override
            public WebView getWebView() {
                return mWebView;
            }
        });
        LogUtil.debug(TAG, getPageName() + " 打开网页：" + url);
        // The URL is passed through WebHelper.appendNetworkFlag before loading.
        mWebView.loadUrl(WebHelper.appendNetworkFlag(url));
    }

    @OnClick(R.id.iv_share_more)
    public void onShareClick(View view) {
        // The share link comes from ShareUtils.replaceDetailsWithShare(url), and the title falls
        // back to the current page title when none was passed in.
        new BottomSheetShareDialogFrag.Builder()
                .setShareUrl(ShareUtils.replaceDetailsWithShare(url))
                .setShareTitle(title == null ? mWebView.getTitle() : title)
                .setShareDesc(desc)
                .setShareType("webpage")
                .build()
                .showInActivity(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Hides the toolbar and sets the window's full-screen flag together, and undoes both when
        // leaving full screen.
        mToolbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 看大图：{"images":[url...], "index":0}
     */
    @Override
    public void viewPic(JSONObject object, Callback callback) {
        JSONArray array = object.optJSONArray("images");
        List<String> images = new ArrayList<>();
        // Only URLs from "images" are collected; a missing array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        if (images.isEmpty()) {
            // Replies with code 1 and does not open the viewer when there is nothing to show.
            callback.sendResponse(1, "no images", "");
            return;
        }
        // The counter is always visible (0 passed as the hide flag); "index" defaults to 0, and a
        // missing "indicator" gives an empty prefix.
        ViewPagerActivity.start(this, images, object.optString("indicator"), 0, object.optInt("index"));
        callback.sendResponse(0, "", "");
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the page only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPageEnter() {
        super.onPageEnter();
        mWebView.onResume();
    }

    @Override
    protected void onPageExit() {
        super.onPageExit();
        mWebView.onPause();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // The plugin proxy is destroyed before the WebView it was built on.
        pluginProxy.onDestroy();
        mWebView.destroy();
    }
}
