/*
 * Generated ARouter injector that fills the target fragment's autowired field from its arguments
 * when inject is called, reading the int under key "type" into the fragment's type field.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckAssetPlaceHolderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckAssetPlaceHolderFragment substitute = (CheckAssetPlaceHolderFragment)target;
    substitute.type = substitute.getArguments().getInt("type");
  }
}
