/*
 * Injects the routed arguments into a ClueDetailFragment: it fetches ARouter's
 * SerializationService and copies the Parcelable argument under "bundle" into the fragment's
 * routeBundle field.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClueDetailFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClueDetailFragment substitute = (ClueDetailFragment)target;
        // Assumes the fragment has arguments; the value under "bundle" is cast straight to Bundle.
        substitute.routeBundle = (Bundle)substitute.getArguments().getParcelable("bundle");
    }
}
