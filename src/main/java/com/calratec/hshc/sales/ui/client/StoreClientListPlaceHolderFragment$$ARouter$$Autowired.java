/*
 * Copies the "type" argument into StoreClientListPlaceHolderFragment.clientListType when inject is
 * called. The fragment must have an arguments Bundle. If the key is missing, getInt gives 0, which
 * initData maps to queryType 6.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreClientListPlaceHolderFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        StoreClientListPlaceHolderFragment substitute = (StoreClientListPlaceHolderFragment)target;

        Bundle bundle = substitute.getArguments();
        substitute.clientListType = bundle.getInt("type");

    }
}
