/*
 * An AppCompat edit text that hands back-key presses, seen before the input method handles them,
 * to one optional listener held in a field and checked on each pre-IME key event.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import logging.Logger;

public class BackInterceptEditText extends AppCompatEditText {

    public BackInterceptEditText(Context context) {
        super(context);
    }

    public BackInterceptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackInterceptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface KeyboardBackListener{
        void onKeyboardBackClick();
    }

    public KeyboardBackListener getOnKeyListener() {
        return onKeyListener;
    }

    /**
     * While null, onKeyPreIme only logs and passes events on.
     */
    KeyboardBackListener onKeyListener;

    // Notifies the listener when back is pressed while the soft keyboard is showing
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Logger.error("onKeyPreIme keyCode "+keyCode);
        Logger.error("onKeyPreIme event "+event);
        if(getOnKeyListener()!=null){
            // Key action is not checked, so the listener runs for each back event, down and up
            // alike.
            if(keyCode==KeyEvent.KEYCODE_BACK){
                getOnKeyListener().onKeyboardBackClick();
            }
        }
        // Delegating keeps the superclass handling, so the listener observes back without stopping
        // it.
        return super.onKeyPreIme(keyCode, event);

    }

    /**
     * This overloads View.setOnKeyListener by parameter type rather than replacing it; passing
     * null removes the listener.
     */
    public void setOnKeyListener(KeyboardBackListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }
}
