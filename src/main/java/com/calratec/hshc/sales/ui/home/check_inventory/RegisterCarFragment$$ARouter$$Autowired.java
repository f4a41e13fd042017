/*
 * Generated ARouter injector that sets the fragment's extras field to the Bundle stored as a
 * Parcelable under key "bundle" in its arguments.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterCarFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterCarFragment substitute = (RegisterCarFragment)target;
    substitute.extras = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
