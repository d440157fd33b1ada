/*
 * Holds text and appearance settings for a view as plain mutable fields: text, subtitle, colours,
 * sizes, drawables, gravity and line limits. It has no logic of its own; code in the same package
 * fills it through setters and reads it back through getters. Access is package-private except for
 * tint and background, which have public accessors.
 */
package com.bralatro.timesprimeandroid.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

class ViewStyle {

    private int gravity;
    /**
     * Float fields that are never set stay 0, so fontSize, lineSpacing, cornerRadius and
     * strokeWidth read as 0f until their setter is called.
     */
    private float fontSize;
    private float lineSpacing;
    private float cornerRadius;
    private float strokeWidth;

    private int primaryColor;
    private int secondaryColor;
    private int shadowColor;
    private int textColor;
    private int strokeColor;
    /**
     * Stays 0 unless set, and the class puts no range on it.
     */
    private int maxLines;

    private Drawable startDrawable;
    private Drawable endDrawable;
    private String text;
    private String subtitle;
    /**
     * Starts as null, as do both side drawables and the subtitle, so their getters return null
     * until they are set.
     */
    private Drawable background;

    private int tint;

    public int getTint() {
        return tint;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Sets the defaults: empty text, blue primary colour, black secondary and stroke colours,
     * white text colour, and a fixed shadow colour. Gravity, tint and maxLines stay 0.
     */
    ViewStyle() {
        this.text = "";
        this.primaryColor = Color.BLUE;
        this.secondaryColor = Color.BLACK;
        this.shadowColor = 0x80000000;
        this.textColor = Color.WHITE;
        this.strokeColor = Color.BLACK;
    }

    void setGravity(int gravity) {
        this.gravity = gravity;
    }

    void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    void setStartDrawable(Drawable startDrawable) {
        this.startDrawable = startDrawable;
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    void setEndDrawable(Drawable endDrawable) {
        this.endDrawable = endDrawable;
    }

    void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Accepts null, which replaces the empty-string default, and getText then returns null.
     */
    void setText(String text) {
        this.text = text;
    }

    int getPrimaryColor() {
        return primaryColor;
    }

    int getSecondaryColor() {
        return secondaryColor;
    }

    Drawable getStartDrawable() {
        return startDrawable;
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    float getCornerRadius() {
        return cornerRadius;
    }

    int getMaxLines() {
        return maxLines;
    }

    String getText() {
        return text;
    }

    int getGravity() {
        return gravity;
    }

    float getFontSize() {
        return fontSize;
    }
}
