/*
 * Shows the app version, and shows a logout button only to logged-in users. Four taps go through
 * one handler. Butterknife fills the three views before initData reads them. onViewClicked
 * switches on the view id to the change-password page, the protocol page, an update check or
 * logout, and logout also closes this screen.
 */
package com.cytatro.inews.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.home.licence.UserProtocolActivity;
import com.cytatro.inews.splash.update.UpdateChecker;
import com.cytatro.inews.user.change.ChangePwdActivity;
import com.cytatro.inews.user.login.LoginManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置：修改密码、用户协议、检查更新、退出登录
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.tv_settings_version)
    TextView mTvVersion;
    @BindView(R.id.btn_settings_logout)
    View mBtnLogout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvVersion.setText(DeviceUtils.getVersionName(this));
        // This is decided once at setup, so the button stays as it was set while this screen
        // remains open.
        mBtnLogout.setVisibility(LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_settings_change_pwd, R.id.tv_settings_protocol, R.id.tv_settings_version, R.id.btn_settings_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_settings_change_pwd:
                ChangePwdActivity.start(this);
                break;
            case R.id.tv_settings_protocol:
                UserProtocolActivity.start(this);
                break;
            // The version text doubles as the button that triggers an update check.
            case R.id.tv_settings_version:
                UpdateChecker.newInstance(this).checkForUpdate();
                break;
            case R.id.btn_settings_logout:
                // Logout runs first and finish second, so the screen closes only after the session
                // call has been made.
                LoginManager.logout();
                finish();
                break;
        }
    }
}
