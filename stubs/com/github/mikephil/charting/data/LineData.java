package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data (the library is served by no registry): the data sets
 * that a LineChart draws. The bounds are worked out when the chart draws, so a change needs no
 * recalculation here.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
    }
}
