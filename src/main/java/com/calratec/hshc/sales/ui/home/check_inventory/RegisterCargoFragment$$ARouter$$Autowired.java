/*
 * Fills the fragment's bundle field from the Parcelable stored under the key "bundle" in its
 * arguments. inject must run after the arguments are set, because getArguments is dereferenced
 * directly.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RegisterCargoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterCargoFragment substitute = (RegisterCargoFragment)target;
    substitute.bundle = (android.os.Bundle) substitute.getArguments().getParcelable("bundle");

  }
}
