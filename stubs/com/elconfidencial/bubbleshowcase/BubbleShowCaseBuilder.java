package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for BubbleShowCase's builder (the library is served by no registry), written from the
 * app's callers: collects the description, colours, listener and target, and show() puts the
 * bubble on screen.
 */
public class BubbleShowCaseBuilder {
    final Activity activity;
    String description;
    int backgroundColor = Color.DKGRAY;
    int textColor = Color.WHITE;
    BubbleShowCaseListener listener;
    View targetView;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        textColor = color;
        return this;
    }

    public BubbleShowCaseBuilder listener(BubbleShowCaseListener listener) {
        this.listener = listener;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public BubbleShowCase show() {
        BubbleShowCase showCase = new BubbleShowCase(this);
        showCase.show();
        return showCase;
    }
}
