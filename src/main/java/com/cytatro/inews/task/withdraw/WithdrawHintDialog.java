/*
 * Shows a withdrawal hint popup with a title, message and OK button from its layout, and each time
 * the dialog starts it resizes the window to three quarters of the screen width. A tap on OK goes
 * to an optional OnShareClickListener set through the chainable setter. The dialog closes itself
 * only when that listener exists and returns false.
 */
package com.cytatro.inews.task.withdraw;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;

public class WithdrawHintDialog extends BaseDialogFragment implements View.OnClickListener {
    private InewsTextView titleView;

    private InewsTextView msgView;

    private InewsTextView okView;

    /**
     * Stays null until setShareClickListener is called, and while null a tap on OK leaves the
     * dialog open.
     */
    private OnShareClickListener shareClickListener;


    public static WithdrawHintDialog newInstance() {
        Bundle arguments = new Bundle();

        WithdrawHintDialog hintDialog = new WithdrawHintDialog();
        hintDialog.setArguments(arguments);
        return hintDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_width_draw_submit;
    }

    @Override
    protected void initViews(View view) {
        this.titleView = (InewsTextView) view.findViewById(R.id.tv_title);
        this.msgView = (InewsTextView) view.findViewById(R.id.tv_msg);
        this.okView = (InewsTextView) view.findViewById(R.id.tv_btn_ok);
        // The dialog itself receives the click, and onClick tells the views apart by id.
        this.okView.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can return null, so the sizing step is skipped in that case instead of
        // failing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // The int cast truncates the width: a display 1079 pixels wide gives 809.25, so 809
            // pixels. The height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_ok:
                // A true return means the listener has taken over and the dialog stays open. A
                // false return dismisses it.
                if (shareClickListener != null && !shareClickListener.onShareClick(this)) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public WithdrawHintDialog setShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
        return this;
    }

    public interface OnShareClickListener {
        /**
         * 点击确认按钮
         *
         * @param dialog 提示弹窗实例
         * @return 为true时此方法拦截后续的操作
         */
        boolean onShareClick(WithdrawHintDialog dialog);
    }
}
