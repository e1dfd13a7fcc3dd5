/*
 * Stand-in for AgentWeb 1.2.x (com.just.library), which no registry here serves:
 * a real WebView, added to the parent it is given under a thin progress bar of the given colour, loading the URL,
 * with its life cycle. The builder steps of the real library are folded into one Builder.
 */
package com.just.library;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Wraps a plain WebView, with an optional ProgressBar above it in a vertical box, in the given
 * parent and loads the URL. createAgentWeb and ready return the same builder and do nothing. The
 * only setting changed is JavaScript; the library's default settings switch on more than that,
 * such as DOM storage.
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private ProgressBar indicator;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            return this;
        }

        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            indicator.getProgressDrawable().setTint(color);
            indicator.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                    activity.getResources().getDisplayMetrics()));
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            final WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            if (indicator != null) {
                final ProgressBar bar = indicator;
                box.addView(bar, new LinearLayout.LayoutParams(-1, -2));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? ViewGroup.GONE : ViewGroup.VISIBLE);
                    }
                });
            }
            box.addView(webView, new LinearLayout.LayoutParams(-1, -1));
            parent.addView(box, layoutParams);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
