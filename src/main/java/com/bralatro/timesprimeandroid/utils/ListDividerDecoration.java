/*
 * Draws a divider drawable under each visible RecyclerView child, spanning the list's width inside
 * its horizontal padding. The drawable comes either from the theme's listDivider attribute or from
 * a given resource id.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration{
    private Drawable divider;
    /**
     * Single-entry attribute array, so the drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public ListDividerDecoration(Context context) {
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        // The TypedArray is recycled once the drawable has been taken from it.
        array.recycle();
    }

    public ListDividerDecoration(Context context, int resourceId) {
        // Loads the drawable from a resource id instead of the theme.
        divider = ContextCompat.getDrawable(context, resourceId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right edges are the same for every row: the list's padded horizontal bounds.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts just below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. A child ending at 200 with margin 8 and a 2px drawable gets the
            // band 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            // onDraw runs before the item views are drawn, so the divider is painted beneath them.
            divider.draw(c);
        }
    }
}
