/*
 * Fills the routed fragment's bundle field from its arguments when ARouter injects it, reading the
 * Parcelable stored under "bundle".
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClueNewDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClueNewDetailFragment substitute = (ClueNewDetailFragment)target;
    // getArguments() must be non-null here; a fragment created without arguments fails with a
    // NullPointerException.
    substitute.bundle = substitute.getArguments().getParcelable("bundle");
  }
}
