/*
 * Copies the "type" argument of a ClientListPlaceHolderFragment into its tabType field when
 * ARouter injection runs; a missing key yields 0, which is the first tab.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClientListPlaceHolderFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClientListPlaceHolderFragment substitute = (ClientListPlaceHolderFragment)target;
        // getArguments must be non-null here, or the read throws.
        substitute.tabType = substitute.getArguments().getInt("type");
    }
}
