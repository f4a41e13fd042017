// Stand-in for androidwm-light's WatermarkText: one text with position, colour, alpha and size.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

public class WatermarkText {
    private final String text;
    private WatermarkPosition position = new WatermarkPosition(0, 0);
    private int textColor = Color.BLACK;
    private int textAlpha = 50;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPosition(WatermarkPosition position) {
        this.position = position;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public WatermarkText setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        return this;
    }

    public WatermarkText setTextSize(double size) {
        this.textSize = size;
        return this;
    }

    public String getText() {
        return text;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }
}
