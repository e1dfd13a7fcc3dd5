/*
 * First step of resetting a password: the user enters a mobile number, can request an SMS code for
 * it, and with a non-blank code goes on to ResetPwdConfirmActivity, which receives both while this
 * screen closes. Both buttons validate the number through
 * RegisterManager.createResetPwdVerifyCodeReq, which returns null for a number it rejects.
 */
package com.cytatro.inews.user.reset;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.user.ValidInfoManager;
import com.cytatro.inews.user.model.ResetPwdVerifyCodeReq;
import com.cytatro.inews.user.register.RegisterManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 找回密码第一步：手机号和短信验证码
 */
public class ResetPwdNextActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.et_reset_mobile)
    ClearEditText mEtMobile;
    @BindView(R.id.et_reset_verify_code)
    ClearEditText mEtVerifyCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdNextActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_next;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @OnClick({R.id.btn_reset_get_verify_code, R.id.btn_reset_next})
    public void onViewClicked(View view) {
        String mobile = mEtMobile.getText().toString();
        if (view.getId() == R.id.btn_reset_get_verify_code) {
            ResetPwdVerifyCodeReq req = RegisterManager.createResetPwdVerifyCodeReq(mobile);
            if (req != null) {
                RegisterManager.sendVerifyCode(req, getRequestTag());
            }
        } else if (RegisterManager.createResetPwdVerifyCodeReq(mobile) != null) {
            String vcode = mEtVerifyCode.getText().toString();
            if (!ValidInfoManager.isVerifyCodeNotBlank(vcode)) {
                ToastUtil.showShort(R.string.register_enter_verifycode_toast_text);
                return;
            }
            ResetPwdConfirmActivity.start(this, mobile, vcode);
            finish();
        }
    }
}
