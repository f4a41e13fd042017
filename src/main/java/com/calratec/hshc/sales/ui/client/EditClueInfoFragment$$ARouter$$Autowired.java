/*
 * Copies the Parcelable stored under the "bundle" key of an EditClueInfoFragment's arguments into
 * its bundle field, after fetching the router's serialization service. It assumes arguments were
 * set, because getArguments() is dereferenced without a check.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditClueInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditClueInfoFragment substitute = (EditClueInfoFragment)target;
    substitute.bundle = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
