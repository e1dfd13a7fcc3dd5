/*
 * Base dialog fragment that inflates a subclass layout once and keeps it for later view
 * re-creations. It feeds subclass hooks in lifecycle order: onArgumentsReady from onCreate,
 * initViews from onViewCreated, then initData with the cached view from onActivityCreated. Window
 * size, gravity and a transparent background are applied in onStart before the dialog shows. When
 * state is restored, a listener is looked up on the target fragment or host activity and handed to
 * onListenerAttached. Showing and dismissing are arranged so they do not throw once the activity's
 * state has been saved.
 */
package com.cytatro.common.widget.fragdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cytatro.common.log.LogUtil;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG = BaseDialogFragment.class.getSimpleName();
    /**
     * Built from this instance's hash code, so the lookup in showInActivity only matches a
     * fragment added under this same instance's tag.
     */
    private final String fragmentTag = getClass().getSimpleName() + hashCode();
    protected Context context;
    private DialogInterface.OnDismissListener dismissListener;
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            onArgumentsReady(arguments);
        } else {
            LogUtil.error(TAG, getClass().getSimpleName() + " arguments is null!");
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        handleSavedState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.debug(TAG, getClass().getSimpleName() + ":onCreateView");
        // The view outlives onDestroyView, so on re-creation it is detached from its old parent
        // first; returning a view that still has a parent would make the framework throw when
        // attaching it.
        if (contentView == null) {
            // A non-positive layout id leaves contentView null, so no view is returned and
            // initData is skipped later.
            if (getLayoutResId() > 0) {
                contentView = inflater.inflate(getLayoutResId(), container, false);
            } else {
                LogUtil.warn(TAG, getClass().getSimpleName() + " Fragment onCreateView getLayoutResId() < 0");
            }
        } else {
            if (contentView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData receives the cached contentView rather than the view passed to onViewCreated;
        // it runs after initViews.
        if (contentView != null) {
            initData(contentView);
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set before super.onStart, which is where DialogFragment shows the dialog, so the
            // size and gravity are in place when it appears.
            dialog.getWindow().setLayout(getWidth(), getHeight());
            // The transparent window background leaves any visible frame to the inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(getGravity());
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Both references are dropped so a destroyed fragment holds neither the host context nor
        // the caller's listener.
        context = null;
        dismissListener = null;
        super.onDestroy();
    }

    /**
     * 默认从参数中获取数据，子类要的话去实现
     *
     * @param arguments
     */
    protected void onArgumentsReady(Bundle arguments) {
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // super.show commits a normal transaction, which throws IllegalStateException after
            // onSaveInstanceState. The fallback adds the fragment with a null tag and allows state
            // loss, so a fragment shown this way cannot later be found by fragmentTag.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, null);
            ft.commitAllowingStateLoss();
        }
    }

    public void showInActivity(FragmentActivity activity) {
        // Does nothing when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            BaseDialogFragment tempFragment = (BaseDialogFragment) fragmentManager.findFragmentByTag(fragmentTag);
            if (tempFragment != null) {
                LogUtil.debug(TAG, "BaseDialogFragment show, fragment not null, dismiss!");
                // Removes an earlier showing registered under this tag before adding again, so the
                // same tag is not added twice.
                tempFragment.dismiss();
            }
            show(fragmentManager, fragmentTag);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The context is cleared before the caller's listener runs, so the listener must not rely
        // on this fragment's context.
        context = null;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss-tolerant path, so it does not throw after the
        // host has saved its state.
        super.dismissAllowingStateLoss();
    }

    private void handleSavedState(Bundle savedInstanceState) {
        // A null bundle means a first creation, so there is nothing to reattach; only a restore
        // re-resolves the listener.
        if (savedInstanceState == null) {
            LogUtil.debug(TAG, "onCreate savedInstanceState is null");
        } else {
            LogUtil.warn(TAG, "onCreate savedInstanceState is not null!!!");
            BaseDialogListener savedListener = findListener(BaseDialogListener.class);
            if (savedListener != null) {
                onListenerAttached(savedListener);
            }
        }
    }

    /**
     * 查找绑定的监听器
     *
     * @param listenerClass 监听器的类型
     * @param <T>           监听器的子类
     * @return 返回指定类型的监听器
     */
    private <T> T findListener(Class<T> listenerClass) {
        // The target fragment is checked before the host activity, and the first one whose class
        // implements listenerClass is returned. The isAssignableFrom check is what makes the
        // unchecked cast hold.
        Object target = getTargetFragment();
        if (target != null && listenerClass.isAssignableFrom(target.getClass())) {
            return (T) target;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && listenerClass.isAssignableFrom(activity.getClass())) {
            return (T) activity;
        }
        return null;
    }

    /**
     * 外部Activity或者Fragment向BaseDialogListener发送事件需要在这个方法加
     *
     * @param listener BaseDialogFragment子类向外部Activity或者Fragment发送事件的接口
     */
    protected void onListenerAttached(BaseDialogListener listener) {
    }

    /**
     * Empty marker type; findListener returns the target fragment or activity only if it
     * implements this interface.
     */
    public interface BaseDialogListener {

    }

    /**
     * 子类必须实现的方法
     */
    protected abstract int getLayoutResId();

    protected abstract void initViews(View rootView);

    protected abstract void initData(View rootView);
}
