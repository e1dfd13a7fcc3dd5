/*
 * Handles a session that was taken over on another device: it logs the user's mobile number, shows
 * a short expiry toast, logs the user out, then opens the login screen.
 */
package com.cytatro.inews.common.http;

import android.content.Intent;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.login.LoginActivity;

public class NetHelper {
    private static final String logTag = LogTag.NET.getTag();

    public static void handleKickedOut() {
        LogUtil.info(logTag, "您当前账号已在其他设备登录，您被挤掉线：" +
                UserCenter.getInstance().getMobile());
        ToastUtil.showShort(R.string.login_expire_toast_text);
        UserCenter.getInstance().logout();
        Intent intent = new Intent(RunningContext.getContext(), LoginActivity.class);
        // Android requires this flag when startActivity is called from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RunningContext.getContext().startActivity(intent);
    }
}
