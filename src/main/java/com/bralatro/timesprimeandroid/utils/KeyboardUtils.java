/*
 * Shows and hides the soft keyboard through the system InputMethodManager, which each method
 * fetches from the given Activity or Context, skipping the keyboard call when it comes back null.
 * Hiding uses a window token, either from the focused view or from a field passed in. One overload
 * toggles instead, and only when told the keyboard is not visible.
 */
package com.bralatro.timesprimeandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import logging.Logger;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = activity.getCurrentFocus();
        // With nothing focused, a new View is made so getWindowToken below always has a non-null
        // receiver.
        if (v == null) {
            v = new View(activity);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Logger.error("showKeyboard imm " + imm);
        editText.requestFocus();
        // Focus is requested first so the keyboard targets this field, and the cursor is moved to
        // the end of the existing text.
        editText.setSelection(editText.getText().toString().length());
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Method to hide keyboard
     *
     */
    public static void hideKeyboard(Activity activity,  View field) {
        // A null field does nothing; anything thrown here, even an Error, is caught and only
        // logged at debug level.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (field != null) {
                Logger.error("hideKeyboard imm " + imm);
                Logger.error("hideKeyboard field getWindowToken " + field.getWindowToken());
                field.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
                }
            }
        } catch (Throwable e) {
            Logger.debug("", "hideKeyboard() Exception " + e.getMessage());
        }
    }

    /**
     * Toggles the soft keyboard unless keyboardVisible is set.
     */
    public static void hideKeyboard(Context ctx, boolean keyboardVisible) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (!keyboardVisible) {
                Logger.error("hideKeyboard imm " + imm);
                // With SHOW_IMPLICIT, toggleSoftInput flips the current keyboard state; a true
                // keyboardVisible means no call is made.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }
}
