package com.elconfidencial.bubbleshowcase;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for BubbleShowCase (the library is served by no registry), written from the app's
 * callers: dims the activity's window and shows the description in a rounded bubble next to the
 * target view (below it when the target is in the upper half of the window, else above it), and
 * reports clicks on the bubble, on the target and on the dimmed background to the listener.
 */
public class BubbleShowCase {
    private final BubbleShowCaseBuilder builder;
    private final FrameLayout overlay;

    BubbleShowCase(BubbleShowCaseBuilder builder) {
        this.builder = builder;
        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onBackgroundDimClick(this);
            }
        });
    }

    void show() {
        ViewGroup root = (ViewGroup) builder.activity.getWindow().getDecorView();
        float density = root.getResources().getDisplayMetrics().density;
        int margin = (int) (16 * density);
        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationOnScreen(rootAt);
        int targetLeft = 0, targetTop = 0, targetWidth = 0, targetHeight = 0;
        if (builder.targetView != null) {
            builder.targetView.getLocationOnScreen(targetAt);
            targetLeft = targetAt[0] - rootAt[0];
            targetTop = targetAt[1] - rootAt[1];
            targetWidth = builder.targetView.getWidth();
            targetHeight = builder.targetView.getHeight();
            View target = new View(builder.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, targetHeight);
            params.leftMargin = targetLeft;
            params.topMargin = targetTop;
            target.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onTargetClick(this);
                }
            });
            overlay.addView(target, params);
        }

        TextView bubble = new TextView(builder.activity);
        bubble.setText(builder.description);
        bubble.setTextColor(builder.textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(8 * density);
        bubble.setBackground(background);
        bubble.setPadding(margin, margin, margin, margin);
        bubble.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onBubbleClick(this);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        if (targetTop + targetHeight / 2 <= root.getHeight() / 2) {
            params.topMargin = targetTop + targetHeight + margin / 2;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = root.getHeight() - targetTop + margin / 2;
        }
        overlay.addView(bubble, params);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }
}
