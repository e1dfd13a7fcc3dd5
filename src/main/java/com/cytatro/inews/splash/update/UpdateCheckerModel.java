/*
 * Holds the update-check response that Gson fills from JSON, decides whether the installed app is
 * older than the offered version, and reports whether that upgrade is forced.
 */
package com.cytatro.inews.splash.update;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.utils.INoProguard;
import com.cytatro.common.utils.RunningContext;

public final class UpdateCheckerModel implements INoProguard {

	/**
	 * err
	 */
	public int err;

	/**
	 * err_msg
	 */
	@SerializedName("err_msg")
	public String errMsg;

	/**
	 * change
	 */
	public String change;

	/**
	 * versionName
	 */
	public String vn;

	/**
	 * versionCode
	 */
	public int vc;

	/**
	 * url
	 */
	public String url;

	/**
	 * 是否强制升级
	 */
	@SerializedName("force_update")
	public boolean isForceUpdate;

	/**
	 * 判断是否需要升级
	 * @return 是否需要升级
	 */
	public boolean isNeedUpdate() {

		// Requires a zero error code and a strictly higher offered version code, so an offered vc
		// of 12 against an installed 12 gives false.
		return err == 0 && vc > DeviceUtils.getVersionCode(RunningContext.getContext());
	}

	public boolean isForceUpdate() {

		return isForceUpdate;
	}

	@Override
	public String toString() {

		return "升级UpdateCheckerModel{" +
				"change='" + change + '\'' +
				", vn='" + vn + '\'' +
				", vc=" + vc +
				", isForceUpdate=" + isForceUpdate +
				'}';
	}

}
