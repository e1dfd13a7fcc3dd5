/*
 * Shows a general-purpose dialog with either a title and message or a custom layout, plus up to
 * two buttons, all configured through a Parcelable Builder. newInstance stores the Builder in the
 * fragment arguments under DIALOG_DATA, and onCreate reads it back and copies its listeners.
 * initViews then finds the views and initData applies the settings; initData relies on views found
 * in initViews, so initViews must run first. Listeners are not written to the Parcel, so a Builder
 * restored from saved state carries none, and they must be attached again through the setters or
 * onListenerAttached. A button click dismisses the dialog unless its listener returns true.
 */
package com.cytatro.inews.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;

public class CommonDialogFragment extends BaseDialogFragment {

    /**
     * Null when the arguments lack DIALOG_DATA; initViews and initData then return early and leave
     * the layout as inflated.
     */
    private Builder builder;

    private LinearLayout contentLayout;

    private View buttonDivider;

    private View buttonLayout;

    private AppCompatTextView negativeButton;

    private AppCompatTextView positiveButton;

    /**
     * Set from the Builder in onCreate, from the setters, or from onListenerAttached. When it is
     * null, a click on that button just dismisses the dialog.
     */
    private DialogOnClickListener negativeListener;

    private DialogOnClickListener positiveListener;

    private OnDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            builder = bundle.getParcelable("DIALOG_DATA");
            if (builder != null) {
                // These calls overwrite any listener given through the setters before onCreate
                // ran, even when the Builder's listener is null, as it is for a Builder restored
                // from a Parcel.
                setPositiveListener(builder.positiveListener);
                setNegativeListener(builder.negativeListener);
                setOnDismissListener(builder.dismissListener);
            } else {
                LogUtil.error(TAG, "onCreate mBuilder is null,savedInstanceState is null : " + (savedInstanceState == null));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dialog_common_layout;
    }

