/*
 * Copies the int stored under "type" in the fragment's arguments Bundle into its orderType field,
 * after looking up the router's serialization service.
 */
package com.calratec.hshc.sales.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInjector;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListPlaceHolderFragment$$ARouter$$Autowired implements IInjector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListPlaceHolderFragment substitute = (OrderListPlaceHolderFragment)target;
    // getInt returns 0 when the key is absent; getArguments must be non-null here.
    substitute.orderType = substitute.getArguments().getInt("type");
  }
}
