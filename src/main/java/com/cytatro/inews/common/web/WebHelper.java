/*
 * Static helpers for the app's web pages. They tag URLs with the current network type, register
 * the JS bridge plugin, and build an AgentWeb view inside a container. The remaining helpers
 * forward pause, resume and destroy to that view's web lifecycle, and they do nothing when given a
 * null AgentWeb.
 */
package com.cytatro.inews.common.web;

import android.widget.FrameLayout;

import com.just.library.AgentWeb;
import com.cytatro.common.utils.HttpUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.web.plugin.Plugin;

import java.util.HashMap;

/**
 * 做最简单的封装
 */

public final class WebHelper {
    /**
     * Appends w=1 on Wi-Fi and w=0 otherwise, joined with & when the URL already has a question
     * mark: a.html?id=3 on Wi-Fi becomes a.html?id=3&w=1, and a.html off Wi-Fi becomes a.html?w=0.
     * A null url throws NullPointerException.
     */
    public static String appendNetworkFlag(String url) {
        boolean isWifi = HttpUtils.isWifi(RunningContext.getContext());
        StringBuffer buffer = new StringBuffer("w=").append(isWifi ? "1" : "0");
        if (url.indexOf('?') != -1) {
            url += ("&" + buffer.toString());
        } else {
            url += ("?" + buffer.toString());
        }

        return url;
    }

    /**
     * Js 桥接注册，key与js需要对应
     */
    public static void registerPlugins(HashMap<String, Class<? extends Plugin>> map) {
        // Pages reach YueduPlugin through the key yuedu; put replaces any class already stored
        // under that key.
        map.put("yuedu", YueduPlugin.class);
    }

    /**
     * 创建AgentWeb
     *
     * @param act         宿主Activity
     * @param webViewCase 容器
     * @param url         网页链接
     * @return AgentWeb
     */
    public static AgentWeb createAgentWeb(BaseActivity act, FrameLayout webViewCase, String url) {
        // Places the web view at full size in webViewCase, with the default progress indicator
        // colored textColor1 at divider height, then starts loading url immediately.
        return AgentWeb.with(act)
                .setAgentWebParent(webViewCase, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(ResUtils.getColor(R.color.textColor1), ResUtils.getDimensionSize(R.dimen.divider))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * 暂停
     */
    public static void pauseWeb(AgentWeb agentWeb) {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    /**
     * 恢复
     */
    public static void resumeWeb(AgentWeb agentWeb) {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    /**
     * 注销
     */
    public static void destroyWeb(AgentWeb agentWeb) {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
