/*
 * Runs the withdrawal screen. It loads the server balance into currentBalance, lets the user
 * toggle amount options held in moneyState, and enables the commit button only while the selected
 * amount does not exceed that balance. Committing validates the Alipay account, name and amount,
 * then sends a pre-request carrying only account and name. On success the pair is saved in
 * UserCenter and a dialog offers to share an invite link to WeChat Moments. A later launch whose
 * intent carries the share-success source code sends the real withdrawal with the amount from
 * moneyState. Server error codes from both requests go through handleWithdrawError.
 */
package com.cytatro.inews.task.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.CommonItemView;
import com.cytatro.common.widget.InewsButton;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.CommonParams;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.share.WXShare;
import com.cytatro.inews.common.web.CommonWebActivity;
import com.cytatro.inews.task.withdraw.model.SelectMoneyState;
import com.cytatro.inews.task.withdraw.model.WithdrawQueryRequest;
import com.cytatro.inews.task.withdraw.model.WithdrawQueryResponse;
import com.cytatro.inews.task.withdraw.model.WithdrawRequest;
import com.cytatro.inews.task.withdraw.model.WithdrawResponse;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailRequest;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现页面
 */
public final class WithdrawActivity extends BaseActivity {

    /**
     * Every log line on this screen uses this tag, so withdrawal logs can be filtered together.
     */
    private static final String logTag = LogTag.MONEY.getTag();

    // 来源
    private static final String key_from = "key_from";
    /**
     * Source codes read from the intent extra key_from. source_from is also the fallback when the
     * extra is missing, and handleSourceCode ignores it, so the page simply opens.
     */
    private static final int source_from = 1000;
    /**
     * Arriving with this code makes handleSourceCode submit the withdrawal at once.
     */
    private static final int source_share_success = 1001;
    /**
     * Arriving with this code only shows the share-failed toast.
     */
    private static final int source_share_failed = 1002;

    /**
     * The tv_ and et_ account and name views come in pairs showing the same stored values;
     * setAccountEditable makes exactly one pair visible.
     */
    @BindView(R.id.chv_head_view)
    CommonHeadView mChvHeadView;
    @BindView(R.id.tv_with_draw_account)
    InewsTextView mTvWithdrawAccount;
    @BindView(R.id.tv_with_draw_username)
    InewsTextView mTvWithdrawUsername;
    @BindView(R.id.et_with_draw_account)
    ClearEditText mEtWithdrawAccount;
    @BindView(R.id.et_with_draw_username)
    ClearEditText mEtWithdrawUsername;
    @BindView(R.id.tv_current_money)
    InewsTextView mTvCurrentMoney;
    @BindView(R.id.tv_five_yuan)
    InewsTextView mTvFiveYuan;
    @BindView(R.id.tv_thirty_yuan)
    InewsTextView mTvThirtyYuan;
    @BindView(R.id.tv_fifty_yuan)
    InewsTextView mTvFiftyYuan;
    @BindView(R.id.tv_hundred_yuan)
    InewsTextView mTvHundredYuan;
    @BindView(R.id.civ_withdraw_wx_access_token)
    CommonItemView mItemViewWxAccess;
    @BindView(R.id.btn_with_draw_sure_commit)
    InewsButton mBtnSureCommit;
    @BindView(R.id.ll_wx_bind_container)
    LinearLayout mItemWxContainer;

    // 当前要提款的金额的状态(选中的状态)
    private SelectMoneyState moneyState = SelectMoneyState.create();
    // 服务器上当前账户金额
    private double currentBalance = 0D;


    /**
     * Plain entry point; it passes source_from, so no withdrawal or toast is triggered.
     */
    public static void launch(Context context) {
        launchFrom(context, source_from);
    }

    /**
     * The source code travels as an int extra and is handled in handleIntent. Only 1001 and 1002
     * cause an action.
     */
    public static void launchFrom(Context context, int from) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(key_from, from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mChvHeadView;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra falls back to source_from and so does nothing.
        final int sourceCode = intent.getIntExtra(key_from, source_from);
        handleSourceCode(sourceCode);
    }

