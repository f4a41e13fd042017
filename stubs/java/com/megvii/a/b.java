// Stand-in for Megvii's obfuscated licence handler `com.megvii.a.b`: the network licence request always refuses and licenses nothing.
package com.megvii.a;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class b {
    public b(Context context) {
    }

    public void registerLicenseManager(com.megvii.idcardquality.b manager) {
    }

    public void registerLicenseManager(LivenessLicenseManager manager) {
    }

    public void takeLicenseFromNetwork(String uuid) {
    }
}
