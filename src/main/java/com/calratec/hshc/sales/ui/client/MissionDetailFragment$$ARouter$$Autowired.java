/*
 * ARouter injector for MissionDetailFragment: inject casts the target and copies the Bundle stored
 * under the "bundle" key of the fragment's arguments into routeArgs.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MissionDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MissionDetailFragment substitute = (MissionDetailFragment)target;
    // The fragment's arguments must be set; a missing "bundle" key leaves routeArgs null.
    substitute.routeArgs = (Bundle) substitute.getArguments().getParcelable("bundle");
  }
}
