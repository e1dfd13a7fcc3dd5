/*
 * Asks the server whether a newer app version exists and, if so, shows a dialog on the held
 * activity that offers the update. checkForUpdate posts the request. A successful reply with
 * needUpdate set leads to showUpdateDialog. Its confirm button goes through installOrDownload and
 * startDownload, which hand the URL and a target path under the app's external "apk" directory to
 * UpdateDownloadService. The activity is shared state: dismissUpdateDialog clears it, and after
 * that a late reply shows no dialog.
 */
package com.cytatro.inews.splash.update;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.EmptyRequest;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.common.stat.UmengStat;

import java.io.File;

public class UpdateChecker {

	private static final String logTag = LogTag.UPDATE.getTag();

	private AlertDialog updateDialog;
	/**
	 * Hosts the dialog and serves as the context for starting the download. dismissUpdateDialog
	 * sets it to null, which makes showUpdateDialog return early.
	 */
	private AppCompatActivity activity;

	public static UpdateChecker newInstance(AppCompatActivity activity) {

		return new UpdateChecker(activity);
	}

	private UpdateChecker(AppCompatActivity activity) {

		this.activity = activity;
	}

	/**
	 * 检查是否有新版本
	 */
	public void checkForUpdate() {

		// The request sends an empty body, and the reply is parsed into UpdateCheckerModel. The
		// callback may arrive after the activity has finished, so showUpdateDialog checks the
		// activity again.
		NetManager.getInstance().postPlain("/yuedu/api/version",
				EmptyRequest.emptyInstance, UpdateCheckerModel.class,
				null, new DefaultNetCallback<UpdateCheckerModel>() {
					@Override
					public void onSuccess(String url, UpdateCheckerModel updateCheckerModel, String msg) {

						// A successful reply with no body is only logged.
						if (updateCheckerModel != null) {
							boolean needUpdate = updateCheckerModel.isNeedUpdate();
							boolean forceUpdate = updateCheckerModel.isForceUpdate();
							if (needUpdate) {
								// 弹出更新框
								showUpdateDialog(forceUpdate, updateCheckerModel.vn, updateCheckerModel.change, updateCheckerModel.url);

								LogUtil.debug(logTag, "请求升级接口成功，需要升级：" + updateCheckerModel);
							} else {
								LogUtil.debug(logTag, "请求升级接口成功，不需要升级：" + updateCheckerModel);
							}
						} else {
							LogUtil.warn(logTag, "请求升级接口成功，但updateCheckerModel为null");
						}
					}

					@Override
					public void onError(String url, int err, String errMsg) {

						super.onError(url, err, errMsg);
						LogUtil.warn(logTag, "请求升级接口失败，code：" + err + "，desc：" + errMsg + "，url：" + url);
					}
				});
	}

	/**
	 * 弹出更新对话框
	 */
	private void showUpdateDialog(final boolean forceUpdate, String vn, String change, final String downloadUrl) {

		// A reply that comes after the activity finished, or after dismissUpdateDialog cleared it,
		// must not build a dialog on a window that is gone.
		if (activity == null || activity.isFinishing()) {
			LogUtil.warn(logTag, "UpdateChecker，依附的Activity被销毁了");

			return;
		}

		boolean cancelable = true;
		String title = "";

		// A forced update makes the dialog non-cancelable, so the back key cannot dismiss it and
		// only the two buttons close it.
		if (forceUpdate) {
			cancelable = false;
			title = new StringBuffer("发现新版 ").append(vn).append(":").toString();
		} else {
			title = new StringBuffer("发现新版 ").append(vn).append(":").toString();
		}

		// Copied into a final local so the anonymous listener below can read it.
		final boolean cancelableFinal = cancelable;

		updateDialog = new AlertDialog.Builder(activity)
				.setTitle(title).setMessage(change).setCancelable(cancelable)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {

						dialog.dismiss();

						installOrDownload(downloadUrl);

						BaiduStat.eventLabel("update_checker_click", "ok");
					}

				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {

						// On a forced update, declining does not leave the app running: the
						// activity finishes, the stats session is paused and the process is
						// killed.
						if (!cancelableFinal) {
							LogUtil.debug(logTag, "强制升级apk，取消退出应用");

							activity.finish();
							UmengStat.pauseSession(activity);

							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						} else {
							dialog.dismiss();
						}

						BaiduStat.eventLabel("update_checker_click", "cancel");
					}

				}).create();
		// Outside touches follow the same cancelable rule as the back key.
		updateDialog.setCanceledOnTouchOutside(cancelable);
		updateDialog.show();

	}

	/**
	 * 确定界面后，触发安装和下载
	 */
	private void installOrDownload(String downloadUrl) {

		File oldApkFile = getApkFile(downloadUrl);
		if (oldApkFile != null && oldApkFile.exists() && activity != null) {
			//本地已经下载好了
			LogUtil.debug(logTag, "本地已经下载好了新版apk，直接安装：" + oldApkFile.getAbsolutePath());
		} else {
			LogUtil.debug(logTag, "本地没有下载好，直接下载：" + oldApkFile.getAbsolutePath());
		}

		// Both branches end here, so the confirm button always starts the download service with
		// the URL.
		startDownload(downloadUrl);
	}

	private File getApkFile(String downloadUrl) {

		File apkDir = RunningContext.getContext().getExternalFilesDir("apk");

		String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());

		return new File(apkDir, apkName);
	}

	/**
	 * 开始下载
	 */
	private void startDownload(String updateUrl) {

		// Recomputes the same path that installOrDownload checks, so the service writes where that
		// check looks.
		String filePath = getApkFile(updateUrl).getAbsolutePath();

		LogUtil.debug(logTag, "开始下载apk：" + updateUrl + "，保存的位置：" + filePath);

		UpdateDownloadService.start(activity, updateUrl, filePath);
	}

	public void dismissUpdateDialog() {

		// Acts only when a dialog was shown. Clearing the activity then stops any later callback
		// from showing another dialog.
		if (updateDialog != null && activity != null) {
			updateDialog.dismiss();
			activity = null;
		}
	}
}
