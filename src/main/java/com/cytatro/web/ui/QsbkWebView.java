/*
 * A WebView that only holds an IExposeApi for others to read; the view itself never uses the
 * value.
 */
package com.cytatro.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.cytatro.web.js.IExposeApi;

public class QsbkWebView extends WebView {

    /**
     * Null until setExposeApi is called.
     */
    private IExposeApi exposeApi;

    public QsbkWebView(Context context) {
        super(context);
    }

    public QsbkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IExposeApi getExposeApi() {
        return exposeApi;
    }

    public void setExposeApi(IExposeApi exposeApi) {
        this.exposeApi = exposeApi;
    }
}
