/*
 * Copies the integer argument "clientBuyCarId" from the target fragment's argument bundle into its
 * field when ARouter calls inject, after first looking up the router's SerializationService. The
 * target's arguments must already be set, because getArguments() is read directly.
 */
package com.calratec.hshc.sales.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditBuyCarWillFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditBuyCarWillFragment substitute = (EditBuyCarWillFragment)target;
    substitute.clientBuyCarId = substitute.getArguments().getInt("clientBuyCarId");
  }
}
