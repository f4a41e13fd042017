/*
 * Fills the fragment's argumentBundle field from the Parcelable stored under the key "bundle" in
 * its arguments. The fragment must already have an arguments Bundle when inject runs, because
 * getArguments() is dereferenced directly.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseCustomerManagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // The looked-up service is stored in a field, but nothing in inject reads it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCustomerManagerFragment substitute = (ChooseCustomerManagerFragment)target;
    substitute.argumentBundle = (Bundle) substitute.getArguments().getParcelable("bundle");
  }
}
