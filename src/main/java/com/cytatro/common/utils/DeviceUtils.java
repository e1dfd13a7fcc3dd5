/*
 * Reads app and device facts: version name and code from the package manager, a device id from
 * DeviceId, a distribution channel through Walle, and whether a SIM card seems present. The
 * channel is kept in a static field after the first read, so later calls skip the lookup. Version
 * lookups swallow failures and return fixed defaults.
 */
package com.cytatro.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.cytatro.common.log.LogUtil;

public final class DeviceUtils {

	private static String cachedValue = null;
	private static String cachedChannel;

	public static String getVersionName(Context context) {
		// Returned only when the package cannot be found.
		String rtn = "1.0.0";
		try {
			Context appContext = context.getApplicationContext();
			PackageManager manager = appContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
			rtn = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public static String getDeviceId(Context context) {
		return DeviceId.getId(context);
	}

	public static int getVersionCode(Context context) {
		// Stays -1 when any exception is thrown during the lookup.
		int versionCode = -1;
		try {
			Context appContext = context.getApplicationContext();
			PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	public static String getChannel(Context context) {
		String channel;
		// readChannel never returns an empty value, so the first completed call fills the cache
		// for all later ones.
		if (!TextUtils.isEmpty(cachedChannel)) {
			channel = cachedChannel;
		} else {
			channel = readChannel(context);
			cachedChannel = channel;
		}
		return channel;
	}

	private static String readChannel(Context context) {
		final String defaultValue = "dev";
		String value = WalleChannelReader.getChannel(context.getApplicationContext());
		// A null or empty channel from Walle becomes "dev", so callers never get an empty value.
		if (TextUtils.isEmpty(value)) {
			value = defaultValue;
		}
		return value;
	}
	
	public static boolean hasSimCard() {  
        // Uses the context held by RunningContext, not one passed in by the caller.
        TelephonyManager telephony = (TelephonyManager)RunningContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = false;
        
        if (telephony == null) {
        	LogUtil.error("sim card status，TelephonyManager is null");
		} else {
        	int status = telephony.getSimState(); 
	        LogUtil.error("sim card status:" + status);
	        // Any state other than absent or unknown counts as having a SIM, including locked or
	        // not-ready states.
	        result = true;
	        
	        switch (status) {
		        case TelephonyManager.SIM_STATE_ABSENT:
		        	result = false; 
		        	break; 
		        case TelephonyManager.SIM_STATE_UNKNOWN: 
		        	result = false; 
		        	break; 
		        	
	        }  
		}        
        
        return result;  
	}  
	
}
