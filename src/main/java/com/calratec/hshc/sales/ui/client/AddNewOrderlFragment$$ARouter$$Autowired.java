/*
 * Fills AddNewOrderlFragment's routeBundle with the Parcelable under the "bundle" key of the
 * fragment's arguments when the router calls inject, after looking up the router's
 * SerializationService. The fragment's initWidget reads routeBundle, so injection must come first.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddNewOrderlFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddNewOrderlFragment substitute = (AddNewOrderlFragment)target;

        substitute.routeBundle = (Bundle) substitute.getArguments().getParcelable("bundle");
    }
}
