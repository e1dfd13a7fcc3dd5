/*
 * Shared base for screens: onCreate registers the activity, inflates and binds the layout, then
 * calls the subclass hooks in a fixed order, intent first, then views, listeners and data.
 * onResume and onPause map to page enter and exit hooks. onDestroy cancels network requests
 * carrying this page's tag, lets the subclass release resources, unbinds views and unregisters the
 * activity.
 */
package com.cytatro.inews.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.http.NetManager;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：布局、ButterKnife 绑定、标题栏、请求 tag 和它的取消、子类的各个初始化节点
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Class name plus identity hash, giving each activity instance its own tag so destroying one
     * page cancels only its own requests.
     */
    private final String requestTag = "activity_" + getClass().getSimpleName() + "_" + System.identityHashCode(this);
    private final WeakReference<Activity> reference = new WeakReference<Activity>(this);
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the weak reference, the same object removed in onDestroy, so the registry does
        // not keep a finished activity alive.
        ActivityUtil.getInstance().push(reference);
        int layoutId = getLayoutId();
        // With the default 0 no layout is set and nothing is bound, so @BindView fields stay null
        // and unbinder stays null.
        if (layoutId > 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        // Reads the intent before any view set-up so subclass views can use the parsed values.
        parseIntent(getIntent());
        initHeadView();
        initToolbar();
        initView(savedInstanceState);
        initListeners();
        initData();
        loadData();
    }

    /**
     * 已在栈中的页面（如 singleTask）再次被打开：换成新的 intent 并处理
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one; only handleIntent
        // runs again, views are not rebuilt.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageEnter();
    }

    @Override
    protected void onPause() {
        // The exit hook runs before super.onPause while the page is still in its resumed state.
        onPageExit();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.debug("BaseActivity", "cancel request :" + requestTag);
        // Requests must be started with getRequestTag() to be cancelled here.
        NetManager.cancelRequest(requestTag);
        // Subclass release runs before unbinding, so bound views are still usable inside
        // onRelease.
        onRelease();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityUtil.getInstance().remove(reference);
        super.onDestroy();
    }

    /**
     * 布局，0 表示没有布局
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 标题栏，返回按钮关闭页面，右侧按钮回调 {@link #onRightClick(View)}
     */
    protected CommonHeadView getHeadView() {
        return null;
    }

    /**
     * Only runs when a subclass returns a head view; it must contain the chv_back and chv_right
     * views.
     */
    private void initHeadView() {
        CommonHeadView headView = getHeadView();
        if (headView == null) {
            return;
        }
        headView.findViewById(R.id.chv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headView.findViewById(R.id.chv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }

    protected void onRightClick(View v) {
    }

    protected void parseIntent(Intent intent) {
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
    }

    protected void initToolbar() {
    }

    /**
     * Subclasses may override either form; overriding this one without calling super skips the
     * no-argument initView.
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onPageEnter() {
    }

    protected void onPageExit() {
    }

    protected void onRelease() {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 网络请求的 tag，页面销毁时取消这些请求
     */
    public String getRequestTag() {
        return requestTag;
    }

    protected void setStatusBarColor(int color) {
        // The status bar color API exists only from Lollipop (API 21); earlier versions ignore the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked cast: a wrong type parameter fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }
}
