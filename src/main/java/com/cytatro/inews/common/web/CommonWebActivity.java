/*
 * Opens the shared web page for pages that pass in their own title and share description. It
 * builds the same kind of intent as the parent web page with title and description extras added,
 * and reports its own page name for logging.
 */
package com.cytatro.inews.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 通用网页：联系我们、banner、提现说明等，标题由打开它的页面给
 */
public class CommonWebActivity extends WebActivity {

    public static void start(Context context, String url, int from) {
        // Passes null title and description, so the toolbar shows the page's own title once it
        // loads.
        start(context, url, null, null, from);
    }

    /**
     * @param desc 分享时的描述，可为空
     */
    public static void start(Context context, String url, String title, String desc, int from) {
        Intent intent = new Intent(context, CommonWebActivity.class).putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title).putExtra(KEY_DESC, desc).putExtra(KEY_FROM, from);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "common";
    }
}
