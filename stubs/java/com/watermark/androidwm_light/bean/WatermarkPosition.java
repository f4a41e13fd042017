// Stand-in for androidwm-light's WatermarkPosition: position as fractions of image width and height.
package com.watermark.androidwm_light.bean;

public class WatermarkPosition {
    private final double positionX;
    private final double positionY;

    public WatermarkPosition(double positionX, double positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }
}
