/*
 * Downloads an update APK in a foreground service and then opens the system installer for it.
 * start packs the URL and target path into the intent. onCreate goes to the foreground with an
 * indeterminate notification, and onStartCommand reads the extras and passes them to
 * DownloadHelper. DownloadHelper's callbacks then drive the notification through progress,
 * completion or error. Every notification update reuses one builder and one id, so each replaces
 * the one before. On completion the notification becomes a tap-to-install entry, the installer is
 * launched directly, and the service stops itself.
 */
package com.cytatro.inews.splash.update;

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
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.download.DownloadHelper;

import java.io.File;
import java.util.UUID;

public class UpdateDownloadService extends Service {

	//===============================================================
	// Static
	//===============================================================
	private static final String logTag = LogTag.UPDATE.getTag();
	private static final String SERVICE_INTENT_DOWNLOAD_URL = "service.intent.download_url";
	private static final String SERVICE_INTENT_FILE_PATH = "service.intent.file_path";
	/**
	 * Random each time the class is loaded, so the id stays stable within one process run but
	 * differs between runs.
	 */
	private static final int notificationId = UUID.randomUUID().hashCode();

	//===============================================================
	// Methods
	//===============================================================

	public static void start(Context context, String downloadUrl, String filePath) {

		Intent intent = new Intent(context, UpdateDownloadService.class);
		intent.putExtra(SERVICE_INTENT_DOWNLOAD_URL, downloadUrl);
		intent.putExtra(SERVICE_INTENT_FILE_PATH, filePath);
		context.startService(intent);
	}

	//===============================================================
	// Variables
	//===============================================================
	private NotificationManager notificationManager;
	/**
	 * Shared by all notification updates, so the title, icon and progress settings carry over from
	 * one update to the next.
	 */
	private NotificationCompat.Builder notificationBuilder;
	private String downloadUrl;
	private String filePath;

	//===============================================================
	// Init & Destroy
	//===============================================================
	@Override
	public void onCreate() {

		super.onCreate();

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The second argument is the notification channel id.
		notificationBuilder = new NotificationCompat.Builder(this, "inews");

		//升级前台服务
		showForegroundNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent is skipped, which leaves the fields from any earlier start in place.
		if (intent != null) {
			downloadUrl = intent.getStringExtra(SERVICE_INTENT_DOWNLOAD_URL);
			filePath = intent.getStringExtra(SERVICE_INTENT_FILE_PATH);

			//开始下载
			startDownload();
		}
		// Returns the base class's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}

	//===============================================================
	// Implementation
	//===============================================================
	@Override
	public IBinder onBind(Intent intent) {

		// The service is only started, never bound, so binding returns no binder.
		return null;
	}

	/**
	 * 开始下载
	 */
	private void startDownload() {

		// A missing URL or path leaves nothing to download, so the service stops right away.
		if (StringUtils.isBlank(downloadUrl) || StringUtils.isBlank(filePath)) {
			stopSelf();
			LogUtil.error(logTag, "UpdateDownloadService but mDownloadUrl :" + downloadUrl + "or mFilePath：" + filePath + " is empty");
			return;
		}

		DownloadHelper.getInstance().download(downloadUrl, new File(filePath), new DownloadHelper.SimpleDownLoadListener() {
			@Override
			public void onStart(String apkUrl) {
				LogUtil.debug(logTag, "DownloadService onStart download update apk:" + apkUrl);
				// Puts the notification back in its indeterminate form for this download.
				showForegroundNotification();
			}

			@Override
			public void onProgress(String apkUrl, long currentCount, long totalCount) {
				LogUtil.debug(logTag, "DownloadService download update onProgress,load:" + currentCount + ",total:" + totalCount);
				// Byte counts are narrowed to int for the progress bar, which takes the maximum
				// first and then the current value.
				updateProgress((int) currentCount, (int) totalCount);
			}

			@Override
			public void onComplete(String apkUrl) {
				LogUtil.debug(logTag, "DownloadService download onFinished:" + apkUrl);
				onDownloadFinished();
			}

			@Override
			public void onError(String apkUrl, Throwable e) {
				LogUtil.error(logTag, "DownloadService download onError:" + apkUrl);
				// Removes the notification and stops the service, with no install step.
				stopForeground(true);
				stopSelf();
			}
		});
	}

	private void showForegroundNotification() {

		notificationBuilder.setContentTitle(getString(R.string.download_title))
				.setContentText(getString(R.string.download_started))
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setProgress(0, 0, true);

		startForeground(notificationId, notificationBuilder.build());

	}

	private void updateProgress(int currentCount, int totalCount) {

		notificationBuilder.setProgress(totalCount, currentCount, false);

		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	private void onDownloadFinished() {

		// stopForeground(true) removes the ongoing notification. The same id is then posted again
		// as an ordinary notification that the user can clear.
		stopForeground(true);
		//下载完成
		notificationBuilder.mActions.clear();
		// A zero maximum with indeterminate off hides the progress bar.
		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentText(getString(R.string.download_completed))
				.setContentIntent(createInstallPendingIntent())
				.setProgress(0, 0, false);

		notificationManager.notify(notificationId, notificationBuilder.build());

		//安装
		startActivity(createInstallIntent());
		stopSelf();
	}

	private PendingIntent createInstallPendingIntent() {

		// A fixed request code with FLAG_UPDATE_CURRENT means a later call updates the same
		// pending intent instead of creating another.
		int requestCode = 1;
		return PendingIntent.getActivity(this, requestCode, createInstallIntent(),
				PendingIntent.FLAG_UPDATE_CURRENT);

	}

	private Intent createInstallIntent() {

		LogUtil.debug(logTag, "start install apk:" + filePath + ",progressName:" + AndroidUtils.getCurrentProcessName());

		// A file URI to the downloaded path, typed as an APK so the package installer handles it.
		Uri uri = Uri.fromFile(new File(filePath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Needed because the activity is started from a service context, which has no task of its
		// own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
