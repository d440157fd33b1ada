/*
 * Provides static helpers for the sign-on code: reading the host app's version, getting and
 * caching a device identifier, producing colon-separated hex hashes of an installed package's
 * signing certificate, signing request data with HMAC-SHA256, and tracking whether a once-a-day
 * local save is due. Each helper catches its own failures and returns a fallback value instead of
 * throwing. The two date helpers work as a pair: one checks the stored day against today, and the
 * other records today.
 */
package com.login.nativesso.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.login.nativesso.preferences.SsoPreferences;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SsoUtils {

    /**
     * Get App Version For App
     *
     * @return App Version
     */
    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API level 28 replaced the int versionCode with getLongVersionCode. The long form
            // includes the major version bits, so the two branches can give different strings for
            // the same package.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                return packageInfo.getLongVersionCode() + "";
            } else {
                return packageInfo.versionCode + "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // "0" is returned only when the package lookup fails.
        return "0";
    }

    public static String getAppVersionName(Context context) {
        // The fallback is "" when lookup fails. If the package declares no versionName, the value
        // read can be null.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceId(Context context) {
        String tgid = SsoPreferences.getInstance().getTgId(context);
        // The identifier is read from preferences first. If it is empty, it is fetched once and
        // stored under TG_ID, so later calls skip the fetch. An empty fetched value is stored as
        // well, which means the next call fetches again.
        if (TextUtils.isEmpty(tgid)) {
            tgid = LoginUtility.getTgid(context);
            SsoPreferences.getInstance().setValue(context, SsoConstants.TG_ID, tgid);
        }
        return tgid;
    }


    //    utility/helper methods to detect hashkeys
    public static String getSHA1Hash(Context context, String packageName) {
        return getHash(context, "SHA1", packageName);
    }

    public static String getMD5Hash(Context context, String packageName) {
        return getHash(context, "MD5", packageName);
    }

    public static String getHash(Context context, String algorithm, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            // Only the first signing certificate is hashed. With no signatures the method falls
            // through and returns "".
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];

                MessageDigest md;
                md = MessageDigest.getInstance(algorithm);
                md.update(signature.toByteArray());
                byte[] bytes = md.digest();

                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    // A colon goes before every byte except the first. The 0xFF mask stops
                    // negative bytes from sign-extending, and single hex digits are zero-padded.
                    // For example, byte 0x0A becomes "a", then "0a", then "0A" after upper-casing.
                    // A 20-byte SHA1 digest therefore yields 59 characters, and a 16-byte MD5
                    // digest yields 47.
                    if (i != 0) {
                        hexString.append(":");
                    }
                    String appendString = Integer.toHexString(0xFF & bytes[i]);
                    if (appendString.length() == 1) {
                        hexString.append("0");
                    }
                    hexString.append(appendString);
                }

                String hash = hexString.toString();

                return hash.toUpperCase();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LibLog.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            LibLog.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            LibLog.e("exception", e.toString());
        }

        // "" means failure: the package was not found, the algorithm is unavailable, any other
        // exception occurred, or the package has no signature.
        return "";
    }


    /**
     * Generate signature by applying HMAC-SHA256,
     * then encode it in a base64 string and return the result
     *
     * @param data: parameters to sign
     * @return checksum and key id to be sent through the network, or null if no secret is set or signing fails
     */
    public static Map<String, String> getHmacSHA256(String data) {

        // A secret that is blank after trimming disables signing, and the caller receives null
        // instead of a checksum map.
        if (TextUtils.isEmpty(LibConstants.API_KEY_SECRET.trim())) {
            return null;
        }

        try {
            // getBytes() with no argument uses the platform default charset, both for the key here
            // and for the data below.
            byte[] keyBytes = LibConstants.API_KEY_SECRET.getBytes();
            Key signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");

            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(data.getBytes());

            Map<String, String> sessionHeader = new HashMap<>();
            // The map holds exactly two entries, keyed checksum and keyId. Together they let the
            // server choose the key and check the signature.
            sessionHeader.put(SsoConstants.CHECKSUM, toBase64String(rawHmac));
            sessionHeader.put(SsoConstants.KEYID, LibConstants.KEYID_VALUE);

            return sessionHeader;

        } catch (NoSuchAlgorithmException e) {
            LibLog.e("error building signature, no such algorithm in device ");
        } catch (InvalidKeyException e) {
            LibLog.e("error building signature, invalid key ");
        } catch (Exception e) {
            LibLog.e("error building signature, generic exception ");
        }
        return null;
    }

    public static String toBase64String(byte[] bytes) {
        // NO_WRAP leaves out line breaks, so the encoded checksum stays on a single line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    //True when this app's own package has not yet been marked as updated today
    public static boolean needLocalSaverToUpdate(Context context, String packageName) {
        SsoPreferences ssoPreferences = SsoPreferences.getInstance();
        // Only this app's own package can trigger an update, and the name comparison ignores case.
        if (packageName.equalsIgnoreCase(context.getPackageName())) {
            final String GLOBAL_SESSION_DATE_FORMAT = "MM/dd/yyyy";
            SimpleDateFormat df = new SimpleDateFormat(GLOBAL_SESSION_DATE_FORMAT);
            String todayDate = df.format(new Date());
            // Today's date is passed as the default value. As a result, a missing LS_UPDATE_TIME
            // entry reads as already updated today, and the method returns false until
            // updateLocalSaveUpdateDate has stored a different day.
            String localSaverTime = ssoPreferences.getValue("LS_UPDATE_TIME", todayDate, context);
            // Comparing MM/dd/yyyy strings means any change of calendar day counts as due, even
            // one minute past midnight.
            if (!todayDate.equalsIgnoreCase(localSaverTime)) {
                return true;
            }
        }
        return false;
    }

    public static void updateLocalSaveUpdateDate(Context context) {
        final String GLOBAL_SESSION_DATE_FORMAT = "MM/dd/yyyy";
        SimpleDateFormat df = new SimpleDateFormat(GLOBAL_SESSION_DATE_FORMAT);

        // The date is stored in the same MM/dd/yyyy format and under the same LS_UPDATE_TIME key
        // that needLocalSaverToUpdate reads, so the two stay comparable.
        SsoPreferences.getInstance().setValue(context, "LS_UPDATE_TIME", df.format(new Date()));
    }
}
