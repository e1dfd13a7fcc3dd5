/*
 * Wires the enter-invite-code screen into an EnterInviteActivity. The constructor looks up the
 * head view, code input, info text and open-red-packet button by resource id and stores them in
 * the activity's fields. It also routes clicks on the open-red-packet and copy buttons to the
 * activity's onViewClicked, passing the clicked view. unbind reverses all of this and may run only
 * once per binding.
 */
package com.cytatro.inews.task.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsButton;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;

/**
 * 输入邀请码界面快速绑定
 */

public class EnterInviteActivity_ViewBinding<T extends EnterInviteActivity> implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    protected T target;
    private View openRedPacketView;
    private View copyView;

    public EnterInviteActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws, with a message naming the field, if the id is absent from source or
        // the view has a different type.
        target.mCommonHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mCommonHeadView'", CommonHeadView.class);
        target.mEtEnterInviteCode = finder.findRequiredViewAsType(source, R.id.et_enter_invite_code, "field 'mEtEnterInviteCode'", ClearEditText.class);
        target.mTvInviteCodeInfo = finder.findRequiredViewAsType(source, R.id.tv_invite_code_info, "field 'mTvInviteCodeInfo'", InewsTextView.class);

        // A single lookup serves both the field and the click listener, so the view is found once
        // and then cast.
        openRedPacketView = finder.findRequiredView(source, R.id.btn_enter_invite_code_open_red_packet, "field 'mBtnOpenRedPacket' and method 'onViewClicked'");
        target.mBtnOpenRedPacket = finder.castView(openRedPacketView, R.id.btn_enter_invite_code_open_red_packet, "field 'mBtnOpenRedPacket'", InewsButton.class);
        // The debouncing listener ignores rapid repeat clicks, so one burst of taps reaches
        // onViewClicked once.
        openRedPacketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The copy button has no activity field and is held only so its listener can be removed in
        // unbind.
        copyView = finder.findRequiredView(source, R.id.btn_enter_invite_code_copy, "method 'onViewClicked'");
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target null and throws before it touches views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommonHeadView = null;
        target.mEtEnterInviteCode = null;
        target.mTvInviteCodeInfo = null;
        target.mBtnOpenRedPacket = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        openRedPacketView.setOnClickListener(null);
        openRedPacketView = null;
        copyView.setOnClickListener(null);
        copyView = null;

        this.target = null;
    }
}
