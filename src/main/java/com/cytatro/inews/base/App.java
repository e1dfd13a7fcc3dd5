/*
 * Application entry whose onCreate records the app context and the debuggable flag and creates a
 * main-thread Handler. It then initializes HTTPS handling, the network layer, the user center,
 * Fresco with its pipeline config, and BigImageViewer on the Fresco loader. Finally it registers
 * lifecycle callbacks that resume and pause the Umeng and Baidu statistics for every activity.
 */
package com.cytatro.inews.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.google.gson.Gson;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.common.fresco.FrescoPipelineConfig;
import com.cytatro.inews.common.http.HttpsConnectionUtil;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.common.stat.UmengStat;
import com.cytatro.inews.user.UserCenter;

/**
 * 应用：运行环境、网络、登录缓存、图片库和统计的初始化
 */
public class App extends Application {

    public static Gson gson = new Gson();
    /**
     * Assigned in onCreate, so it is null before the Application has been created.
     */
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        RunningContext.setContext(this);
        // The flag is taken from the debuggable bit of ApplicationInfo, so it is true only for
        // builds marked debuggable.
        RunningContext.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mainHandler = new Handler(Looper.getMainLooper());

        HttpsConnectionUtil.install();
        NetManager.init(this);
        UserCenter.getInstance().init();
        // Fresco is initialized before BigImageViewer because the viewer's loader is built on
        // Fresco.
        Fresco.initialize(this, FrescoPipelineConfig.createImagePipelineConfig(this));
        BigImageViewer.initialize(FrescoImageLoader.with(this));
        registerActivityLifecycleCallbacks(new StatCallbacks());
    }

    /**
     * 每个页面的统计
     */
    private static final class StatCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            UmengStat.resumeSession(activity);
            // Page names use the activity's simple class name, so pageStart and pageEnd receive
            // the same name for one screen.
            BaiduStat.pageStart(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            UmengStat.pauseSession(activity);
            BaiduStat.pageEnd(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
