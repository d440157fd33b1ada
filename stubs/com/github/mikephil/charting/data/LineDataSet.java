package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set (the library is served by no registry), written
 * from the app's callers: the points of one line and how LineChart draws them (sizes in dp). The
 * stand-in has no touch highlights, so the highlight indicators are never drawn.
 */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    // Read by LineChart when it draws.
    public int circleColor = Color.BLACK;
    public boolean drawCircleHole = true;
    private List<Entry> values;
    private Mode mode = Mode.LINEAR;
    private int color = Color.BLACK;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;

    /** The label names the line in a legend, which the stand-in does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    /** The chart reads the values when it draws, so there is nothing to recalculate. */
    public void notifyDataSetChanged() {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
