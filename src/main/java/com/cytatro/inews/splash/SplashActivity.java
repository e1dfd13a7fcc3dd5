/*
 * Starts location updates inside initData, asks HomeActivity to start with a fixed argument, and
 * then finishes itself.
 */
package com.cytatro.inews.splash;

import android.content.Context;
import android.content.Intent;

import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.home.HomeActivity;

/**
 * 启动页：开始定位，进入首页
 */
public class SplashActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        LocManager.getInstance().startLocating();
        HomeActivity.start(this, 1000);
        finish();
    }
}
