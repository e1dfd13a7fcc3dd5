/*
 * Shows the user's invite code and offers two actions on it: copying it to the clipboard, or
 * sharing a sign-up page whose URL carries the code to WeChat Moments. initData writes the code
 * into the view once. Each click reads the code again from UserCenter, so both actions use its
 * current value rather than the shown text.
 */
package com.cytatro.inews.task.disciple;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.net.CommonParams;
import com.cytatro.inews.common.share.ShareUtils;
import com.cytatro.inews.common.share.WXShare;
import com.cytatro.inews.task.withdraw.WithdrawManager;
import com.cytatro.inews.user.UserCenter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Collections;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 收徒奖励：我的邀请码，复制或分享邀请链接到微信
 */
public class DiscipleAwardActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.tv_disciple_invite_code)
    TextView mTvInviteCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscipleAwardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disciple_award;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvInviteCode.setText(UserCenter.getInstance().getInviteCode());
    }

    @OnClick({R.id.btn_disciple_copy_code, R.id.btn_disciple_share_wx})
    public void onViewClicked(View view) {
        String code = UserCenter.getInstance().getInviteCode();
        if (view.getId() == R.id.btn_disciple_copy_code) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", code));
            ToastUtil.showShort(R.string.task_center_invite_code_copy_toast_text);
        } else {
            // The code is added to the sign-up URL as the invite_code parameter through
            // CommonParams; the share uses the common title and description, an empty fourth
            // argument, the timeline scene and a fresh unique id built from "webpage".
            String url = CommonParams.appendParams(WithdrawManager.SIGN_UP_URL, Collections.singletonMap("invite_code", code));
            WXShare.create(this).shareWebpageAsync(url, getString(R.string.common_share_title),
                    getString(R.string.common_share_desc), "", SendMessageToWX.Req.WXSceneTimeline, ShareUtils.buildUniqueId("webpage"));
        }
    }
}
