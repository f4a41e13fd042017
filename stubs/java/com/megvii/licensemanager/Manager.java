// Stand-in for Megvii's licence Manager: the network licence request always refuses and licenses nothing.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {
    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager manager) {
    }

    public void takeLicenseFromNetwork(String uuid) {
    }
}
