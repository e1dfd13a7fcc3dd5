/*
 * Receives broadcasts from the ixintui push SDK and logs each one by action: message arrivals,
 * command results with their error when the code is nonzero, and notification clicks. Only a click
 * does more than log: IXintuiParser parses its message text, and when that yields an extra,
 * LauncherWeb opens the extra's type and url.
 */
package com.cytatro.inews.ixintui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.home.LauncherWeb;

/**
 * description:  爱信推的boradcastreceiver
 */
public class IXintuiBroadcastReceiver extends BroadcastReceiver {

    /**
     * Tag resolved once from LogTag.IXINTUI and shared by every log call in this receiver.
     */
    private static final String logTag = LogTag.IXINTUI.getTag();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.debug(logTag, "IXintuiBroadcastReceiver onReceive:" + action + " , the progressName:" + AndroidUtils
                .getCurrentProcessName());

        if (action.equals("com.ixintui.action.MESSAGE")) {
            String message = intent.getStringExtra("com.ixintui.MESSAGE");
            String addition = intent.getStringExtra("com.ixintui.ADDITION");
            LogUtil.debug(logTag, "message received, msg is: " + message + "extra: " + addition);
        } else if (action.equals("com.ixintui.action.RESULT")) {
            String command = intent.getStringExtra("com.ixintui.COMMAND");
            // A missing CODE extra counts as 0, so it is logged as success.
            if (intent.getIntExtra("com.ixintui.CODE", 0) != 0) {
                String error = intent.getStringExtra("com.ixintui.ERROR");
                LogUtil.debug(logTag, "command is: " + command + " result error: " + error);
            } else {
                LogUtil.debug(logTag, "command is: " + command + "result OK");
            }
            String result_addition = intent.getStringExtra("com.ixintui.ADDITION");
            // The addition extra is optional and is logged only when present.
            if (result_addition != null) {
                LogUtil.debug(logTag, "result extra: " + result_addition);
            }
        } else if (action.equals("com.ixintui.action.notification.CLICK")) {
            String message = intent.getStringExtra("com.ixintui.MESSAGE");
            LogUtil.debug(logTag, "notificatio click received, msg is: " + message);
            handleNotificationClick(context, message);

        } else {
            // Any other action is only logged.
            LogUtil.debug(logTag, "IXintuiBroadcastReceiver onReceive action: " + action);
        }
    }

    /**
     * 跳转站内
     * @param context
     * @param message
     */
    private void handleNotificationClick(Context context, String message) {
        // Nothing is launched when parsing yields null or the model carries no extra.
        IXintuiModel<IXintuiExtra> model = IXintuiParser.parse(message);
        if (model != null) {
            IXintuiExtra extra = model.extra;
            if (extra != null) {
                LauncherWeb.launchWeb(context, extra.type, extra.url);
            }
        }
    }

}
