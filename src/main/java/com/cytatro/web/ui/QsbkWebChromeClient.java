/*
 * Lets page scripts reach native code and show native confirm dialogs. A prompt whose message
 * starts with the __native_call=> prefix counts as a native call: the remainder goes to the
 * QsbkWebView's IExposeApi and the prompt is confirmed. A confirm whose message is JSON becomes an
 * AlertDialog whose buttons confirm or cancel the JsResult.
 */
package com.cytatro.web.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cytatro.common.utils.log.QLog;
import com.cytatro.web.js.IExposeApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QsbkWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view instanceof QsbkWebView) {
            QsbkWebView webView = (QsbkWebView) view;
            IExposeApi exposeApi = webView.getExposeApi();
            // On a QsbkWebView, prompts that aren't native calls, or that arrive without an
            // IExposeApi, are logged and then left to the default handling.
            if (exposeApi != null && message.startsWith("__native_call=>")) {
                exposeApi.nativeCall(message.substring("__native_call=>".length()));
                // Confirming the result and returning true means no prompt dialog is shown and the
                // script's prompt call returns.
                result.confirm();
                return true;
            } else {
                QLog.log("QsbkWebChromeClient", "IExposeApi --> " + exposeApi + ", message-->" + message);
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    protected void showConfirmDialog(Context context, ConfirmModel model, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(model.title);
        builder.setMessage(model.message);
        builder.setPositiveButton(model.positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.confirm();
            }
        });
        builder.setNegativeButton(model.negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.cancel();
            }
        });
        // Back and outside touches can't dismiss the dialog, so one of the two buttons always
        // settles the JsResult.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            // For example, {"t":"Delete","c":"Sure?","r":"Yes","l":"No"} gives title Delete,
            // message Sure?, positive Yes and negative No; non-JSON text falls back to the default
            // confirm.
            JSONObject json = new JSONObject(message);
            ConfirmModel model = new ConfirmModel(json);
            showConfirmDialog(view.getContext(), model, result);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return super.onJsConfirm(view, url, message, result);
        }
    }

    protected static class ConfirmModel {
        public String title;
        public String message;
        public String positiveLabel;
        public String negativeLabel;

        public ConfirmModel() {
        }

        public ConfirmModel(JSONObject json) {
            // Missing keys become empty strings through optString.
            this.title = json.optString("t");
            this.message = json.optString("c");
            this.positiveLabel = json.optString("r");
            this.negativeLabel = json.optString("l");
        }
    }
}
