/*
 * Copies the "level" string and the "isFromNewOrder" flag from a CarBrandPickerFragment's
 * arguments Bundle into its fields when ARouter injects into it.
 */
package com.calratec.hshc.sales.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarBrandPickerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarBrandPickerFragment substitute = (CarBrandPickerFragment)target;
    // If the fragment was created without arguments, getArguments() returns null and this throws
    // NullPointerException. A missing "level" key gives null, and a missing flag gives false.
    substitute.level = substitute.getArguments().getString("level");
    substitute.fromNewOrder = substitute.getArguments().getBoolean("isFromNewOrder");
  }
}
