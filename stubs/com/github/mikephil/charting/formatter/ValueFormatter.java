package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's value formatter (the library is served by no registry), written
 * from the app's callers: turns an axis position or a point's value into the text drawn for it.
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
