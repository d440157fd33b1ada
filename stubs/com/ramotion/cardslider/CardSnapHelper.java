package com.ramotion.cardslider;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Stand-in for cardslider's CardSnapHelper (the library is served by no registry), written from
 * the app's callers, which attach it to ordinary card carousels: when a fling or drag ends, the
 * card nearest the middle is scrolled to the middle.
 */
public class CardSnapHelper extends LinearSnapHelper {
}
