/*
 * Foreground service that downloads an update APK and opens the package installer. start packs the
 * url and destination path into intent extras; onStartCommand reads them and hands them to
 * DownloadHelper, whose listener callbacks drive one notification: an indeterminate bar while
 * starting, a determinate bar on progress, and a finished state whose tap reopens the installer.
 * The service stops itself when either argument is empty, on download error, and once the install
 * screen has been launched.
 */
package com.cytatro.inews.splash;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.log.L;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.download.DownloadHelper;

import java.io.File;
import java.util.UUID;

public class UpdateDownloadService extends Service {

    private static final String updateTag = LogTag.UPDATE.getTag();
    /**
     * Random per process but constant afterwards, so every startForeground and notify call in this
     * service targets the same notification.
     */
    private static final int notificationId = UUID.randomUUID().hashCode();

    private String downloadUrl;
    private String filePath;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public static void start(Context context, String downloadUrl, String filePath) {
        final Intent intent = new Intent(context, UpdateDownloadService.class);
        intent.putExtra("service.intent.download_url", downloadUrl);
        intent.putExtra("service.intent.file_path", filePath);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this, "inews");
        // Foreground status is entered here, before any intent is handled, so the service is
        // already in the foreground when the download begins.
        showDownloadNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the default sticky return value the system can restart the service with a null
        // intent; then no download is started.
        if (intent != null) {
            this.downloadUrl = intent.getStringExtra("service.intent.download_url");
            this.filePath = intent.getStringExtra("service.intent.file_path");
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        // Both extras are required; if either is missing the service stops without calling
        // DownloadHelper.
        if (StringUtils.isEmpty(downloadUrl) || StringUtils.isEmpty(filePath)) {
            stopSelf();
            LogUtil.warn(updateTag
                    , "UpdateDownloadService but mDownloadUrl :" + downloadUrl +
                            "or mFilePath：" + filePath + " is empty");
            return;
        }

        DownloadHelper.getInstance().download(downloadUrl, new File(filePath)
                , new DownloadHelper.SimpleDownLoadListener() {
                    @Override
                    public void onStart(String url) {
                        L.debug(updateTag, "DownloadService onStart download update apk:" + url);
                        showDownloadNotification();
                    }


                    @Override
                    public void onFinished(String url) {
                        L.debug(updateTag, "DownloadService download onFinished:" + url);
                        onDownloadFinished();
                    }

                    @Override
                    public void onError(String url, Throwable e) {
                        // On error the notification is removed together with foreground status
                        // before the service stops.
                        stopForeground(true);
                        stopSelf();
                    }

                    @Override
                    public void onProgress(String url, long load, long total) {
                        L.debug(updateTag,
                                "DownloadService download update onProgress,load:"
                                        + load + ",total:" + total);
                        // Byte counts are narrowed to int because the notification progress API
                        // takes ints.
                        updateProgress((int) load, (int) total);
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showDownloadNotification() {
        notificationBuilder.setContentTitle(getString(2131296356))
                .setContentText(getString(2131296355))
                .setSmallIcon(android.R.drawable.stat_sys_download).setProgress(0, 0, true);
        startForeground(notificationId, notificationBuilder.build());
    }

    private void updateProgress(int load, int total) {
        // Arguments are (max, progress, indeterminate), so total comes first; load 300 of total
        // 1200 draws a quarter-full bar.
        notificationBuilder.setProgress(total, load, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void onDownloadFinished() {
        // Foreground status is dropped first so the finished notification posted next under the
        // same id is an ordinary one that outlives the service.
        stopForeground(true);
        notificationBuilder.mActions.clear();
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(getString(2131296354)).setContentIntent(createInstallPendingIntent())
                .setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // The installer opens at once, and the notification's content intent reopens it if the
        // user leaves.
        startActivity(createInstallIntent());
        stopSelf();
    }

    private PendingIntent createInstallPendingIntent() {
        // FLAG_UPDATE_CURRENT makes a repeated request code 1 overwrite the data of an existing
        // matching PendingIntent instead of keeping the old one.
        return PendingIntent.getActivity(this, 1, createInstallIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent createInstallIntent() {
        L.debug(updateTag, "start install apk:" + filePath
                + ",progressName:" + AndroidUtils.getCurrentProcessName());

        final Uri data = Uri.fromFile(new File(filePath));
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the installer activity is launched from a Service context
        // rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
