package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (the library is served by no registry). The app only turns
 * it off, and the stand-in LineChart draws no legend.
 */
public class Legend extends ComponentBase {
}
