/*
 * When inject is called with a ClueDetailCustomerFragment, fills that fragment's routeBundle from
 * its fragment arguments.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClueDetailCustomerFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClueDetailCustomerFragment substitute = (ClueDetailCustomerFragment) target;
        // Reads the value stored under the key "bundle". The fragment must have arguments, and a
        // value that is not a Bundle fails the cast.
        substitute.routeBundle = (Bundle)substitute.getArguments().getParcelable("bundle" );
    }
}
