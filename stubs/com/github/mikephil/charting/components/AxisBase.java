package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's axis base (the library is served by no registry), written from
 * the app's callers. An axis limit left unset (NaN) follows the data. The labels and grid lines are
 * spread evenly over the range, labelCount of them.
 */
public abstract class AxisBase extends ComponentBase {
    // Read by LineChart when it draws.
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean centerAxisLabels;
    public int labelCount = 6;
    private float gridLineWidth = 1f;
    private int gridColor = Color.GRAY;
    private float axisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private ValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    /** The labels are always spread evenly over the axis, so force has no further effect. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    /** The stand-in draws no limit lines. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
