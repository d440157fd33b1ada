package com.rd.draw.data;

/**
 * Stand-in for PageIndicatorView's indicator state (the library is served by no registry): the
 * number of dots, the selected one, the one being moved to and how far (0 to 1) the move has got.
 */
public class Indicator {
    private int count;
    private int selectedPosition;
    private int selectingPosition;
    private float progress;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int position) {
        selectingPosition = position;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
