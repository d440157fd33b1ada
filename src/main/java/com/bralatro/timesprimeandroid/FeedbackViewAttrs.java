package com.bralatro.timesprimeandroid;

/**
 * Attribute arrays read by the custom views. RoundedCornerImageView: index 0 is the corner
 * radius (dimension), index 1 the rounded-corner flags (int).
 */
public final class FeedbackViewAttrs {
  private FeedbackViewAttrs() {
  }

  public static final int[] RoundedCornerImageView = R.styleable.RoundedCornerImageView;
}
