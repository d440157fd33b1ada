package com.elconfidencial.bubbleshowcase;

/**
 * Stand-in for BubbleShowCase's click listener (the library is served by no registry), written
 * from the app's implementation. The stand-in shows no close image, so it never reports
 * onCloseActionImageClick.
 */
public interface BubbleShowCaseListener {
    void onBubbleClick(BubbleShowCase bubbleShowCase);

    void onTargetClick(BubbleShowCase bubbleShowCase);

    void onCloseActionImageClick(BubbleShowCase bubbleShowCase);

    void onBackgroundDimClick(BubbleShowCase bubbleShowCase);
}
