/*
 * Fills the fragment's routed fields from its arguments. It looks up a SerializationService and,
 * if one is registered, parses the "mission" argument string into a CommunicationRecord; otherwise
 * it logs an error and leaves mission unset.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;

public class AddNewFollowUpFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddNewFollowUpFragment substitute = (AddNewFollowUpFragment)target;
        if (null != serializationService) {
            substitute.mission = (CommunicationRecord)
                    serializationService.parseObject(substitute.getArguments().getString("mission"), new TypeWrapper<CommunicationRecord>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mission' in class 'AddNewFollowUpFragment' , then you should implement 'SerializationService' to support object auto inject!");
        }
        // This runs outside the service check, so bundle is set even when mission cannot be
        // parsed; initView reads all its clue data from this bundle.
        substitute.bundle = (Bundle) substitute.getArguments().getParcelable("bundle");
    }
}
