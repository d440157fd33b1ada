package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's data point (the library is served by no registry).
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
