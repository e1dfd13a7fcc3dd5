/*
 * Shows a full-width dialog at the bottom of the screen with a text field prefilled from the
 * content argument, and two buttons that report the edited text to a listener. newInstance puts
 * the content into the arguments and onArgumentsReady reads it back. initViews then finds the
 * views, and initData fills the field and opens the keyboard after a short delay. The listener
 * decides whether a click closes the dialog. dismiss also hides the keyboard, and onDestroyView
 * drops the pending keyboard task.
 */
package com.cytatro.inews.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cytatro.common.utils.ImeUtils;
import com.cytatro.common.utils.ScreenUtil;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;

public final class EditInfoBottomDialog extends BaseDialogFragment implements View.OnClickListener {

    private OnDialogButtonClickListener buttonClickListener;

    private Handler handler;

    private ClearEditText editText;

    private InewsTextView cancelButton;

    private InewsTextView okButton;

    private String content;

    public static EditInfoBottomDialog newInstance(String content) {
        Bundle bundle = new Bundle();
        EditInfoBottomDialog dialog = new EditInfoBottomDialog();
        bundle.putString("key_content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_edit_info_bttom;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        content = arguments.getString("key_content");
    }

    @Override
    protected void initViews(View root) {
        editText = (ClearEditText) root.findViewById(R.id.et_edit_info);
        cancelButton = (InewsTextView) root.findViewById(R.id.tv_edit_info_cancel);
        okButton = (InewsTextView) root.findViewById(R.id.tv_edit_info_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData(View root) {
        editText.setText(content);
        // Puts the cursor after the last character. content must be non-null here, because its
        // length is read directly.
        editText.setSelection(content.length());
        handler = new Handler();
        // The keyboard request is delayed by 200 ms rather than made during setup. The handler is
        // kept so onDestroyView can remove the task if the view is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImeUtils.showSoftInput(getActivity(), editText);
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // edge.
        lp.width = ScreenUtil.getScreenWidth(getActivity());
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // which is 1 for cancel and 2 for ok, and edit and hint carry the current text and the
        // original content. The dialog closes only when the listener returns true, so with no
        // listener set, neither button closes it.
        switch (v.getId()) {
            case R.id.tv_edit_info_cancel:
                if (buttonClickListener != null)
                    if (buttonClickListener.onButtonClick(this, 1, editText.getText().toString(), content))
                        dismiss();
                break;
            case R.id.tv_edit_info_ok:
                if (buttonClickListener != null)
                    if (buttonClickListener.onButtonClick(this, 2, editText.getText().toString(), content))
                        dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard that initData opened.
        ImeUtils.disableSoftInput(getActivity(), editText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the delayed keyboard task so it cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    public EditInfoBottomDialog setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    public interface OnDialogButtonClickListener {

        /**
         * Return true to close the dialog.
         */
        boolean onButtonClick(EditInfoBottomDialog dialog, int which, String edit, String hint);
    }
}
