/*
 * Copies the "type" int argument, which the pager adapter supplies with withInt, into
 * RequestCouponsItemFragment.type.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestCouponsItemFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestCouponsItemFragment substitute = (RequestCouponsItemFragment)target;
    // getInt returns 0 when the key is absent, so such a fragment behaves as the first page.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
