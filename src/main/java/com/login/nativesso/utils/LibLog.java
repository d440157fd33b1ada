package com.login.nativesso.utils;

import android.util.Log;

/**
 * The Class LibLog.
 * 
 * Used for Logs in the SSOLIB by default the variable Debug is false.
 */
public class LibLog {

	/** The Constant TAG to be used for LOGs. */
	public static String TAG = "SSOLIB";

	/** The debug variable. */
	public static boolean DEBUG = false;

	public static void d(String message) {
		if (DEBUG)
			Log.d(TAG, message);
	}

	public static void e(String message) {
		if (DEBUG)
			Log.e(TAG, message);
	}

	public static void v(String message) {
		if (DEBUG)
			Log.v(TAG, message);
	}

	public static void d(String tag, String message) {
		if (DEBUG)
			Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		if (DEBUG)
			Log.e(tag, message);
	}
}
