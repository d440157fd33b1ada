/*
 * Builds sign-in failure objects, reports a failure to whichever social callback is registered,
 * makes a random device id, and decides whether another package may read the session.
 * throwErrorCallback takes its callback out of CallbackRegistry before invoking it, so a failure
 * reaches that listener once. checkIfPackageValid tries the cheapest checks first: the app itself,
 * then the stored allow set, then PackageValidationUtility's local check, and last its server
 * fetch.
 */
package com.login.nativesso.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.login.nativesso.callback.SocialLinkCb;
import com.login.nativesso.callback.SocialLoginCb;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.preferences.SsoPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import registry.CallbackRegistry;

/**
 * Error objects, the device id and the list of apps allowed to read the global session.
 */
public class LoginUtility {

    public static ExceptionDTO getExceptionDto(int code, String message) {
        return new ExceptionDTO(code, message);
    }

    /** A social sign-in that failed in the provider's library ends in its callback's failure. */
    public static void throwErrorCallback(String action) {
        ExceptionDTO error = getExceptionDto(SsoConstants.FAILURE_ERROR_CODE, SsoConstants.FAILURE_RESPONSE);
        // Only the two link actions route to SocialLinkCb; any other action, null included, ends
        // in SocialLoginCb's onLoginFailure.
        if (SsoConstants.FACEBOOK_LINK.equals(action) || SsoConstants.GOOGLE_LINK.equals(action)) {
            SocialLinkCb cb = (SocialLinkCb) CallbackRegistry.getCallback(SocialLinkCb.callbackName);
            // Cleared before the call, so a callback registered during onFailure is not wiped
            // afterwards.
            CallbackRegistry.clearCallback(SocialLinkCb.callbackName);
            if (cb != null) cb.onFailure(error);
        } else {
            SocialLoginCb cb = (SocialLoginCb) CallbackRegistry.getCallback(SocialLoginCb.callbackName);
            CallbackRegistry.clearCallback(SocialLoginCb.callbackName);
            if (cb != null) cb.onLoginFailure(error);
        }
    }

    /** A new device id; SsoUtils.getDeviceId keeps it. */
    public static String getTgid(Context context) {
        // The result is 32 hex characters: the UUID's 36-character form minus its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean checkIfPackageValid(Context context, String packageName) {
        if (context.getPackageName().equals(packageName) || getAllowedPackages(SsoPreferences.getInstance().getPrefs(context)).contains(packageName)) {
            return true;
        }
        // The hash is computed only after both cheap checks miss.
        String hash = SsoUtils.getSHA1Hash(context, packageName);
        // The server fetch runs only when the local check returns false.
        return PackageValidationUtility.checkIfAllowed(context, packageName, hash)
                || PackageValidationUtility.fetchValidPackagesFromServer(context, packageName, hash);
    }

    private static Set<String> getAllowedPackages(SharedPreferences preferences) {
        // Copies the stored set, because SharedPreferences forbids changing the instance
        // getStringSet returns; addPackageInSP adds to this copy.
        return new HashSet<>(preferences.getStringSet(SsoConstants.ALLOWED_PACKAGE_LIST, new HashSet<String>()));
    }

    public static void addPackageInSP(String packageName, SharedPreferences preferences) {
        Set<String> packages = getAllowedPackages(preferences);
        packages.add(packageName);
        preferences.edit().putStringSet(SsoConstants.ALLOWED_PACKAGE_LIST, packages).apply();
    }

    public static void addValidPackagesInSP(Context context, String validPackages) {
        SsoPreferences.getInstance().setValue(context, SsoConstants.VALID_PACKAGES_LIST, validPackages);
    }

    public static String getValidPackagesInSP(Context context) {
        // Falls back to "[]", an empty JSON array, when nothing was saved.
        return SsoPreferences.getInstance().getValue(SsoConstants.VALID_PACKAGES_LIST, "[]", context);
    }
}
