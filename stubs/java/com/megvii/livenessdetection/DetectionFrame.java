// Stand-in for Megvii liveness's DetectionFrame (no face detected: empty face rectangle).
package com.megvii.livenessdetection;

import android.graphics.RectF;

public class DetectionFrame {
    public RectF getFacePos() {
        return new RectF();
    }
}
