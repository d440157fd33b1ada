/*
 * Paints its text with a diagonal three-colour gradient that spans the whole view. Whenever layout
 * reports changed bounds, a new LinearGradient running from the top-left to the bottom-right
 * corner becomes the paint's shader, which keeps the gradient sized to the view.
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
public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            TextPaint paint = getPaint();
            // Four colours with null positions sit evenly at 0, 1/3, 2/3 and 1. Over the first
            // third gradient_1 blends into gradient_2, over the second third gradient_2 blends
            // into gradient_3, and the last third is solid gradient_3.
            LinearGradient shader = new LinearGradient(0, 0, getWidth(), getHeight(),
                    new int[]{ContextCompat.getColor(getContext(),R.color.gradient_1), ContextCompat.getColor(getContext(),R.color.gradient_2), ContextCompat.getColor(getContext(),R.color.gradient_3), ContextCompat.getColor(getContext(),R.color.gradient_3)}, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
