/*
 * Fills a ChangeNameBaseFragment from its arguments. inject casts target, then copies the strings
 * under changeName and titleName into fields of those names, and copies the Parcelable under
 * bundle into the field arguments. The fragment's arguments must already be set, or inject throws.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeNameBaseFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChangeNameBaseFragment substitute = (ChangeNameBaseFragment)target;
        substitute.changeName = substitute.getArguments().getString("changeName");
        substitute.titleName = substitute.getArguments().getString("titleName");
        // The cast throws if the Parcelable stored under bundle is not a Bundle.
        substitute.arguments = (Bundle)substitute.getArguments().getParcelable("bundle");

    }
}
