/*
 * Fills CustomerCardSonFragment's @Autowired args field for ARouter. inject casts the target and
 * copies the Parcelable stored under the "bundle" argument key into args as a Bundle, and it also
 * looks up ARouter's SerializationService.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerCardSonFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerCardSonFragment substitute = (CustomerCardSonFragment)target;
    substitute.args = (Bundle) substitute.getArguments().getParcelable("bundle");
  }
}
