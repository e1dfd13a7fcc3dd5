/*
 * Checks for a newer app version and offers to download it. checkUpdate fetches the version
 * response on a background executor, compares its version code with the installed one, and posts
 * to the main handler so the dialog is built on the UI thread. Accepting the dialog derives a
 * target file under external storage and hands the url and path to UpdateDownloadService.
 * dismissDialog closes the dialog and drops the Activity, after which showUpdateDialog refuses to
 * show.
 */
package com.cytatro.inews.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.base.App;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.thread.ThreadFactory;
import com.cytatro.inews.common.loader.NetworkLoader;
import com.cytatro.inews.common.model.UpdateResponse;

import java.io.File;

public class UpdateChecker {

    private static final String updateTag = LogTag.UPDATE.getTag();

    private Activity activity;
    private UpdateResponse response;
    private AlertDialog dialog;

    /**
     * Fixed once at class load: debug builds query the first endpoint, release builds the second.
     */
    private static final String versionUrl = RunningContext.isDebug() ?
            "https://qa.news.example/yuedu/api/version" : "https://news.example/yuedu/api/version";

    public static UpdateChecker create(Activity activity) {
        return new UpdateChecker(activity);
    }

    private UpdateChecker(Activity activity) {
        this.activity = activity;
    }


    public void checkUpdate() {
        ThreadFactory.executor.execute(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse result = NetworkLoader.fetchResponse(versionUrl
                        , UpdateResponse.class, null);
                if (result != null) {
                    LogUtil.info(updateTag, "Check update response：" + versionUrl);
                }

                // An update is offered only when the body parsed, err is 0 and the remote vc is
                // strictly greater than the installed version code; for example vc 42 against
                // installed 42 logs a warning and stops here.
                if (result == null || result.err != 0
                        || result.vc <= DeviceUtils.getVersionCode(RunningContext.getContext())) {
                    LogUtil.warn(updateTag, "Check update failed：" + versionUrl);
                    return;
                }

                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // response is assigned on the main thread just before use, so
                        // showUpdateDialog and the later downloadUpdate read it on that same
                        // thread.
                        response = result;
                        showUpdateDialog();
                    }
                });
            }
        });
    }

    private void downloadUpdate() {
        final String url = response.url;

        // The file name is the url's last segment including its leading slash, e.g. a url ending
        // in /app-2.apk gives "/app-2.apk", which File resolves under the storage root.
        final File file = new File(Environment.getExternalStorageDirectory()
                , url.substring(url.lastIndexOf("/"), url.length()));
        UpdateDownloadService.start(activity, url, file.getAbsolutePath());
    }

    private void showUpdateDialog() {
        // Guards against the background result arriving after the Activity finished or
        // dismissDialog cleared it.
        if (activity == null || activity.isFinishing()) {
            LogUtil.error(updateTag, "UpdateChecker，依附的Activity被销毁了");
            return;
        }
        final String title = new StringBuffer("发现新版 ").append(response.vn).append(":").toString();
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(response.change).setPositiveButton(2131296353
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadUpdate();
                    }
                }).setNegativeButton(2131296301, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog == null || activity == null) {
            return;
        }
        dialog.dismiss();
        activity = null;
    }
}
