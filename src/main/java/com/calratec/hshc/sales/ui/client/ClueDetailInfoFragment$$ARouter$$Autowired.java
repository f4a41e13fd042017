/*
 * Injects the "bundle" Parcelable from the fragment's arguments into
 * ClueDetailInfoFragment.transBundle, as the ARouter injector for that fragment's @Autowired
 * field.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClueDetailInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClueDetailInfoFragment substitute = (ClueDetailInfoFragment)target;
    // initWidget reads transBundle, so this injection has to run before it; the key "bundle" must
    // match the one the caller put in the arguments.
    substitute.transBundle = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
