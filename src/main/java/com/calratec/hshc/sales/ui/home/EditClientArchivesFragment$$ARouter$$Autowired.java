/*
 * Copies the int argument stored under "id" into the target fragment's clientId when ARouter's
 * inject is called with that fragment.
 */
package com.calratec.hshc.sales.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditClientArchivesFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditClientArchivesFragment substitute = (EditClientArchivesFragment)target;
        // Requires arguments to be set on the fragment; getInt gives 0 when the "id" key is
        // absent.
        substitute.clientId = substitute.getArguments().getInt("id");

    }
}
