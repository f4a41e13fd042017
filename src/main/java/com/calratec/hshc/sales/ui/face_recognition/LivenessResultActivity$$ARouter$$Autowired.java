/*
 * inject copies the launching Intent's boolean extra into LivenessResultActivity.isSuccess.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LivenessResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LivenessResultActivity substitute = (LivenessResultActivity)target;
        // The key is "isSuccessed"; when it is absent, the field keeps its current value, which is
        // false unless set earlier.
        substitute.isSuccess = substitute.getIntent().getBooleanExtra("isSuccessed", substitute.isSuccess);
    }
}
