/*
 * Base fragment that inflates its layout once and reuses it across view re-creations, running a
 * fixed setup chain once the view exists. In onViewCreated it reads arguments, binds ButterKnife
 * fields, then calls onInitViews, initListeners, initPresenter and loadData in that order. Request
 * tags produced by generateRequestTag are collected so that onDestroyView can cancel the matching
 * network requests, unbind the views and release resources. It also offers EventBus register and
 * unregister helpers that tolerate repeated calls.
 */
package com.cytatro.inews.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;
import com.cytatro.inews.common.http.NetManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set on every onViewCreated and cleared in onDestroyView, so each view creation has its own
     * binding.
     */
    private Unbinder unbinder;
    private View rootView;

    /**
     * Fragment 所属 Activity
     */
    protected BaseActivity activity;
    protected Context context;

    /**
     * Holds every tag issued by generateRequestTag until cancelRequests empties it when the view
     * is destroyed.
     */
    private List<String> requestTags = new LinkedList<String>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            // Any Activity host is cast to BaseActivity, so hosting this fragment in another
            // activity type throws ClassCastException.
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug("BaseFragment", getClass().getSimpleName() + ":onCreateView");
        // Same reuse rule as a fresh inflate: a cached root view is detached from its previous
        // parent before it is returned again.
        if (rootView == null) {
            if (getLayoutResId() > 0) {
                rootView = inflater.inflate(getLayoutResId(), container, false);
            } else {
                LogUtil.debug(getClass().getSimpleName() + " Fragment onCreateView getLayoutResId() < 0");
            }
        } else {
            if (rootView.getParent() instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) rootView.getParent();
                group.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.debug("BaseFragment", getClass().getSimpleName() + ":onViewCreated");
        Bundle args = getArguments();
        if (args != null) {
            initArguments(args);
        } else {
            LogUtil.error("BaseFragment", getClass().getSimpleName() + " arguments is null!");
        }

        // Binds against the cached rootView, the same view that onCreateView returned. Binding
        // happens before onInitViews so that bound fields are already usable there.
        unbinder = ButterKnife.bind(this, rootView);

        onInitViews(view, savedInstanceState);

        initListeners();

        initPresenter();

        // Runs last, after listeners and presenter have been set up, so loaded data has somewhere
        // to go.
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreatedHook();
    }

    @Override
    public void onDestroyView() {
        // Null if onViewCreated never ran; unbinding clears the bound view fields so they do not
        // outlive the view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pending requests are cancelled before releaseResources and before the view is torn down,
        // so no callback arrives for a destroyed view.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }

    /**
     * 初始化 View 对象
     *
     * @param savedInstanceState 状态暂存对象
     */
    protected void onInitViews(View rootView, Bundle savedInstanceState) {
    }

    /**
     * 读取参数
     *
     * @param arguments 参数
     */
    protected void initArguments(Bundle arguments) {
    }

    /**
     * Activity 就绪钩子
     */
    protected void onActivityCreatedHook() {
    }

    /**
     * 初始化 Presenter 对象
     */
    protected void initPresenter() {
    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 绑定事件处理
     */
    protected void initListeners() {
    }

    /**
     * 释放资源
     */
    protected void releaseResources() {
    }

    /**
     * 生成一个唯一的 TAG 供网络请求时使用
     *
     * @return String
     */
    protected String generateRequestTag() {
        // The tag is recorded in requestTags, which lets onDestroyView cancel the request
        // automatically. The timestamp in the prefix separates tags issued at different times.
        final String tag = "RequestTag_" + buildRequestTagPrefix() + "_" + requestTags.size() + 1;
        requestTags.add(tag);
        return tag;
    }

    /**
     * 构建请求TAG前缀
     *
     * @return String
     */
    protected String buildRequestTagPrefix() {
        return "fragment_" + "inews" + "_" + System.currentTimeMillis();
    }

    /**
     * 取消请求
     */
    private void cancelRequests() {
        // Removing through the iterator avoids ConcurrentModificationException and leaves the list
        // empty when the loop ends.
        Iterator<String> iterator = requestTags.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            LogUtil.debug(HNetConfig.tag, "cancel request :" + tag);
            NetManager.cancelRequest(tag);
            iterator.remove();
        }
    }

    /**
     * 子类必须实现的方法
     */
    protected abstract int getLayoutResId();

    /**
     * begin eventBus相关，在加onEvent注解的Fragment中调用
     */

    protected void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // calls harmless; unregister is guarded the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void beforePause() {
    }

    @Override
    public void onPause() {
        // The hook runs while the fragment is still resumed, before the framework's pause
        // handling.
        beforePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {

        }
    }


    public boolean isActive() {
        // True only while the fragment has a view and is attached to an activity.
        return getView() != null && getActivity() != null;
    }

    protected final void finishActivity() {
        // Does nothing when the fragment is already detached.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected String getFragmentName() {
        return this.getClass().getSimpleName();
    }


}
