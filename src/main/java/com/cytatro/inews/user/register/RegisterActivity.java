/*
 * Registers a new user. A click on the code button builds a verification request from the mobile
 * field and sends it. A click on register builds the full request from all inputs and PUTs it. On
 * success it saves the returned login, opens the home screen and closes itself. Either branch
 * stops when the RegisterManager factory returns null.
 */
package com.cytatro.inews.user.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.user.login.LoginManager;
import com.cytatro.inews.user.model.LoginUserRes;
import com.cytatro.inews.user.model.ReqisterUserReq;
import com.cytatro.inews.user.model.ReqisterVerifyCodeReq;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 注册：手机号、短信验证码、密码、性别，注册成功即登录
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.et_register_mobile)
    ClearEditText mEtMobile;
    @BindView(R.id.et_register_verify_code)
    ClearEditText mEtVerifyCode;
    @BindView(R.id.et_register_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.rg_register_gender)
    RadioGroup mRgGender;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @OnClick({R.id.btn_register_get_verify_code, R.id.btn_register})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the code button returns early so it never reaches
        // registration.
        if (view.getId() == R.id.btn_register_get_verify_code) {
            ReqisterVerifyCodeReq req = RegisterManager.createRegisterVerifyCodeReq(mEtMobile.getText().toString());
            if (req != null) {
                RegisterManager.sendVerifyCode(req, getRequestTag());
            }
            return;
        }
        // Gender is taken from the checked radio button as display text; with neither checked the
        // id is -1, giving an empty string.
        String gender = mRgGender.getCheckedRadioButtonId() == R.id.rb_register_male
                ? getString(R.string.me_edit_user_info_gender_male_text)
                : mRgGender.getCheckedRadioButtonId() == R.id.rb_register_female
                ? getString(R.string.me_edit_user_info_gender_female_text) : "";
        ReqisterUserReq req = RegisterManager.createRegisterUserReq(mEtMobile.getText().toString(),
                mEtVerifyCode.getText().toString(), mEtPwd.getText().toString(), gender);
        if (req == null) {
            return;
        }
        // Registration uses PUT and expects a login reply, so success also logs the user in.
        NetManager.getInstance().put("/yuedu/account/api/user", req, LoginUserRes.class, getRequestTag(),
                new DefaultNetCallback<LoginUserRes>() {
                    @Override
                    public void onSuccess(String url, LoginUserRes data, String msg) {
                        LoginManager.saveLoginUser(data);
                        // 1003 is passed to HomeActivity.start as is, and finish then removes this
                        // screen.
                        HomeActivity.start(RegisterActivity.this, 1003);
                        finish();
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        // Base error handling runs first, then the server message is shown as a
                        // short toast.
                        super.onError(url, errorCode, errorMessage);
                        ToastUtil.showShort(errorMessage);
                    }
                });
    }
}
