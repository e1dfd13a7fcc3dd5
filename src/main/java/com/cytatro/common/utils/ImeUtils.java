/*
 * Static helpers that show, hide or suppress the soft keyboard through the system
 * InputMethodManager. Show and hide both fetch the service from the given context and quietly do
 * nothing when the context, view or service is null; hide also returns whether the request went
 * through. The suppression helper keeps the activity window's keyboard hidden and, depending on
 * the platform level, turns off keyboard-on-focus for the input box by reflection or falls back to
 * a null input type.
 */
package com.cytatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 软键盘隐藏显示<br/>
 * <p>
 */
public class ImeUtils {
    /**
     * 显示软键盘
     */
    public static void showSoftInput(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags of 0 request a normal show, with neither the implicit nor the forced
                // option.
                imm.showSoftInput(view, 0);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public static boolean hideSoftInput(Context context, View view) {
        boolean success = false;
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // When no view is active in the input method, nothing is called and the result stays
            // false.
            if (imm != null && imm.isActive()) {
                // The view's window token picks the window whose keyboard is closed; the call's
                // boolean result becomes the return value.
                success = imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
        return success;
    }

    /**
     * 给Activity的主窗口和指定输入框控件加上NoSoftInput模式标志<br/>
     * 并禁止获得焦点时展示系统软键盘
     */
    public static void disableSoftInput(Activity activity, EditText editText) {
        // Asks the window to keep the keyboard hidden whenever it gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        // The platform method has one name from 4.1 and another on 4.0; below 4.0 methodName stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {// 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {// 4.0
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            // With no method to call, TYPE_NULL makes the box non-editable by keyboard, so
            // focusing it does not bring one up.
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // getMethod looks up only public methods, including those inherited from TextView.
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // A missing method falls back to TYPE_NULL; the other failures below are only
                // printed and leave the input box unchanged.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
