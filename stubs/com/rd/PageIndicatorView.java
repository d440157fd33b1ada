package com.rd;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.draw.data.Indicator;

import app.indicator.animation.IndicatorAnimator;
import app.indicator.controller.AnimationHandler;

/**
 * Stand-in for PageIndicatorView (the library is served by no registry), written from its use on
 * the onboarding screen, whose layout places it beside a ViewPager that the code never hands it:
 * once attached, it follows the nearest ViewPager among its ancestors' children, draws one dot per
 * page, and moves the selected colour along as the pages scroll (through the app's
 * IndicatorAnimator).
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener, AnimationHandler.Listener {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFFBBBBBB;

    private final Indicator indicator = new Indicator();
    private final IndicatorAnimator animator = new IndicatorAnimator(indicator, this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The attributes go only to View, so any indicator attributes set in the layout, which the
        // library would read, have no effect here.
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); viewPager == null && parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewPager) {
                    viewPager = (ViewPager) group.getChildAt(i);
                    break;
                }
            }
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            viewPager.addOnAdapterChangeListener(this);
            setAdapter(viewPager.getAdapter());
            indicator.setSelectedPosition(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
            setAdapter(null);
            viewPager = null;
        }
        animator.end();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        setAdapter(newAdapter);
    }

    private void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(countObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(countObserver);
        }
        updateCount();
    }

    private void updateCount() {
        indicator.setCount(adapter != null ? adapter.getCount() : 0);
        requestLayout();
        invalidate();
    }

    /** While the user drags or the pager settles, the colour follows the scroll. */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            indicator.setSelectedPosition(position);
            indicator.setSelectingPosition(Math.min(position + 1, indicator.getCount() - 1));
            animator.interactive(positionOffset);
        }
    }

    /** A page set without scrolling is reached by an animation. */
    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            indicator.setSelectingPosition(position);
            animator.basic();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            animator.end();
            indicator.setSelectedPosition(viewPager.getCurrentItem());
            indicator.setSelectingPosition(viewPager.getCurrentItem());
            indicator.setProgress(0f);
            invalidate();
        }
    }

    @Override
    public void onValueUpdated() {
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = indicator.getCount();
        int width = (int) (count * dp(8) + Math.max(0, count - 1) * dp(8)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(8) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indicator.getCount();
        float radius = dp(4);
        float step = dp(16);
        float x = (getWidth() - (count * step - dp(8))) / 2 + radius;
        float y = getHeight() / 2f;
        float progress = indicator.getProgress();
        for (int i = 0; i < count; i++, x += step) {
            int color = UNSELECTED_COLOR;
            if (i == indicator.getSelectedPosition() && i == indicator.getSelectingPosition()) {
                color = SELECTED_COLOR;
            } else if (i == indicator.getSelectedPosition()) {
                color = (int) evaluator.evaluate(progress, SELECTED_COLOR, UNSELECTED_COLOR);
            } else if (i == indicator.getSelectingPosition()) {
                color = (int) evaluator.evaluate(progress, UNSELECTED_COLOR, SELECTED_COLOR);
            }
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
