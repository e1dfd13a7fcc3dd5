/*
 * Routes URLs coming from a WebView by scheme and extension. Payment-app schemes and other non-web
 * schemes go to outside activities, http and https pages load in the same WebView, and links
 * ending in .apk open through a view intent. handleUrl returns true on every path, so the caller
 * always treats the URL as handled here.
 */
package com.cytatro.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class UrlHandler {
    private final Context context;

    public UrlHandler(Context context) {
        this.context = context;
    }

    public static void openUri(Context context, String uri) {
        Uri u = Uri.parse(uri);
        context.startActivity(new Intent(Intent.ACTION_VIEW, u));
    }

    public boolean handleUrl(WebView view, String url) {
        // The lowercase copy is used only for scheme checks; the original string is what gets
        // parsed, loaded or launched.
        String lowerCaseUrl = url.toLowerCase();
        // 微信、支付宝 scheme 交给外部应用处理
        if (lowerCaseUrl.startsWith("weixin://") || lowerCaseUrl.startsWith("alipays://")) {
            Uri u = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        // check extension
        int param = url.indexOf('?');
        // For example, "a/b.apk?v=2" becomes "a/b.apk", so a query string does not hide the
        // extension.
        String urlWithoutQuery = param != -1 ? url.substring(0, param) : url;
        // download
        if (urlWithoutQuery.endsWith(".apk")) {
            // This is tested before the http branch, so an http or https link to an .apk is sent
            // outside instead of loading in the WebView.
            openUri(view.getContext(), url);
        } else if (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        } else {
            try {
                Uri u = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, u);
                // This flag lets the start succeed when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent;
                try {
                    // The fallback reads intent: style URIs; if that parse fails, the URL is
                    // dropped but still reported as handled.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e1) {
                    e1.printStackTrace();
                    return true;
                }
                // 网页给的 intent 只能打开可从浏览器打开的页面
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing both means the intent is matched only by action, data and category, not
                // sent to a component the page named.
                intent.setComponent(null);
                intent.setSelector(null);
                // The intent starts only when some activity resolves it, so an unresolvable intent
                // is ignored here.
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                    context.startActivity(intent);
                }

            }
        }
        return true;
    }
}
