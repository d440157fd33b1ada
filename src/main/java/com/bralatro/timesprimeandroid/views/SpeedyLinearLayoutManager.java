/*
 * Lays out a RecyclerView the same way LinearLayoutManager does, but smoothScrollToPosition uses
 * its own smooth scroller. That scroller's speed per pixel comes from a fixed
 * milliseconds-per-inch value. The constructors only pass their arguments through to the parent.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager with a faster smooth scroll.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds spent per inch of scroll distance; it is divided by the screen density to get
     * the time per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 25f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(final Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(final Context context, AttributeSet attrs,
                              int defStyle,
                              int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView,
                                       final RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // For example, at densityDpi 480 this gives 25 / 480 ≈ 0.052 ms per pixel,
                        // so a 1000 px scroll takes about 52 ms before deceleration.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(final int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }
                };

        // A new scroller is built on every call, and its target must be set before
        // startSmoothScroll begins the scroll.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
