package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis (the library is served by no registry). The left one sets
 * the vertical range that LineChart draws the data against.
 */
public class YAxis extends AxisBase {
}
