/*
 * Caches display facts (density, screen size, status bar height) in public static fields when the
 * class loads, and offers helpers for posting work to the main looper, converting dp to pixels,
 * and checking process and navigation bar details. Every lookup goes through
 * RunningContext.getContext(), so that must return a usable context before this class is first
 * touched. The screen-size fields are shared mutable objects that updateScreenSize refills in
 * place, so callers holding them see later updates.
 */
package com.cytatro.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

public class AndroidUtils {
	
	/**
	 * Stays 0 when the platform has no status_bar_height resource.
	 */
	public static int statusBarHeight = 0;
	public static float density = 1;
	public static Point screenSize = new Point();
	public static DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Declared before the static block, so the handler already exists when initDisplayInfo runs
	 * during class loading.
	 */
	private static final Handler mainHandler = new Handler(RunningContext.getContext().getMainLooper());
	
	static {
		initDisplayInfo();
	}
	
	private static void initDisplayInfo() {
		Resources resources = RunningContext.getContext().getResources() ;
		DisplayMetrics metrics = resources.getDisplayMetrics();
		density = metrics.density;
		
		updateScreenSize() ;
		
		loadStatusBarHeight();
	}
	
	private static void loadStatusBarHeight() {
		int resourceId = RunningContext.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			// The resource id is 0 when not found, which is why only positive ids are read.
			statusBarHeight = RunningContext.getContext().getResources().getDimensionPixelSize(resourceId);
		}
	}
	
	public static void updateScreenSize() {
		WindowManager wm = (WindowManager) RunningContext.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			if (display != null) {
				display.getMetrics(displayMetrics);
				// Devices older than HONEYCOMB_MR2 use getWidth/getHeight, which predate
				// Display.getSize.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
					screenSize.set(display.getWidth(), display.getHeight());
				} else {
					display.getSize(screenSize);
				}
			}
		}
	}
	
	public static void runOnMainThread(Runnable runnable, long delayMillis) {
		// A zero delay posts to run as soon as the main looper reaches it; any other value,
		// including a negative one, goes through postDelayed.
		if (delayMillis == 0) {
			mainHandler.post(runnable);
		} else {
			mainHandler.postDelayed(runnable, delayMillis);
		}
	}
	
	public static void cancelMainThread(Runnable runnable) {
		// Removes every pending post of this exact runnable instance, whether or not it was
		// delayed.
		mainHandler.removeCallbacks(runnable);
	}
	
	public static int dpToPx(float value) {
		// Rounds up, so with density 1.5 a value of 3 gives ceil(4.5) = 5. Zero maps straight to
		// 0, and a negative value rounds toward zero.
		return value == 0 ? 0 : (int)Math.ceil(density * value);
	}
	
	public static String getCurrentProcessName() {
		int pid = android.os.Process.myPid();
		String processName = null;
		ActivityManager am = (ActivityManager) RunningContext.getContext().getSystemService
				(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		// Returns null when no running process has this pid.
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				processName = info.processName;
				break;
			}
		}
		return processName;
	}
	
	public static boolean isMainProcess(Context context) {
		// False when the process name cannot be found, since equals(null) is false.
		return context.getPackageName().equals(getCurrentProcessName());
	}
	
	//判断是否有navigationbar
	public static boolean hasNavigationBar(Context context){
		Resources resources = context.getResources();
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean temp = false;
		if (id > 0) {
			temp = resources.getBoolean(id);
		}
		
		try {
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
	        // The mainkeys system property overrides the resource flag: "1" means no navigation
	        // bar, "0" means one. Any reflection failure is swallowed and the resource value is
	        // kept.
	        String navBarOverride = (String)m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
	        if ("1".equals(navBarOverride)) {
	            temp = false;
	        } else if ("0".equals(navBarOverride)) {
	            temp = true;
	        }
		} catch (Exception ex) {
			
		}
		
		return temp;
	}
	
	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");  
		// With no navigation_bar_height resource the id is 0 and getDimensionPixelSize throws
		// Resources.NotFoundException.
		return resources.getDimensionPixelSize(resourceId);
	}
}
