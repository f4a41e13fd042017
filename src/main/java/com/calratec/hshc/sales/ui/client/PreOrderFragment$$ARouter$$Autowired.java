/*
 * Reads the Parcelable stored under key "bundle" in PreOrderFragment's arguments and stores it in
 * the fragment's bundle field when routing injection runs on an instance.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PreOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreOrderFragment substitute = (PreOrderFragment)target;
    // getArguments() must be non-null here, or this line throws.
    substitute.bundle = (Bundle) substitute.getArguments().getParcelable("bundle");
  }
}
