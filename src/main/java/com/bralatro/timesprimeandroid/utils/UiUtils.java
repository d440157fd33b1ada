/*
 * UI helpers reached through a lazily created shared instance. They change string case, apply
 * colour resources or colour strings to views, and fill an error screen's image, heading and
 * message. The error helper matches the type against three ErrorCases light entries, then takes
 * the dark or light variant based on the global theme flag. When nothing matches, it falls back to
 * a fixed image and fixed text.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.constants.ErrorCases;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;

public class UiUtils {
    private UiUtils() {
    }

    // SINGLETON PATTERN
    /**
     * This instance of the class will be used for Utils class throughout the app
     */
    private static UiUtils uiUtils = null;

    /**
     * @return - instance of the UTILS class
     */
    public static UiUtils getInstance() {
        // The instance is created on the first call and returned on every later call.
        if (uiUtils == null) {
            synchronized (UiUtils.class) {
                uiUtils = new UiUtils();
            }
        }
        return uiUtils;
    }

    /**
     * Upper-cases the entire string using the default locale, so "prime" becomes "PRIME". Null or
     * empty input returns an empty string.
     */
    public String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        return str.toUpperCase();
    }

    /**
     * Title-cases the first non-whitespace character at the start and after each run of
     * whitespace, and lower-cases the rest. Spacing is kept, so "hELLO  wORLD" becomes "Hello
     * World". Null returns null; empty returns empty.
     */
    public String toTitleCase(String givenString) {
        if (givenString == null)
            return null;
        StringBuilder stringBuilder = new StringBuilder(
                givenString);
        boolean nextTitleCase = true;
        int length = stringBuilder.length();
        for (int i = 0; i < length; i++) {
            char currentChar = stringBuilder.charAt(i);
            if (nextTitleCase) {
                if(!Character.isWhitespace(currentChar))   {
                    stringBuilder.setCharAt(i, Character.toTitleCase(currentChar));
                    nextTitleCase = false;
                }
            } else {
                if (Character.isWhitespace(currentChar)) {
                    nextTitleCase = true;
                } else {
                    stringBuilder.setCharAt(i, Character.toLowerCase(currentChar));
                }
            }
        }

        return stringBuilder.toString();
    }

    public void setTextColor(Context context, TextView textView, int themeColor) {
        // ContextCompat resolves the colour resource, using the context's theme where the platform
        // supports it.
        textView.setTextColor(ContextCompat.getColor(context, themeColor));
    }

    public void setBackgroundColor(Context context, View view, int themeColor) {
        // Resolves the colour through Resources without a theme argument.
        view.setBackgroundColor(context.getResources().getColor(themeColor));
    }

    public void setBackgroundColor(View view, String color) {
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it cannot parse.
        view.setBackgroundColor(Color.parseColor(color));
    }

    public void setErrorResources(String errorType, ImageView image, TextView header, TextView subHeader) {
        // These defaults stay in place when errorType is null or matches none of the three types.
        String message = "Something's not right. Our best minds are on it. You can retry or check back soon!";
        int imageSrc = R.drawable.ic_oops_light;
        String headingLabel = "OOPS";

        if (errorType != null) {
            // Matching is always against the light entry's type. The dark entry is used only for
            // the content shown, and is picked by IS_DARK_THEME.
            if (errorType.equals(ErrorCases.INTERNET_LOST_LIGHT.data().getType())) {
                if (BralaTroConstants.IS_DARK_THEME) {
                    imageSrc = ErrorCases.INTERNET_LOST_DARK.data().getImage();
                    headingLabel = ErrorCases.INTERNET_LOST_DARK.data().getHeader();
                    message = ErrorCases.INTERNET_LOST_DARK.data().getSubHeader();
                } else {
                    imageSrc = ErrorCases.INTERNET_LOST_LIGHT.data().getImage();
                    headingLabel = ErrorCases.INTERNET_LOST_LIGHT.data().getHeader();
                    message = ErrorCases.INTERNET_LOST_LIGHT.data().getSubHeader();
                }
            } else if (errorType.equals(ErrorCases.OOPS_LIGHT.data().getType())) {
                if (BralaTroConstants.IS_DARK_THEME) {
                    imageSrc = ErrorCases.OOPS_DARK.data().getImage();
                    headingLabel = ErrorCases.OOPS_DARK.data().getHeader();
                    message = ErrorCases.OOPS_DARK.data().getSubHeader();
                } else {
                    imageSrc = ErrorCases.OOPS_LIGHT.data().getImage();
                    headingLabel = ErrorCases.OOPS_LIGHT.data().getHeader();
                    message = ErrorCases.OOPS_LIGHT.data().getSubHeader();
                }
            } else if (errorType.equals(ErrorCases.SERVER_DOWN_LIGHT.data().getType())) {
                if (BralaTroConstants.IS_DARK_THEME) {
                    imageSrc = ErrorCases.SERVER_DOWN_DARK.data().getImage();
                    headingLabel = ErrorCases.SERVER_DOWN_DARK.data().getHeader();
                    message = ErrorCases.SERVER_DOWN_DARK.data().getSubHeader();
                } else {
                    imageSrc = ErrorCases.SERVER_DOWN_LIGHT.data().getImage();
                    headingLabel = ErrorCases.SERVER_DOWN_LIGHT.data().getHeader();
                    message = ErrorCases.SERVER_DOWN_LIGHT.data().getSubHeader();
                }
            }
        }

        // All three views are set on every path, including the fallback.
        image.setImageResource(imageSrc);
        header.setText(headingLabel);
        subHeader.setText(message);
    }
}