    /**
     * 根据来源处理：分享成功回来则自动请求提现服务器接口，分享失败则提示用户
     *
     * @param sourceCode 来源标识
     */
    private void handleSourceCode(int sourceCode) {
        switch (sourceCode) {
            case source_share_success:
                requestWithdraw();
                break;
            case source_share_failed:
                ToastUtil.showShort(R.string.with_draw_share_failed_toast_text);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The balance request is asynchronous, and currentBalance stays 0 until it answers.
        // Picking 5 before then gives 5 > 0, so the button stays disabled until onSuccess calls
        // refreshCommitButton again.
        loadAccountInfo();
        String simTip = "sim card status:" + DeviceUtils.hasSimCard();
        LogUtil.debug(logTag, simTip);
    }

    @Override
    protected void initView() {
        super.initView();
        // When account info already exists, the read-only text views are shown, not the edit
        // fields.
        setAccountEditable(WithdrawManager.hasAccountInfo());
    }

    @OnClick
    public void onViewClicked(View view) {
        // Each amount case toggles one flag and then restyles all four options from moneyState.
        // This keeps every view in line with whatever the state reports after the toggle, then
        // rechecks the commit button against the balance.
        switch (view.getId()) {
            case R.id.tv_with_draw_account:
            case R.id.tv_with_draw_username:
                // 不允许用户自行修改账号
                ToastUtil.showShort(R.string.with_draw_account_change_frequently_toast_text);
                break;
            case R.id.tv_five_yuan:
                moneyState.toggleFlag1();
                styleAmountOption(moneyState.isFlag1(), mTvFiveYuan);
                styleAmountOption(moneyState.isFlag2(), mTvThirtyYuan);
                styleAmountOption(moneyState.isFlag3(), mTvFiftyYuan);
                styleAmountOption(moneyState.isFlag4(), mTvHundredYuan);
                refreshCommitButton();
                break;
            case R.id.tv_thirty_yuan:
                moneyState.toggleFlag2();
                styleAmountOption(moneyState.isFlag1(), mTvFiveYuan);
                styleAmountOption(moneyState.isFlag2(), mTvThirtyYuan);
                styleAmountOption(moneyState.isFlag3(), mTvFiftyYuan);
                styleAmountOption(moneyState.isFlag4(), mTvHundredYuan);
                refreshCommitButton();
                break;
            case R.id.tv_fifty_yuan:
                moneyState.toggleFlag3();
                styleAmountOption(moneyState.isFlag1(), mTvFiveYuan);
                styleAmountOption(moneyState.isFlag2(), mTvThirtyYuan);
                styleAmountOption(moneyState.isFlag3(), mTvFiftyYuan);
                styleAmountOption(moneyState.isFlag4(), mTvHundredYuan);
                refreshCommitButton();
                break;
            case R.id.tv_hundred_yuan:
                moneyState.toggleFlag4();
                styleAmountOption(moneyState.isFlag1(), mTvFiveYuan);
                styleAmountOption(moneyState.isFlag2(), mTvThirtyYuan);
                styleAmountOption(moneyState.isFlag3(), mTvFiftyYuan);
                styleAmountOption(moneyState.isFlag4(), mTvHundredYuan);
                refreshCommitButton();
                break;
            case R.id.btn_with_draw_sure_commit:
                submitWithdraw();
                break;
            // Opens the withdrawal notice as an H5 page, titled from resources, through
            // CommonWebActivity.
            case R.id.tv_with_draw_warning: // 用 h5 显示说明
                CommonWebActivity.start(this,
                        WithdrawManager.WITHDRAW_URL,
                        ResUtils.getString(R.string.with_draw_notice_title_text),
                        "",
                        1000);
                break;
            default:
                break;
        }
    }

    /**
     * The header's right action opens the withdrawal history.
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        WithDrawHistoryActivity.launch(this);
    }

    /**
     * 设置收款账户的信息是否可编辑<br/>
     *
     * @param editable 是否允许编辑，true 不允许编辑，false 允许编辑<br/>
     */
    private void setAccountEditable(boolean editable) {
        // 设置账户已经填写或者已经后台校验过，则显示为不允许编辑
        mTvWithdrawAccount.setText(UserCenter.getInstance().getAliAccount());
        // Both the text views and the edit fields receive the same stored Alipay account and name,
        // so whichever pair is visible shows the current values.
        mTvWithdrawUsername.setText(UserCenter.getInstance().getAliName());

        mEtWithdrawAccount.setText(UserCenter.getInstance().getAliAccount());
        mEtWithdrawUsername.setText(UserCenter.getInstance().getAliName());

        // The parameter means "locked": true shows the read-only text views and hides the edit
        // fields, despite its name.
        if (editable) { // 不可编辑
            mTvWithdrawAccount.setVisibility(View.VISIBLE);
            mTvWithdrawUsername.setVisibility(View.VISIBLE);

            mEtWithdrawAccount.setVisibility(View.GONE);
            mEtWithdrawUsername.setVisibility(View.GONE);
        } else {    // 可编辑
            mTvWithdrawAccount.setVisibility(View.GONE);
            mTvWithdrawUsername.setVisibility(View.GONE);

            mEtWithdrawAccount.setVisibility(View.VISIBLE);
            mEtWithdrawUsername.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置给定的view是否被选中的样式<br/>
     *
     * @param selected 是否选中
     */
    private void styleAmountOption(boolean selected, TextView textView) {
        // Selected options get white text on the selected circle; unselected ones get the accent
        // color on the normal circle.
        if (selected) { // 被选中
            textView.setTextColor(ResUtils.getColor(R.color.common_white));
            textView.setBackground(ResUtils.getDrawable(R.drawable.shape_withdraw_circle_selected));
        } else {            // 未被选中
            textView.setTextColor(ResUtils.getColor(R.color.colorAccent));
            textView.setBackground(ResUtils.getDrawable(R.drawable.shape_withdraw_circle_normal));
        }
    }


    /**
     * 刷新确定提现按钮：<br/>
     * 选中的金额超过当前余额时不允许点击，否则可点击。
     */
    private void refreshCommitButton() {
        // 重新刷新按钮文案
        final String flagsBinary = moneyState.getFlagsBinary();
        // The comparison is strict, so an amount equal to the balance is allowed. With a balance
        // of 30.0, selecting 30 enables the button, while 35 gives 35 > 30.0 and disables it. Both
        // enabled and clickable are switched together.
        final double amount = moneyState.getAmount();
        LogUtil.debug(logTag, String.format("flagsBinary：%s，amount：%s元，当前余额：%s", flagsBinary, amount, currentBalance));
        if (amount > currentBalance) {           // 提现额度大于当前可提现，不能点击
            mBtnSureCommit.setText(ResUtils.getString(R.string.with_draw_not_money_label_text));
            mBtnSureCommit.setClickable(false);
            mBtnSureCommit.setEnabled(false);
        } else {                    // 能够点击
            mBtnSureCommit.setText(ResUtils.getString(R.string.with_draw_sure_commit_label_text));

            mBtnSureCommit.setEnabled(true);
            mBtnSureCommit.setClickable(true);
        }
    }

    /**
     * 网络请求提现的接口方法
     */
    private void requestWithdraw() {
        // Only the amount is sent here; the account and name were already sent by the pre-request
        // in submitWithdraw.
        LogUtil.debug(logTag, "分享成功，请求提现：" + moneyState.getAmount());
        WithdrawRequest request = WithdrawRequest.newInstance(moneyState.getAmount());
        NetManager.getInstance().put(
                "/yuedu/account/api/withdraw",
                request,
                WithdrawResponse.class,
                getRequestTag(),
                new DefaultNetCallback<WithdrawResponse>() {
                    // After success the fields are locked and the balance is reloaded. The history
                    // page then opens and this page finishes, so the user lands on the record of
                    // the new withdrawal.
                    @Override
                    public void onSuccess(String requestUrl, WithdrawResponse response, String desc) {
                        // 提现成功之后的操作
                        ToastUtil.showShort(R.string.with_draw_success_toast_text);
                        // 当前页面不可编辑
                        setAccountEditable(true);
                        // 重新加载当前账户的基本信息
                        loadAccountInfo();
                        // 跳转到提现记录页面
                        WithDrawHistoryActivity.launch(WithdrawActivity.this);
                        // 并且结束当前页面
                        finish();

                        // moneyState is still readable here after finish(), so the logged amount
                        // is the one that was submitted.
                        LogUtil.debug(logTag, "提现成功：" + moneyState.getAmount());
                    }

                    @Override
                    public void onError(String requestUrl, int code, String desc) {
                        // The base callback's error handling runs first; the code is then mapped
                        // to a specific message.
                        super.onError(requestUrl, code, desc);
                        handleWithdrawError(code, desc);
                        LogUtil.warn(logTag, "提现失败：" + moneyState.getAmount() + "，code：" + code + "，desc：" + desc);
                    }
                }
        );
    }

    /**
     * Maps withdrawal error codes to toasts, shared by the pre-request and the real request. 8007
     * also locks the account fields, because the server already holds account info. 8010 and
     * unknown codes show the server's desc, but only when it is not blank.
     */
    private void handleWithdrawError(int code, String desc) {
        switch (code) {
            case 8004:
                // 存在上一次还未完成的提现
                ToastUtil.showShort(R.string.with_draw_withdrawnotfinished_toast_text);
                break;
            case 8006:
                // 提现金额过多
                ToastUtil.showShort(R.string.with_draw_too_much_toast_text);
                break;
            case 8007:
                // 账户信息已填写，不能修改！
                ToastUtil.showShort(R.string.with_draw_account_exists_toast_text);
                setAccountEditable(true);
                break;
            case 8009:
                // 非绑定SIM卡
                ToastUtil.showShort(R.string.with_draw_no_sim_failed_toast_text);
                break;
            case 8010:
                ToastUtil.showLongIfNotBlank(desc);
                break;
            default:
                ToastUtil.showLongIfNotBlank(desc);
                break;
        }
    }

    /**
     * 加载账户的基本信息，主要是余额
     */
    private void loadAccountInfo() {
        // Posts an empty request and takes the balance from curMoney. currentBalance, the balance
        // label and the commit button state are then refreshed together.
        NetManager.getInstance().post(
                "/yuedu/account/api/account_info",
                IncomeDetailRequest.emptyInstance,
                IncomeDetailResponse.class,
                getRequestTag(),
                new DefaultNetCallback<IncomeDetailResponse>() {
                    @Override
                    public void onSuccess(String requestUrl, IncomeDetailResponse response, String desc) {
                        LogUtil.debug(logTag, "提现获取收入明细成功，余额：" + response.curMoney + "，url：" + requestUrl);
                        // Every later refreshCommitButton call compares against this value until
                        // the next reload.
                        currentBalance = response.curMoney;
                        mTvCurrentMoney
                                .setText(
                                        String.format(
                                                ResUtils.getString(R.string.with_draw_current_withdraw_money_label_text),
                                                String.valueOf(currentBalance)
                                        )
                                );
                        // Re-evaluates a selection made before the balance arrived against the
                        // real balance.
                        refreshCommitButton();
                    }

                    @Override
                    public void onError(String requestUrl, int code, String desc) {
                        // On failure the error is only logged. currentBalance keeps its previous
                        // value, which is 0 before any success, so any positive selection stays
                        // disabled.
                        super.onError(requestUrl, code, desc);
                        String logText = "我Tab获取收入明细失败：" + requestUrl + "，code：" + code + "，desc:" + desc;
                        LogUtil.error(logTag, logText);
                    }
                }
        );
    }

    /**
     * 校验输入的账号和姓名是否合法，如果合法，则进入分享弹框
     */
    private void submitWithdraw() {
        // With stored account info, the stored values are used and the edit fields are ignored.
        // The checks run in order: account, then name, then amount. The first one that fails shows
        // its toast and stops the submit.
        final String account = WithdrawManager.hasAccountInfo() ? UserCenter.getInstance().getAliAccount() : mEtWithdrawAccount.getText().toString();
        if (!WithdrawManager.isValidAlipayAccount(account)) { // 如果账号不合法，默认提示用户
            ToastUtil.showShort(R.string.with_draw_account_illegal_toast_text);
            return;
        }

        final String username = WithdrawManager.hasAccountInfo() ? UserCenter.getInstance().getAliName() : mEtWithdrawUsername.getText().toString();
        if (!WithdrawManager.isValidAlipayName(username)) { // 如果用户名不合法，默认提示用户
            ToastUtil.showShort(R.string.with_draw_username_illegal_toast_text);
            return;
        }

        // refreshCommitButton enables the button for an amount of 0, since 0 > balance is false,
        // so this check is what stops an empty selection here.
        if (!WithdrawManager.isPositiveAmount(moneyState.getAmount())) {
            ToastUtil.showShort(R.string.with_draw_money_illegal_toast_text);
            return;
        }

        // 提交提现的预请求
        WithdrawQueryRequest request = WithdrawQueryRequest.newInstance(account, username);
        // Same path as requestWithdraw, but this body carries account and name instead of an
        // amount. The server's answer decides whether the share step may begin.
        NetManager.getInstance().put(
                "/yuedu/account/api/withdraw",
                request,
                WithdrawQueryResponse.class,
                getRequestTag(),
                new DefaultNetCallback<WithdrawQueryResponse>() {
                    // The dialog is shown first and the Alipay pair is then stored locally. From
                    // then on hasAccountInfo-based code reads these values.
                    @Override
                    public void onSuccess(String requestUrl, WithdrawQueryResponse response, String desc) {
                        // 当预请求提现成功，进入分享提现页面，点击分享后，真正提交提现
                        showShareHintDialog();
                        // 支付宝账号和支付宝姓名保存在本地
                        UserCenter.getInstance().updateAliInfo(account, username);
                        LogUtil.debug(logTag, "账号验证成功，支付宝账户：" + account + "，支付宝姓名：" + username + "，弹框分享，更新用户中心");
                    }

                    @Override
                    public void onError(String requestUrl, int code, String desc) {
                        super.onError(requestUrl, code, desc);
                        LogUtil.warn(logTag, "账号验证失败，支付宝账户：" + account + "，支付宝姓名：" + username + "，code：" + code + "，desc：" + desc);
                        // Errors from the pre-request use the same code mapping as the real
                        // withdrawal, so 8007 locks the fields here too.
                        handleWithdrawError(code, desc);
                    }
                }
        );
    }

    /**
     * Returning false from the share click keeps the dialog open while the share runs. The dismiss
     * listener shows the share-failed toast whenever the dialog is dismissed.
     */
    private void showShareHintDialog() {
        WithdrawHintDialog.newInstance()
                .setShareClickListener(new WithdrawHintDialog.OnShareClickListener() {
                    @Override
                    public boolean onShareClick(WithdrawHintDialog dialog) {
                        shareInviteLink();
                        // 不允许立即消失
                        return false;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 提示分享失败
                        ToastUtil.showShort(R.string.with_draw_share_failed_toast_text);
                    }
                })
                .showInActivity(this);
    }

    /**
     * 分享网页(邀请链接)到微信<br/>
     */
    private void shareInviteLink() {
        // The user's invite code is appended to the sign-up URL as the invite_code parameter. The
        // link is then shared asynchronously to the WeChat timeline scene, tagged with
        // WITHDRAW_SHARE_TRANSACTION.
        Map<String, String> params = new HashMap<>();
        params.put("invite_code", UserCenter.getInstance().getInviteCode());
        String weixinUrl = CommonParams.appendParams(WithdrawManager.SIGN_UP_URL, params);
        WXShare.create(this).shareWebpageAsync(
                weixinUrl,
                ResUtils.getString(R.string.common_share_title),
                ResUtils.getString(R.string.common_share_desc),
                "",
                SendMessageToWX.Req.WXSceneTimeline,
                WithdrawManager.WITHDRAW_SHARE_TRANSACTION);
    }
}
