/*
 * Paints its text with a diagonal two-colour gradient across the view. The gradient is rebuilt on
 * each layout pass where the bounds changed, so it stays matched to the current width and height.
 */
package com.bralatro.timesprimeandroid.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralatro.timesprimeandroid.R;

@SuppressLint("AppCompatCustomView")
public class FutureSubGradientTV extends TextView {

    public FutureSubGradientTV(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            TextPaint paint = getPaint();
            // Four stops with null positions sit evenly at 0, 1/3, 2/3 and 1. The first third is
            // solid gradient_fs_1, the middle third blends to gradient_fs_2, and the last third is
            // solid gradient_fs_2. For example, on a 300×60 view the blend runs from about
            // (100,20) to (200,40).
            LinearGradient shader = new LinearGradient(0, 0, getWidth(), getHeight(),
                    new int[]{ContextCompat.getColor(getContext(),R.color.gradient_fs_1), ContextCompat.getColor(getContext(),R.color.gradient_fs_1), ContextCompat.getColor(getContext(),R.color.gradient_fs_2), ContextCompat.getColor(getContext(),R.color.gradient_fs_2)}, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    public FutureSubGradientTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FutureSubGradientTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
