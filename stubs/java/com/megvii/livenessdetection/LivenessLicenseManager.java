// Stand-in for Megvii liveness's LivenessLicenseManager: there is never a licence (0 = not licensed).
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    public long checkCachedLicense() {
        return 0;
    }
}
