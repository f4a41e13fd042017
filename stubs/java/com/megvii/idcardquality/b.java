// Stand-in for Megvii ID-card quality's obfuscated licence manager `b`: there is never a licence (0 = not licensed).
package com.megvii.idcardquality;

import android.content.Context;

public class b {
    public b(Context context) {
    }

    public long checkCachedLicense() {
        return 0;
    }
}
