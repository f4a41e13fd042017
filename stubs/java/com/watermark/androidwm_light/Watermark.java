// Stand-in for androidwm-light's Watermark: draws the texts onto a copy of the background bitmap.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

public class Watermark {
    private static final float REFERENCE_WIDTH = 360f;
    private final Bitmap outputImage;

    Watermark(Bitmap background, List<WatermarkText> texts, boolean tileMode) {
        if (background == null) {
            outputImage = null;
            return;
        }
        Bitmap copy = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        int w = copy.getWidth();
        int h = copy.getHeight();
        float scale = Math.max(1f, w / REFERENCE_WIDTH);
        if (texts != null) {
            for (WatermarkText t : texts) {
                if (t == null || t.getText() == null) {
                    continue;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(t.getTextColor());
                paint.setAlpha(t.getTextAlpha());
                paint.setTextSize((float) (t.getTextSize() * scale));
                float x = (float) (t.getPosition().getPositionX() * w);
                float y = (float) (t.getPosition().getPositionY() * h) - paint.ascent();
                if (!tileMode) {
                    canvas.drawText(t.getText(), x, y, paint);
                    continue;
                }
                float stepX = Math.max(1f, paint.measureText(t.getText()) + paint.getTextSize() * 2);
                float stepY = Math.max(1f, paint.getFontSpacing() * 3);
                float startX = x - (float) Math.ceil(x / stepX) * stepX;
                float startY = y - (float) Math.ceil(y / stepY) * stepY;
                for (float ty = startY; ty < h + stepY; ty += stepY) {
                    for (float tx = startX; tx < w; tx += stepX) {
                        canvas.drawText(t.getText(), tx, ty, paint);
                    }
                }
            }
        }
        outputImage = copy;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
