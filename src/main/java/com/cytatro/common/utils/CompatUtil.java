/*
 * Wraps platform calls whose API changed across Android versions: resource lookups through
 * ContextCompat, clipboard writes, and the list of supported CPU ABIs. Each call picks the older
 * or newer API from Build.VERSION.SDK_INT.
 */
package com.cytatro.common.utils;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompatUtil {

	public static Drawable getDrawable(int id) {
		return ContextCompat.getDrawable(RunningContext.getContext(), id);
	}

	public static int getColor(int id) {
		return ContextCompat.getColor(RunningContext.getContext(), id);
	}

	public static void copyToClipboard(String text) {
		// Null or empty text is ignored, so the clipboard keeps its old content.
		if (!TextUtils.isEmpty(text)) {
			// Before HONEYCOMB only the text clipboard manager exists, and it accepts plain
			// strings.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cmb = (ClipboardManager) RunningContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(text);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RunningContext.getContext().getSystemService
						(Context.CLIPBOARD_SERVICE);
				// The clip gets an empty label and carries the text only.
				ClipData clip = ClipData.newPlainText("", text);
				clipboard.setPrimaryClip(clip);
			}
		}
	}
	
	public static List<String> getSupportedAbis() {
		List<String> rtn = new ArrayList<String>();
		// Before LOLLIPOP only two ABI fields exist; empty ones are skipped, so the list can hold
		// zero to two entries.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			String abi = Build.CPU_ABI;
			String abi2 = Build.CPU_ABI2;
			
			if (!TextUtils.isEmpty(abi)) {
				rtn.add(abi);
			}
			if (!TextUtils.isEmpty(abi2)) {
				rtn.add(abi2);
			}
		} else {
			// Copied into a new ArrayList, so callers may change the result without touching the
			// Build array.
			rtn.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
		}
		return rtn;
	}
}
