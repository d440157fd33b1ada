/*
 * Layout helpers that build a rounded, shadowed background drawable, pick which visible
 * RecyclerView row should autoplay video or auto-scroll a banner, measure the usable screen, and
 * smoothly scroll a ScrollView to a nested view. Both position finders rely on
 * getVisibleVideoSurfaceHeight, which compares each child's window position with the screen height
 * from getScreenDimenPair. scrollToView relies on getDeepChildOffset to sum view offsets up to the
 * ScrollView. The RecyclerView helpers need a LinearLayoutManager, a live Activity and a non-empty
 * adapter; otherwise they return -1, or 0 for heights.
 */
package com.bralatro.timesprimeandroid.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromotionBannerViewHolder;

import logging.Logger;

public class ViewLayoutUtils {

    public static Drawable generateBackgroundWithShadow(View view, @ColorInt int backgroundColor, @DimenRes int cornerRadius, @ColorRes int shadowColor, @DimenRes int elevation, int gravity) {
        float cornerRadiusRes = view.getContext().getResources().getDimension(cornerRadius);
        int elevationVal = (int) view.getContext().getResources().getDimension(elevation);
        @ColorInt int shadowColorVal = ContextCompat.getColor(view.getContext(), shadowColor);
        // Eight entries give an x and a y radius for each of the four corners, all set to the same
        // pixel radius.
        float[] outerRadii = new float[]{cornerRadiusRes, cornerRadiusRes, cornerRadiusRes, cornerRadiusRes, cornerRadiusRes, cornerRadiusRes, cornerRadiusRes, cornerRadiusRes};

        Paint paintHack = new Paint();
        paintHack.setStyle(Paint.Style.FILL);
        paintHack.setShadowLayer(cornerRadiusRes,
                0.0f,
                0.0f,
                0x00000000);

        // The padding keeps content clear of the shadow: left and right always get one elevation,
        // while top and bottom depend on gravity.
        Rect rectangle = new Rect();
        rectangle.left = elevationVal;
        rectangle.right = elevationVal;

        int offset;
        switch (gravity) {
            case Gravity.TOP:
                rectangle.top = elevationVal * 2;
                rectangle.bottom = elevationVal;
                // The shadow shifts up by a third of the elevation, truncated toward zero; with an
                // elevation of 10 px the offset is -10/3 = -3.
                offset = -1 * elevationVal / 3;
                break;

            case Gravity.CENTER:
                rectangle.top = elevationVal;
                rectangle.bottom = elevationVal;
                offset = 0;
                break;

            // BOTTOM and any other gravity share this branch, with double padding below and the
            // shadow pushed down; an elevation of 12 px gives an offset of 4.
            case Gravity.BOTTOM:
            default:
                rectangle.top = elevationVal;
                rectangle.bottom = elevationVal * 2;
                offset = elevationVal / 3;
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rectangle);
        shapeDrawable.getPaint().setColor(backgroundColor);
        // The shadow blur is a third of the corner radius, the offset is vertical only, and the
        // color is the resolved shadow color.
        shapeDrawable.getPaint().setShadowLayer(cornerRadiusRes / 3.0f,
                0.0f,
                offset,
                shadowColorVal);

        //requires software layer
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        shapeDrawable.setShape(roundRectShape);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // The single layer is inset by one elevation left and right and by two above and below,
        // whatever the gravity, so the shadow has room inside the drawable bounds.
        layerDrawable.setLayerInset(0, elevationVal, elevationVal * 2, elevationVal, elevationVal * 2);

        return layerDrawable;
    }

    /**
     * Returns currently active postion for video to start auto play.
     * When returnLastItem parameter is set to true, the last adapter position is returned.
     *
     * @param activity       Context
     * @param returnLastItem Boolean
     * @param recyclerView   RecyclerView
     * @param adapterObjSize Integer
     * @return value Integer
     */
    public static int getCurrentActivePositionInRecyclerView(Activity activity, boolean returnLastItem, RecyclerView recyclerView, int adapterObjSize) {
        if (activity == null || activity.isFinishing() || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || adapterObjSize < 1) {
            return -1;
        }

        int value = 0;
        if (!returnLastItem) {
            int firstVisibleCardPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleCardPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            // When three or more rows are visible, only the first two compete: first 3 and last 6
            // makes last 4.
            if ((lastVisibleCardPosition - firstVisibleCardPosition) > 1) {
                int midPosition = firstVisibleCardPosition + 1;
                lastVisibleCardPosition = midPosition;
            }

            if (firstVisibleCardPosition < 0 || lastVisibleCardPosition < 0) {
                return -1;
            }

            if (firstVisibleCardPosition != lastVisibleCardPosition) {
                int visibleVideoHeightFirst = getVisibleVideoSurfaceHeight(activity, firstVisibleCardPosition, recyclerView, adapterObjSize);
                int visibleVideoHeightLast = getVisibleVideoSurfaceHeight(activity, lastVisibleCardPosition, recyclerView, adapterObjSize);

                // The row showing more of its surface wins; on a tie the later row is taken.
                value = visibleVideoHeightFirst > visibleVideoHeightLast ? firstVisibleCardPosition : lastVisibleCardPosition;
            } else {
                value = firstVisibleCardPosition;
            }
        } else {
            // returnLastItem ignores what is on screen and returns the last adapter index.
            value = adapterObjSize - 1;
        }

        return value;
    }

