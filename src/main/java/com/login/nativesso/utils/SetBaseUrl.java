/*
 * Holds the API and social base URLs, each taken from LoginManager when non-empty and otherwise
 * set to a fixed default host.
 */
package com.login.nativesso.utils;

import com.login.nativesso.manager.LoginManager;

public class SetBaseUrl {

	/**
	 * Computed once at class initialization; later changes to LoginManager.baseURL are not picked
	 * up.
	 */
	public static String BASE_URL = (getUrl() != null && !getUrl().equalsIgnoreCase("")) ?
			getUrl() : "https://sso-api.example";

	static  String getUrl(){

		return LoginManager.baseURL;
	}

	static String getSocialUrl(){

		return  LoginManager.socialURL;
	}


	/**
	 * Follows BASE_URL's rule: non-empty LoginManager.socialURL at initialization, otherwise the
	 * fixed default.
	 */
	public static String SOCIAL_BASE_URL = (getSocialUrl() != null && !getSocialUrl().equalsIgnoreCase("")) ?
			getSocialUrl() : "https://connect.example";

}
