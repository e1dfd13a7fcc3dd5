/*
 * Second reset step. It receives the mobile and code through start's extras and reads the new
 * password twice. It submits through ChangePwdActivity's helpers and opens login on success.
 */
package com.cytatro.inews.user.reset;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.user.change.ChangePwdActivity;
import com.cytatro.inews.user.login.LoginActivity;
import com.cytatro.inews.user.model.ChangePwdReq;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 找回密码第二步：新密码
 */
public class ResetPwdConfirmActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.et_reset_new_pwd)
    ClearEditText mEtNewPwd;
    @BindView(R.id.et_reset_new_pwd_again)
    ClearEditText mEtNewPwdAgain;

    private String mobile;
    private String vcode;

    public static void start(Context context, String mobile, String vcode) {
        context.startActivity(new Intent(context, ResetPwdConfirmActivity.class)
                .putExtra("key_mobile", mobile).putExtra("key_vcode", vcode));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_confirm;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // An absent extra leaves its field null, and the null goes into the request as is.
        mobile = intent.getStringExtra("key_mobile");
        vcode = intent.getStringExtra("key_vcode");
    }

    @OnClick(R.id.btn_reset_confirm)
    public void onViewClicked(View view) {
        // createPwdReq gets both entries, and a null result stops here without sending anything.
        ChangePwdReq req = ChangePwdActivity.createPwdReq(mEtNewPwd.getText().toString(), mEtNewPwdAgain.getText().toString());
        if (req == null) {
            return;
        }
        // The mobile and code are added after creation, and oldpwd is left unset.
        req.mobile = mobile;
        req.vcode = vcode;
        ChangePwdActivity.changePwd(this, req, new Runnable() {
            @Override
            public void run() {
                // On success the login screen opens and this one closes.
                LoginActivity.start(ResetPwdConfirmActivity.this);
                finish();
            }
        });
    }
}
