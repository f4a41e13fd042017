/*
 * Fills CalculateMoneyAgainFragment's leaseTerm and addPrePercent from its arguments Bundle, using
 * the keys calLeaseTerm and calAddPrePercent rather than the field names.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalculateMoneyAgainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalculateMoneyAgainFragment substitute = (CalculateMoneyAgainFragment)target;
    substitute.leaseTerm = substitute.getArguments().getString("calLeaseTerm");
    // A missing key yields 0.0, which the fragment treats as no increase having been set.
    substitute.addPrePercent = substitute.getArguments().getDouble("calAddPrePercent");
  }
}
