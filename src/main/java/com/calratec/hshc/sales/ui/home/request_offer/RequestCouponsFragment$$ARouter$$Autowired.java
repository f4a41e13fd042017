/*
 * Fills the routed fields of a RequestCouponsFragment for ARouter. inject copies the Parcelable
 * stored under "bundle" in the fragment's arguments into routeArgs, which initView later reads for
 * the title and the tab labels.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestCouponsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestCouponsFragment substitute = (RequestCouponsFragment)target;
    // Requires the fragment to have arguments set before injection runs.
    substitute.routeArgs = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
