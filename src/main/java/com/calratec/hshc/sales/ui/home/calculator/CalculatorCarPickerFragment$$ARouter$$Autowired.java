/*
 * Copies the prodProgram string argument into the fragment's field of the same name, which both
 * list requests later send to the server.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalculatorCarPickerFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CalculatorCarPickerFragment substitute = (CalculatorCarPickerFragment) target;
        // A missing key leaves the field null.
        substitute.prodProgram = substitute.getArguments().getString("prodProgram");
    }
}
