package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x axis (the library is served by no registry). Its labels go
 * below the chart, the one position the app uses.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
