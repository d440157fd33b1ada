package in.slike.player.v3core;

import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import in.slike.player.v3core.utils.CoreUtilsBase;

/** Device facts sent with analytics and journey status. */
public final class DeviceDetails {
    private DeviceDetails() {
    }

    /** OS, make and model as query parameters. */
    public static String getFixedOSString() {
        return "os=android&osv=" + Uri.encode(Build.VERSION.RELEASE) + "&make=" + Uri.encode(Build.MANUFACTURER) + "&model=" + Uri.encode(Build.MODEL);
    }

    public static String getDeviceDetails() {
        return getFixedOSString() + "&sr=" + getScreenResolution() + "&app=" + CoreUtilsBase.getAppName(null);
    }

    public static String getScreenResolution() {
        DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** A null or empty value becomes "0", so a parameter is never empty. */
    public static String getPaddedString(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }
}
