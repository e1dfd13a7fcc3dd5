/*
 * Shows and hides a guide popup inflated from guide_view_home, placed at the bottom-right of a
 * parent view and lifted above any navigation bar. The constructor builds one PopupWindow, and
 * show and dismiss reuse that same window on every call. show only logs a warning and draws
 * nothing when the parent or activity is null, or when the activity is finishing or destroyed.
 */
package com.cytatro.inews.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.inews.R;

/**
 * <p>
 * 首页引导提示
 */

public final class HomeGuidePopupWindowManager {

    private Activity activity;
    private PopupWindow popupWindow;

    public HomeGuidePopupWindowManager(Activity activity) {
        this.activity = activity;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.guide_view_home, null);
        popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fully transparent ColorDrawable, so the window adds no visible background behind the
        // wrap-content layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches off and no focus, the popup does not take key input or focus away
        // from the activity underneath.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
    }

    public void show(View parent) {
        if (parent == null || activity == null) {
            LogUtil.warn("guide", "HomeGuidePopupWindowManager show parent or mContext is null");
        } else if (activity.isFinishing()) {
            LogUtil.warn("guide", "HomeGuidePopupWindowManager show activity isFinishing");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
            // A second show while the guide is visible only refreshes the window and does not
            // place it again.
            if (popupWindow.isShowing()) {
                popupWindow.update();
            } else {
                int gravity = Gravity.BOTTOM | Gravity.RIGHT;
                int navBarHeight = 0;
                boolean hasNavBar = AndroidUtils.hasNavigationBar(activity);
                LogUtil.debug("guide", "是否有navigation bar：" + hasNavBar);
                if (hasNavBar) {
                    navBarHeight = AndroidUtils.getNavigationBarHeight(activity);
                    LogUtil.debug("guide", "navigation bar高度：" + navBarHeight);
                }
                // With BOTTOM|RIGHT gravity, x and y are offsets inward from the right and bottom
                // edges; for example, a 48 px navigation bar and dpToPx(50) of 150 px give y =
                // 198.
                int x = AndroidUtils.dpToPx(8.0F);

                // keep the guide above the navigation bar
                int y = navBarHeight + AndroidUtils.dpToPx(50.0F);
                LogUtil.debug("guide", "home tab me guide x: " + x + "，y:" + y);

                popupWindow.showAtLocation(parent, gravity, x, y);
            }
        } else {
            LogUtil.warn("guide", "HomeGuidePopupWindowManager show activity isDestroyed");
        }
    }

    /**
     * Only dismisses a visible window, so calling it while the guide is hidden does nothing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