    /**
     * Walks up the parent chain adding each view's left and top, stopping once the parent is
     * mParent, so the sum is relative to mParent's content. A view at top 40 inside a layout at
     * top 300 inside the ScrollView gives y = 340. If a non-ViewGroup parent comes before mParent,
     * the sum so far is kept.
     */
    private static void getDeepChildOffset(ViewGroup mParent, ViewParent parent, View child, Point accumulatedOffset) {
        if (child != null) {
            accumulatedOffset.x += child.getLeft();
            accumulatedOffset.y += child.getTop();
        }
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup == mParent) {
                return;
            }
            getDeepChildOffset(mParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
        }
    }

    public static int getFirstVisibleHeroBannerInRecyclerView(Activity activity, boolean returnLastItem, RecyclerView recyclerView, int adapterObjSize) {
        if (activity == null || activity.isFinishing() || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || adapterObjSize < 1) {
            return -1;
        }

        int value = -1;

        if (!returnLastItem) {
            int firstVisibleCardPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleCardPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            if (firstVisibleCardPosition < 0 || lastVisibleCardPosition < 0) {
                return -1;
            }

            // Visible rows are scanned in order and the first match wins; value stays -1 if none
            // qualifies.
            for (int positionLoop = firstVisibleCardPosition; positionLoop <= lastVisibleCardPosition; positionLoop++) {
                int itemVideoHeight = getVisibleVideoSurfaceHeight(activity, positionLoop, recyclerView, adapterObjSize);
                // Child indexes count from the first visible position, hence the subtraction.
                View childView = recyclerView.getChildAt(positionLoop - firstVisibleCardPosition);
                int SCREEN_HEIGHT = (int) activity.getResources().getDimension(R.dimen.dimen_160);

                Logger.debug("", "getFirstVisibleHeroBannerInRecyclerView() HERO_BANNER heroBannerHeight : " + SCREEN_HEIGHT + " itemVideoHeight : " + itemVideoHeight + " positionLoop : " + positionLoop + " childView.getTag()" + childView.getTag());
                // A match must show more than the dimen_160 height and carry an auto-scrollable
                // PromotionBannerViewHolder as its tag.
                if (itemVideoHeight > SCREEN_HEIGHT && childView.getTag() != null && childView.getTag() instanceof PromotionBannerViewHolder && ((PromotionBannerViewHolder) childView.getTag()).isAutoScrollable()) {
                    value = positionLoop;
                    break;
                }
            }
        } else {
            value = adapterObjSize - 1;
        }

        return value;
    }

    public static Pair<Integer, Integer> getScreenDimenPair(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        int width;
        int height;
        // From API 30, the size is the window bounds minus system bar insets, counted even when
        // the bars are hidden. Bounds of 1080x2400 with an 80 px top bar and a 130 px bottom bar
        // give 1080x2190. Older versions read the default display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();

            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            width = windowMetrics.getBounds().width() - insets.left - insets.right;
            height = windowMetrics.getBounds().height() - insets.top - insets.bottom;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
        Logger.debug("SCREEN_DIMEN", "width : " + width + " height : " + height);
        return new Pair<>(width, height);
    }

    /**
     * Returns height of video view object, visible in view port.
     *
     * @param activity       Context
     * @param index          Integer
     * @param recyclerView   RecyclerView
     * @param adapterObjSize Integer
     * @return height Integer
     */
    private static int getVisibleVideoSurfaceHeight(Activity activity, int index, RecyclerView recyclerView, int adapterObjSize) {
        if (activity == null || activity.isFinishing() || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || adapterObjSize < 1) {
            return 0;
        }

        // Stays 0 when no child is found. measuredWidthHeightPair cannot be null here, because the
        // guard above covers getScreenDimenPair's only null case.
        int heightRecyclerView = 0;
        Pair<Integer, Integer> measuredWidthHeightPair = ViewLayoutUtils.getScreenDimenPair(activity);

        int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int childCount = index - firstItemPosition;

        if (childCount < adapterObjSize) {

            View child = recyclerView.getChildAt(childCount);
            if (null != child) {
                int childPosition[] = new int[2];
                child.getLocationInWindow(childPosition);

                heightRecyclerView = childPosition[1];

                // A top at or below the window's top edge gives screen height minus that top (2000
                // - 1500 = 500), with no cap at the child's height. A top above the edge gives the
                // part still showing, so a 400 px child at -100 gives 300.
                if (heightRecyclerView >= 0) {
                    heightRecyclerView = measuredWidthHeightPair.second - childPosition[1];
                } else {
                    heightRecyclerView = child.getHeight() + childPosition[1];
                }
            }
        }
        return heightRecyclerView;
    }

    public static void scrollToView(final ScrollView scrollView, final View view) {

        if (scrollView == null || view == null) {
            return;
        }

        // A one-element array suits the varargs of ObjectAnimator.ofInt; given one value, it
        // animates from the current scrollY to that value.
        final int[] scrollViewY = new int[1];

        Point accumulatedOffset = new Point();
        ViewLayoutUtils.getDeepChildOffset(scrollView, view.getParent(), view, accumulatedOffset);
        scrollViewY[0] = accumulatedOffset.y;

        // The "scrollY" property is looked up by name, so the ScrollView's setScrollY is driven on
        // each frame of the one-second animation.
        ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollY", scrollViewY);
        anim.setDuration(1000).start();
    }

}
