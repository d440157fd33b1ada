package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (the library is served by no registry): a text
 * that LineChart draws in its bottom-right corner.
 */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
