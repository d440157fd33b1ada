/*
 * Draws the text of an AppCompatTextView with a vertical two-colour gradient. On each layout pass
 * where the bounds changed, it builds a LinearGradient and sets it as the paint shader. The
 * gradient's length is tied to the current text size, not the view height.
 */
package com.bralatro.timesprimeandroid.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bralatro.timesprimeandroid.R;

public class TpxTextView extends AppCompatTextView {

    public TpxTextView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            TextPaint paint = getPaint();
            // Six stops with null positions sit at 0, 0.2, 0.4, 0.6, 0.8 and 1. The first five are
            // the top colour, so the blend to the bottom colour happens only between 80% and 100%
            // of the text size. For example, with a 40 px text size the blend runs from y 32 to y
            // 40, and CLAMP keeps the bottom colour below that.
            LinearGradient shader = new LinearGradient(0, 0, 0, getTextSize(),
                    new int[]{ContextCompat.getColor(getContext(),R.color.xclusive_header_top_color), ContextCompat.getColor(getContext(),R.color.xclusive_header_top_color), ContextCompat.getColor(getContext(),R.color.xclusive_header_top_color),ContextCompat.getColor(getContext(),R.color.xclusive_header_top_color),ContextCompat.getColor(getContext(),R.color.xclusive_header_top_color),ContextCompat.getColor(getContext(),R.color.xclusive_header_bottom_color)}, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    public TpxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TpxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
