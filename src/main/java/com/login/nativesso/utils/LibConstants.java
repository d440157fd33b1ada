package com.login.nativesso.utils;

/**
 * This file contains the set of constants used within the SSO library.
 */
public class LibConstants {

	/** The SDK version. */
	public static String SDK_VERSION = "1";

	/** The SDK version code. */
	public static String SDK_VERSION_CODE = "1.0";

	/** The SSO SDK version. */
	public static String SSO_SDK_VERSION = "3.0.20";

	/** The SSO SDK version code. */
	public static String SSO_SDK_VERSION_CODE = "3";

	/** The key id. */
	public static String KEYID_VALUE = "";

	/** The API key secret. */
	public static String API_KEY_SECRET = "";

}
