// Stand-in for Megvii liveness's Detector (version only).
package com.megvii.livenessdetection;

public class Detector {
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
