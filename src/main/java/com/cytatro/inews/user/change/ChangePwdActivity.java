/*
 * Changes the password in three steps: onViewClicked checks that the old password is not blank,
 * createPwdReq validates the new password and its repeat and builds the request, then changePwd
 * sends it with PUT and finishes the screen on success. Every failed check shows its own toast and
 * stops there. Both helpers are public static and depend only on their arguments and the shared
 * managers.
 */
package com.cytatro.inews.user.change;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.EmptyResponse;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.user.ValidInfoManager;
import com.cytatro.inews.user.model.ChangePwdReq;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 修改密码：旧密码和两次新密码
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.et_change_old_pwd)
    ClearEditText mEtOldPwd;
    @BindView(R.id.et_change_new_pwd)
    ClearEditText mEtNewPwd;
    @BindView(R.id.et_change_new_pwd_again)
    ClearEditText mEtNewPwdAgain;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @OnClick(R.id.btn_change_pwd)
    public void onViewClicked(View view) {
        // The old password is only checked for blank and is checked before the new ones, so an
        // empty old field shows its toast even when the new fields are also wrong.
        if (StringUtils.isBlank(mEtOldPwd.getText().toString())) {
            ToastUtil.showShort(R.string.login_empty_pwd_toast_text);
            return;
        }
        ChangePwdReq req = createPwdReq(mEtNewPwd.getText().toString(), mEtNewPwdAgain.getText().toString());
        if (req != null) {
            // The old password is added only after createPwdReq succeeded; a null result means a
            // toast was already shown and nothing is sent.
            req.oldpwd = mEtOldPwd.getText().toString();
            changePwd(this, req, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * 校验新密码：不为空、6-16位的字母或数字、两次一致
     */
    public static ChangePwdReq createPwdReq(String pwd, String again) {
        if (!ValidInfoManager.isPasswordNotBlank(pwd)) {
            ToastUtil.showShort(R.string.register_enter_pwd_toast_text);
        } else if (!ValidInfoManager.isPasswordValid(pwd)) {
            ToastUtil.showShort(R.string.register_enter_pwd_not_match_regex_toast_text);
        } else if (!pwd.equals(again)) {
            ToastUtil.showShort(R.string.change_pwd_not_same_toast_text);
        } else {
            ChangePwdReq req = new ChangePwdReq();
            req.pwd = pwd;
            return req;
        }
        return null;
    }

    /**
     * Uses the activity's request tag; onChanged runs only on success, after the success toast,
     * while on error the server message is toasted and onChanged is skipped, so the screen stays
     * open.
     */
    public static void changePwd(BaseActivity activity, ChangePwdReq req, final Runnable onChanged) {
        NetManager.getInstance().put("/yuedu/account/api/pwd", req, EmptyResponse.class, activity.getRequestTag(),
                new DefaultNetCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(String url, EmptyResponse data, String msg) {
                        ToastUtil.showShort(R.string.change_pwd_success_toast_text);
                        onChanged.run();
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        super.onError(url, errorCode, errorMessage);
                        ToastUtil.showShort(errorMessage);
                    }
                });
    }
}
