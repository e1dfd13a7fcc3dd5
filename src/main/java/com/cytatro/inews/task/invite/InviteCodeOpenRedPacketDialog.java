/*
 * Dialog fragment that shows a packet amount followed by the yuan unit. newInstance puts the
 * amount into the arguments bundle under "money". onArgumentsReady reads it into the money field,
 * and initData displays it. initData therefore needs both money and the views found in initViews
 * to be set first. The dialog cannot be cancelled, so the confirm button is the way to close it,
 * and closing it fires whatever dismiss listener the host attached.
 */
package com.cytatro.inews.task.invite;

import android.os.Bundle;
import android.view.View;

import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.widget.InewsImageView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;

/**
 * 打开红包  -- 弹出 dialog (师父红包)
 */

public final class InviteCodeOpenRedPacketDialog extends BaseDialogFragment implements View.OnClickListener {
    private double money;

    private InewsImageView ivRedPacket, btnSure;
    private InewsTextView tvRedPacketMoney;

    /**
     * Passing the amount through setArguments rather than a constructor lets Android restore it
     * when it recreates the fragment.
     */
    public static InviteCodeOpenRedPacketDialog newInstance(double money) {
        Bundle bundle = new Bundle();
        InviteCodeOpenRedPacketDialog fragment = new InviteCodeOpenRedPacketDialog();
        bundle.putDouble("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_invite_code_open_red_packet;
    }

    @Override
    protected void initViews(View view) {
        // Back presses and outside taps no longer close the dialog.
        setCancelable(false);
        ivRedPacket = (InewsImageView) view.findViewById(R.id.iv_enter_invite_code_red_packet);
        tvRedPacketMoney = (InewsTextView) view.findViewById(R.id.iv_enter_invite_code_red_packet_money);
        btnSure = (InewsImageView) view.findViewById(R.id.btn_master_red_packet_opened_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // The key must match the one used in newInstance; Bundle.getDouble returns 0.0 when the
        // key is missing.
        money = arguments.getDouble("money");
    }

    @Override
    protected void initData(View view) {
        // Double-to-string concatenation, so 0.1 shows as "0.1" and 1.0 shows as "1.0" before the
        // unit string.
        tvRedPacketMoney.setText(money + ResUtils.getString(R.string.common_unit_yuan));
        ivRedPacket.setOnClickListener(this);//打开红包
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id acts; dismiss() triggers the host's OnDismissListener, which in
        // EnterInviteActivity finishes that activity.
        switch (v.getId()) {
            case R.id.btn_master_red_packet_opened_sure://确定
                dismiss();
                break;
        }
    }
}
