/*
 * A horizontal staggered grid that shrinks and fades children as they near either side edge. After
 * each horizontal scroll, every attached child is rescaled and faded according to where its
 * horizontal midpoint sits. In vertical orientation, horizontal scrolling is refused by consuming
 * nothing. Construction and window detach are only logged.
 */
package com.bralatro.timesprimeandroid.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import logging.Logger;

public class CustomStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public CustomStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        Logger.error("CustomStaggeredLayoutManager:");
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        Logger.error("CustomStaggeredLayoutManager: onDetachedFromWindow");
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that none of dx was consumed.
        if (getOrientation() == RecyclerView.VERTICAL) {
            return 0;
        } else {
            // The division is done on integers before widening, so a width of 1080 gives a band of
            // 216 on each side.
            float fadeBandWidth = getWidth() / 5;
            // The scroll runs before the loop, so the scaling uses the children's positions after
            // this scroll.
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // Shrink and fade children as they approach either edge of the layout
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                float midpoint = child != null ? (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f : 0.0f;

                float scaleFactor = 1.0f;
                float alphaFactor = 1.0f;

                // A null child, or a midpoint at or beyond either edge, falls to the else branch
                // and gets the minimum scale and alpha.
                if (midpoint > 0 && midpoint < getWidth()) {
                    if (midpoint >= fadeBandWidth && midpoint <= (getWidth() - fadeBandWidth)) {
                        scaleFactor = 1;
                        alphaFactor = 1;
                    } else {

                        float edgeFraction;

                        // edgeFraction runs from 0 at the edge to 1 at the band's inner boundary; a midpoint
                        // of 108 in 1080 gives edgeFraction = 0.5, scale 0.6, alpha 0.5.
                        if (fadeBandWidth > midpoint)
                            edgeFraction = midpoint / fadeBandWidth;
                        else
                            edgeFraction = ((getWidth() - midpoint) / fadeBandWidth);

                        // Scale is floored at 0.6 and alpha at 0.1, so a child is never scaled to
                        // nothing or made fully transparent.
                        if (edgeFraction < 0.6) {
                            scaleFactor = 0.6f;
                        } else {
                            scaleFactor = edgeFraction;
                        }

                        if (edgeFraction < 0.1f) {
                            alphaFactor = 0.1f;
                        } else {
                            alphaFactor = edgeFraction;
                        }

                    }
                } else {
                    scaleFactor = 0.6f;
                    alphaFactor = 0.1f;
                }

                child.setScaleX(scaleFactor);
                child.setScaleY(scaleFactor);
                child.setAlpha(alphaFactor);
            }

            // Returns the distance the superclass actually scrolled, which is unchanged by the
            // visual adjustments.
            return scrolled;
        }
    }
}
