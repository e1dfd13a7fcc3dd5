/*
 * Lets the user enter another person's invite code to open a reward packet, and also shows and
 * copies the user's own code. A TextWatcher controls the open button. The button is enabled only
 * while the text starts with "BX" or "bx" and is at least 10 characters long. Pressing it sends
 * the code through NetManager's delete call to "/yuedu/master". On success it shows
 * InviteCodeOpenRedPacketDialog, stores false under "key_enter_invite_code", and finishes the
 * screen once the dialog is dismissed. On error it logs the server code and shows the server's
 * desc as a toast.
 */
package com.cytatro.inews.task.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.CompatUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsButton;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.task.invite.model.InviteCodeRequest;
import com.cytatro.inews.task.invite.model.InviteCodeResponse;
import com.cytatro.inews.user.SpAccountManager;
import com.cytatro.inews.user.UserCenter;

/**
 * 输入邀请码界面
 */

public class EnterInviteActivity extends BaseActivity {
    private static final String TAG = LogTag.TASK.getTag();

    @BindView(R.id.chv_head_view)
    CommonHeadView mCommonHeadView;
    @BindView(R.id.et_enter_invite_code)
    ClearEditText mEtEnterInviteCode;//输入邀请码 edittext
    @BindView(R.id.tv_invite_code_info)
    InewsTextView mTvInviteCodeInfo;//我的邀请码信息 text
    @BindView(R.id.btn_enter_invite_code_open_red_packet)
    InewsButton mBtnOpenRedPacket;//打开红包按钮

    /**
     * Takes no extras, because everything this screen shows comes from UserCenter or from what the
     * user types.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnterInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_invite_code;
    }


    @Override
    protected CommonHeadView getHeadView() {
        return mCommonHeadView;
    }

    /**
     * 标题栏右侧的说明
     */
    @Override
    protected void onRightClick(View v) {
        // Starts the explanation screen on top of this one, so pressing back returns here with any
        // typed code still in place.
        super.onRightClick(v);
        EnterInviteExplainActivity.start(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Until the first text change, the open button keeps whatever enabled state the layout
        // gives it.
        mEtEnterInviteCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the user's own code, for sharing; it is not the code being entered in the edit
        // field.
        String inviteCode = UserCenter.getInstance().getInviteCode();
        mTvInviteCodeInfo.setText(inviteCode);
    }

    @OnClick({R.id.btn_enter_invite_code_open_red_packet,R.id.btn_enter_invite_code_copy})
    public void onViewClicked(View view) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_enter_invite_code_open_red_packet://打开红包
                submitInviteCode();
                break;
            case R.id.btn_enter_invite_code_copy://复制邀请码
                copyInviteCode();
                break;
        }
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        String myInviteCode = UserCenter.getInstance().getInviteCode();
        // Copies the same value that initData displays, read fresh from UserCenter at click time.
        CompatUtil.copyToClipboard(myInviteCode);
        ToastUtil.showShort(R.string.task_center_invite_code_copy_toast_text);
    }

    /**
     * 输入邀请码后 ，点击打开红包
     */
    private void submitInviteCode() {
        // The raw text is sent without trimming, so spaces typed after a valid prefix and length
        // are part of the submitted code.
        final String inviteCode = mEtEnterInviteCode.getText().toString();
        // The watcher normally keeps the button disabled for empty text, so this branch is a
        // second guard; it only logs and sends no request or user message.
        if (StringUtils.isEmpty(inviteCode)) {
            LogUtil.warn(TAG, "输入邀请码打开红包，但是输入邀请码为空");
        } else {
            InviteCodeRequest request = new InviteCodeRequest(inviteCode);
            // The request carries the activity's tag from getRequestTag, and the callback captures
            // inviteCode for logging.
            NetManager
                    .getInstance()
                    .delete("/yuedu/master", request, InviteCodeResponse.class, getRequestTag(), new DefaultNetCallback<InviteCodeResponse>() {
                        @Override
                        public void onSuccess(String url, InviteCodeResponse response, String desc) {
                            // Only masterId from the response is used, and only for the log;
                            // success always leads to the dialog.
                            LogUtil.info(TAG, "输入邀请码打开红包成功，邀请码：" + inviteCode + "，师父uid:" + response.masterId);
                            showOpenRedPacketDialog();
                        }

                        @Override
                        public void onError(String url, int code, String desc) {
                            // The default handling in DefaultNetCallback runs first; the switch
                            // below only adds code-specific log lines.
                            super.onError(url, code, desc);
                            switch (code) {
                                case 7001://7001:打开失败，用户已经有师父了
                                    LogUtil.error(TAG, "输入邀请码打开红包失败，您已经有师父了，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                                    break;
                                case 7002://7002:打开失败，邀请码不存在
                                    LogUtil.error(TAG, "输入邀请码打开红包失败，邀请码不存在，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                                    break;
                                case 7003://7003:打开失败，用户已经有徒弟了
                                    LogUtil.error(TAG, "输入邀请码打开红包失败，您已经有徒弟了，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                                    break;
                                case 7004://7004:打开失败，今日收徒过多
                                    LogUtil.error(TAG, "输入邀请码打开红包失败，今日收徒过多，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                                    break;
                                case 7005://7005:打开失败，用户不能拜自己为师
                                    LogUtil.error(TAG, "输入邀请码打开红包失败，不能拜自己为师，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                                    break;
                            }
                            // This general log line and the toast run for every code, including
                            // the five handled above, so those codes produce two error logs each.
                            LogUtil.error(TAG, "输入邀请码打开红包失败，邀请码：" + inviteCode + "，code:" + code + "，desc:" + desc);
                            ToastUtil.showLongIfNotBlank(desc);
                        }
                    });
        }
    }

    /**
     * 打开师父红包  dialog
     */
    private void showOpenRedPacketDialog() {
        // The dialog shows this fixed amount as "0.1" followed by the yuan unit string.
        final double openMoney = 0.1;
        // The dialog cannot be cancelled, so the user closes it with its confirm button; that
        // dismissal then finishes this activity.
        InviteCodeOpenRedPacketDialog.newInstance(openMoney).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).showInActivity(this);
        // Written only on a successful submit, right after the dialog is shown and before it is
        // dismissed.
        SpAccountManager.put("key_enter_invite_code", false);//不再显示输入邀请码框
    }

    /**
     * The checks run in order, and each failing check disables the button and returns early. For
     * example, "" fails the empty check, and "Bx12345678" fails the prefix check because only "BX"
     * or "bx" is accepted. "BX1234567" has 9 characters and fails the length check, while
     * "BX12345678" has exactly 10 and enables the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isEmpty(s.toString())) {
                mBtnOpenRedPacket.setEnabled(false);
                LogUtil.warn(TAG, "onTextChanged，but s is empty");
                return;
            }

            if (!s.toString().startsWith("BX") && !s.toString().startsWith("bx")) {
                mBtnOpenRedPacket.setEnabled(false);
                LogUtil.warn(TAG, "onTextChanged，but content not startWith BX,current:" + s.toString());
                return;
            }

            if (s.toString().length() < 10) {
                mBtnOpenRedPacket.setEnabled(false);
                LogUtil.warn(TAG, "onTextChanged，but content length not >= 10,current length:" + s.length());
                return;
            }

            mBtnOpenRedPacket.setEnabled(true);
            LogUtil.info(TAG, "current:" + s + ".current length:" + s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
