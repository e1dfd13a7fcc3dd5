/*
 * Runs the new-user red packet dialog, which switches from an unopened packet to an opened one
 * showing the amount. The amount starts from the "money" argument and can be replaced by setMoney,
 * while initViews binds the views and initData fills the label. Taps on close, open and confirm go
 * to an outside listener with codes 1, 2 and 3, and a true return dismisses the dialog. A user who
 * is not logged in is sent to the login screen first. After a successful login, the dialog claims
 * the packet from the server itself and flips to the opened state, or dismisses with a toast on
 * error.
 */
package com.cytatro.inews.home.redpacket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.InewsImageView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.eventbus.EventbusManager;
import com.cytatro.inews.common.eventbus.RedPacketEventMessage;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.home.redpacket.model.NewUserRedPacketGetResponse;
import com.cytatro.inews.home.redpacket.model.NewUserRedPacketRequest;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.login.LoginActivity;

/**
 * 新手红包弹框：点击红包后变成 打开红包 
 */
public final class NewUserRedPacketDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = LogTag.HOME.getTag();
    private InewsImageView ivUnopen;
    private InewsImageView ivUnopenClose;
    private InewsImageView btnUnopen;
    private InewsImageView ivOpened;
    private InewsTextView tvOpenedMoney;
    private InewsImageView btnOpenedSure;
    /**
     * The amount shown on the opened packet, followed by the yuan unit text. It is set from the
     * arguments or by setMoney.
     */
    private double money;

    public static NewUserRedPacketDialog newInstance(double money) {

        Bundle args = new Bundle();
        NewUserRedPacketDialog fragment = new NewUserRedPacketDialog();
        args.putDouble("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_new_user_red_packet;
    }

    @Override
    protected void initViews(View contentView) {
        ivUnopen = (InewsImageView) contentView.findViewById(R.id.iv_new_user_red_packet_unopen);
        ivUnopenClose = (InewsImageView) contentView.findViewById(R.id.iv_new_user_red_packet_unopen_close);
        btnUnopen = (InewsImageView) contentView.findViewById(R.id.btn_new_user_red_packet_unopen);
        ivOpened = (InewsImageView) contentView.findViewById(R.id.iv_new_user_red_packet_opened);
        tvOpenedMoney = (InewsTextView) contentView.findViewById(R.id.iv_new_user_red_packet_opened_money);
        btnOpenedSure = (InewsImageView) contentView.findViewById(R.id.btn_new_user_red_packet_opened_sure);
        ivUnopenClose.setOnClickListener(this);
        btnUnopen.setOnClickListener(this);
        btnOpenedSure.setOnClickListener(this);
        // Back presses and outside touches do not close the dialog, so it closes only through
        // dismiss().
        setCancelable(false);
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // A missing key yields 0.0, which initData would show as "0.0" followed by the unit.
        money = arguments.getDouble("money");

    }

    @Override
    protected void initData(View contentView) {
        // The double is concatenated as is, so 2 shows as "2.0" and 1.5 as "1.5" before the yuan
        // unit text.
        tvOpenedMoney.setText(money + ResUtils.getString(R.string.common_unit_yuan));
    }

    public void setMoney(double money) {
        // Amounts that are zero or negative are ignored, so a server value of 0 keeps the previous
        // amount.
        if (money <= 0) return;
        this.money = money;
        // The label is null until initViews has run. Before that only the field is updated, for
        // initData to display.
        if (tvOpenedMoney != null) {
            tvOpenedMoney.setText(money + ResUtils.getString(R.string.common_unit_yuan));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_user_red_packet_unopen:
                openRedPacket();
                break;
            case R.id.iv_new_user_red_packet_unopen_close:
                // Code 1 is the close icon. The listener decides whether the dialog dismisses, and
                // with no listener the tap does nothing.
                if (buttonClickListener != null) {
                    if (buttonClickListener.onButtonClick(this, 1))
                        dismiss();
                }
                break;
            case R.id.btn_new_user_red_packet_opened_sure:
                if (buttonClickListener != null) {
                    // Code 3 is the confirm button on the opened packet.
                    if (buttonClickListener.onButtonClick(this, 3))
                        dismiss();
                }
                // This is set whether or not the listener dismissed the dialog, and onDismiss
                // later reports it to the close listener.
                confirmed = true;
                break;
        }
    }

    /**
     * 未打开红包-点击
     */
    private void openRedPacket() {
        //if 判断用户未登录
        if (!UserCenter.getInstance().isLogin()) {
            // Request code 10086 routes the login result back to onActivityResult in this
            // fragment, and the dialog stays open while login runs.
            Intent data = LoginActivity.createIntent(getActivity(), true);
            startActivityForResult(data, 10086);
            getActivity().overridePendingTransition(R.anim.anim_activity_enter, 0);
            return;
        }

        //已登录，拆红包
        if (buttonClickListener != null) {
            // When the user is already logged in, the dialog does not claim the packet itself;
            // code 2 leaves that to the listener.
            if (buttonClickListener.onButtonClick(this, 2))
                dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10086:
                // With no result Intent, or a false login flag, nothing happens and the unopened
                // packet stays on screen.
                if (data != null) {
                    boolean isLoginSuccess = data.getBooleanExtra("key_login_success", false);
                    LogUtil.debug(TAG, "弹出登录，是否登录成功：" + isLoginSuccess);
                    if (isLoginSuccess) {
                        requestRedPacket(this);
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * The callback works on the passed dialog, which is this instance when called from
     * onActivityResult.
     */
    private void requestRedPacket(final NewUserRedPacketDialog dialog) {
        // Claims the packet with a DELETE on /yuedu/redpacket, using the shared request object.
        NetManager.getInstance()
                .delete("/yuedu/redpacket", NewUserRedPacketRequest.instance,
                        NewUserRedPacketGetResponse.class, null,
                        new DefaultNetCallback<NewUserRedPacketGetResponse>() {
                            @Override
                            public void onSuccess(String url, NewUserRedPacketGetResponse entity, String desc) {
                                // setMoney runs before showState(1), so the opened view appears
                                // with the server amount, unless that amount is not positive.
                                dialog.setMoney(entity.getMoney());
                                dialog.showState(1);
                                LogUtil.debug(TAG, "用户已登录，打开新手红包，从服务器领取" + entity.getMoney() + "，存入余额");
                            }

                            @Override
                            public void onError(final String url, final int code, final String desc) {
                                super.onError(url, code, desc);
                                // Every error closes the dialog first. Code 9002 picks the
                                // already-claimed message, and any other code shows the failure
                                // message and posts a RedPacketEventMessage carrying 1000.
                                dialog.dismiss();
                                boolean showToast = code == 9002;
                                if (showToast) {
                                    ToastUtil.showShort(R.string.new_user_red_packet_already_get_text);
                                    LogUtil.error(TAG, "【dialog】用户已登录，打开新手红包，从服务器领取红包失败，新手红包已经领取，弹出toast提示，code：" + code + "，desc：" + desc
                                            + "，url：" + url);
                                } else {
                                    ToastUtil.showShort(R.string.new_user_red_packet_get_failed_text);
                                    EventbusManager.post(new RedPacketEventMessage<>(1000));
                                    LogUtil.error(TAG, "【dialog】用户已登录，打开新手红包，从服务器领取红包失败，弹出toast提示，隐藏到右侧 code："
                                            + code + "，desc：" + desc + "，url：" + url);
                                }
                            }
                        });
    }

    /**
     * State 1 shows only the opened packet views and state 2 only the unopened ones, while any
     * other value changes nothing. Call this only after initViews, since the views are used
     * without null checks.
     */
    public void showState(int state) {
        switch (state) {
            case 1:
                btnUnopen.setVisibility(View.GONE);
                ivUnopen.setVisibility(View.GONE);
                ivUnopenClose.setVisibility(View.GONE);
                ivOpened.setVisibility(View.VISIBLE);
                tvOpenedMoney.setVisibility(View.VISIBLE);
                btnOpenedSure.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnUnopen.setVisibility(View.VISIBLE);
                ivUnopen.setVisibility(View.VISIBLE);
                ivUnopenClose.setVisibility(View.VISIBLE);
                ivOpened.setVisibility(View.GONE);
                tvOpenedMoney.setVisibility(View.GONE);
                btnOpenedSure.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    //====================================================================================listener
    private OnDialogButtonClickListener buttonClickListener;
    /**
     * Records whether the confirm button was tapped, and is passed to OnCloseDialogListener on
     * dismiss.
     */
    private boolean confirmed;
    private OnCloseDialogListener closeListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            // This runs on each dismissal, whatever caused it, with confirmed telling a confirm
            // tap apart from a close or an error.
            closeListener.onClose(dialog, confirmed);
        }
    }

    public interface OnCloseDialogListener {
        void onClose(final DialogInterface dialog, boolean confirmed);
    }

    public interface OnDialogButtonClickListener {
        /**
         * Return true to make the dialog dismiss itself. The value of which is 1 for close, 2 for
         * open while logged in and 3 for confirm.
         */
        boolean onButtonClick(final NewUserRedPacketDialog dialog, final int which);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public NewUserRedPacketDialog setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }
}