    /**
     * 对外提供的获取实例的方法
     */
    public static CommonDialogFragment newInstance(Builder builder) {
        // The Builder goes into the arguments so the framework can restore it when the fragment is
        // recreated. Only the fields written in writeToParcel survive that round trip.
        Bundle bundle = new Bundle();
        CommonDialogFragment dialog = new CommonDialogFragment();
        bundle.putParcelable("DIALOG_DATA", builder);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * 通知关闭监听
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    /**
     * 设置内容区域的宽度为屏幕宽度的3/4
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: on a screen 1080 pixels wide the window becomes 810 pixels wide; the height
            // wraps the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * 设置对话框背景
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is used here without a null check, so this fragment has to be shown as a
        // dialog, not added as an embedded fragment.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_white_round_circle_bg);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化控件
     *
     * @param root 根布局
     */
    @Override
    protected void initViews(View root) {
        if (root == null || builder == null) {
            return;
        }
        // cancelable defaults to false in Builder, so back presses and outside taps do not close
        // the dialog unless the Builder sets it to true.
        setCancelable(builder.cancelable);

        contentLayout = (LinearLayout) root.findViewById(R.id.content_layout);

        negativeButton = (AppCompatTextView) root.findViewById(R.id.btn_negative);
        positiveButton = (AppCompatTextView) root.findViewById(R.id.btn_positive);

        buttonLayout = root.findViewById(R.id.btn_layout);
        buttonDivider = root.findViewById(R.id.view_button_line);
    }

    /**
     * 布局加载完成之后处理的事
     *
     * @param root 根布局
     */
    @Override
    protected void initData(View root) {
        if (root == null || builder == null) {
            return;
        }

        // When customLayout is false, the built-in title and message views are used, and each is
        // hidden when its text is blank. Otherwise contentLayout is emptied and replaced by the
        // view inflated from layoutResId.
        if (!builder.customLayout) {
            TextView title = (TextView) root.findViewById(R.id.tv_title);
            if (!StringUtils.isBlank(builder.title)) {
                title.setVisibility(View.VISIBLE);
                title.setText(builder.title);
            } else {
                title.setVisibility(View.GONE);
            }
            final TextView message = (TextView) root.findViewById(R.id.tv_message);
            if (!StringUtils.isBlank(builder.message)) {
                message.setText(builder.message);
                message.setVisibility(View.VISIBLE);
            } else {
                message.setVisibility(View.GONE);
            }
        } else {
            contentLayout.removeAllViews();
            View view = View.inflate(getContext(), builder.layoutResId, null);
            contentLayout.addView(view);
        }

        if (builder.showNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            // Blank text leaves the label that the layout already has.
            if (!StringUtils.isBlank(builder.negativeText)) {
                negativeButton.setText(builder.negativeText);
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 监听器返回 true 表示已自行处理，不关闭对话框
                    boolean dismissEnable = negativeListener != null ? !negativeListener.onClick(CommonDialogFragment.this, DialogInterface.BUTTON_NEGATIVE, builder.requestCode) : true;
                    if (dismissEnable) {
                        dismiss();
                    }
                }
            });
            // A value of 0 means no color was chosen. Any other value is passed to
            // ResUtils.getColor as a color resource id.
            if (builder.negativeTextColor != 0) {
                negativeButton.setTextColor(ResUtils.getColor(builder.negativeTextColor));
            }

        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (builder.showPositive) {
            positiveButton.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(builder.positiveText)) {
                positiveButton.setText(builder.positiveText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the negative button: no listener, or a listener that returns
                    // false, closes the dialog. requestCode lets one listener tell several dialogs
                    // apart.
                    boolean dismissEnable = positiveListener != null ?
                            !positiveListener.onClick(CommonDialogFragment.this, DialogInterface.BUTTON_POSITIVE, builder.requestCode) : true;
                    if (dismissEnable) {
                        dismiss();
                    }
                }
            });
            if (builder.positiveTextColor != 0) {
                positiveButton.setTextColor(ResUtils.getColor(builder.positiveTextColor));
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // The button row is hidden only when both buttons are hidden, and the divider shows only
        // when both are visible. Example: setNegativeButton("", l) leaves only the positive
        // button, so the row shows and the divider hides.
        if (!builder.showNegative && !builder.showPositive) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (builder.showNegative && builder.showPositive) {
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            buttonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches listeners after build, since they cannot travel in the Parcel; a call made before
     * onCreate is replaced by the Builder's listener.
     */
    public void setNegativeListener(DialogOnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(DialogOnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Return true to keep the dialog open, or false to let the click close it. which is
     * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
     */
    public interface DialogOnClickListener extends BaseDialogListener {
        boolean onClick(CommonDialogFragment dialog, int which, int requestCode);
    }

    public interface OnDismissListener extends BaseDialogListener {
        void onDismiss(CommonDialogFragment dialog);
    }


    @Override
    protected void onListenerAttached(BaseDialogListener l) {
        // A single DialogOnClickListener handles both buttons and tells them apart by which. Other
        // listener types, including OnDismissListener, are not taken here.
        if (l instanceof DialogOnClickListener) {
            this.negativeListener = (DialogOnClickListener) l;
            this.positiveListener = (DialogOnClickListener) l;
        }
    }

    /**
     * Holds the dialog settings in package-private fields that the fragment reads directly. Only
     * strings, ints and flags are parceled; listeners live only on the in-memory instance.
     */
    public final static class Builder implements Parcelable {

        /**
         * Rebuilds a Builder through the Parcel constructor, so any restored Builder has null
         * listeners.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return createBuilder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return createBuilderArray(size);
            }

            public Builder createBuilder(Parcel in) {
                return new Builder(in);
            }


            public Builder[] createBuilderArray(int size) {
                return new Builder[size];
            }
        };
        String title;
        String message;
        /**
         * The default labels are read from string resources when the Builder is constructed, not
         * when the dialog is shown.
         */
        String negativeText = ResUtils.getString(R.string.fragment_dialog_cancel);
        String positiveText = ResUtils.getString(R.string.fragment_dialog_ok);
        int negativeTextColor;
        int positiveTextColor;
        boolean showNegative = true;
        boolean showPositive = true;
        boolean cancelable = false;
        DialogOnClickListener positiveListener;
        DialogOnClickListener negativeListener;
        OnDismissListener dismissListener;
        int requestCode;
        boolean customLayout = false;
        int layoutResId;

        public Builder() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, with positiveTextColor
         * before negativeTextColor in both. Any new field must be added at the same position in
         * both methods.
         */
        protected Builder(Parcel in) {
            title = in.readString();
            message = in.readString();
            negativeText = in.readString();
            positiveText = in.readString();
            positiveTextColor = in.readInt();
            negativeTextColor = in.readInt();
            showNegative = in.readByte() != 0;
            showPositive = in.readByte() != 0;
            cancelable = in.readByte() != 0;
            requestCode = in.readInt();
            customLayout = in.readByte() != 0;
            layoutResId = in.readInt();
        }



        /**
         * Resource id 0 is rejected with an exception instead of being looked up.
         */
        public Builder setMessage(int message) {
            if (message == 0)
                throw new IllegalArgumentException("the title string id must not be 0!");
            this.message = ResUtils.getString(message);
            return this;
        }

        /**
         * Turns the id into text and calls the String overload, so a resource whose text is blank
         * hides the button.
         */
        public Builder setPositiveButton(int positiveText, DialogOnClickListener positiveListener) {
            setPositiveButton(ResUtils.getString(positiveText), positiveListener);
            return this;
        }

        /**
         * Blank text hides the button instead of showing an empty label; the listener is stored
         * either way.
         */
        public Builder setNegativeButton(String negativeText, DialogOnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            this.negativeText = negativeText;
            if (StringUtils.isBlank(negativeText)) {
                this.showNegative = false;
            } else {
                this.showNegative = true;
            }
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogOnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            this.positiveText = positiveText;
            if (StringUtils.isBlank(positiveText)) {
                this.showPositive = false;
            } else {
                this.showPositive = true;
            }
            return this;
        }

        /**
         * 设置请求码，点击按钮时回调给监听器
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Keeps the current negativeText, which by default is the cancel string, and only replaces
         * the listener. If the text was made blank earlier, the button stays hidden.
         */
        public Builder setNegativeButton(DialogOnClickListener negativeListener) {
            return setNegativeButton(this.negativeText, negativeListener);
        }

        /**
         * Same as calling newInstance(this): the Builder itself becomes the fragment's argument.
         */
        public CommonDialogFragment build() {
            return newInstance(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(negativeText);
            dest.writeString(positiveText);
            dest.writeInt(positiveTextColor);
            dest.writeInt(negativeTextColor);
            dest.writeByte((byte) (showNegative ? 1 : 0));
            dest.writeByte((byte) (showPositive ? 1 : 0));
            dest.writeByte((byte) (cancelable ? 1 : 0));
            dest.writeInt(requestCode);
            dest.writeByte((byte) (customLayout ? 1 : 0));
            dest.writeInt(layoutResId);
        }
    }
}
