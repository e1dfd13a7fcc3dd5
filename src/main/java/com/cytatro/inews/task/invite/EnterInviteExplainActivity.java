/*
 * Explains how invite codes work. It shows the user's own code with a copy button, and a button
 * that opens DiscipleAwardActivity to invite disciples. EnterInviteActivity opens this screen from
 * its header's right-side action. The screen keeps no state of its own, and each value is read
 * from UserCenter when needed.
 */
package com.cytatro.inews.task.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytatro.common.utils.CompatUtil;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.task.disciple.DiscipleAwardActivity;
import com.cytatro.inews.user.UserCenter;

/**
 * 输入邀请码说明
 */

public class EnterInviteExplainActivity extends BaseActivity {
    private static final String TAG = LogTag.TASK.getTag();
    @BindView(R.id.chv_head_view)
    CommonHeadView mCommonHeadView;
    /**
     * Bound by ButterKnife, so tv_invite_code_info must exist in
     * activity_enter_invite_code_explain.
     */
    @BindView(R.id.tv_invite_code_info)
    InewsTextView mTvInviteCodeInfo;//我的邀请码信息 text

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterInviteExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_invite_code_explain;
    }


    @Override
    protected CommonHeadView getHeadView() {
        return mCommonHeadView;
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the same own-code value as the entry screen, read again from UserCenter.
        String inviteCode = UserCenter.getInstance().getInviteCode();
        mTvInviteCodeInfo.setText(inviteCode);
    }

    @OnClick({R.id.btn_enter_invite_code_copy,R.id.btn_invite_disciple_now})
    public void onViewClicked(View view) {
        // Each button starts a separate action; taps from any other view id do nothing.
        switch (view.getId()) {
            case R.id.btn_enter_invite_code_copy://复制邀请码
                copyInviteCode();
                break;
            case R.id.btn_invite_disciple_now://邀请徒弟
                // The new screen opens on top of this one, so pressing back returns here.
                DiscipleAwardActivity.start(this);
                break;
        }
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        String myInviteCode = UserCenter.getInstance().getInviteCode();
        // Reads the code at click time, so it matches what initData displayed unless UserCenter
        // changed in between.
        CompatUtil.copyToClipboard(myInviteCode);
        ToastUtil.showShort(R.string.task_center_invite_code_copy_toast_text);
    }

}
