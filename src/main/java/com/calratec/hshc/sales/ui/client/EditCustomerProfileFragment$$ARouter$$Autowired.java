/*
 * Copies the Parcelable stored under the key "bundle" in an EditCustomerProfileFragment's
 * arguments into its autowired bundle field, after fetching a serialization service from the
 * router; the target must already have arguments set.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditCustomerProfileFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditCustomerProfileFragment substitute = (EditCustomerProfileFragment)target;
    substitute.bundle = substitute.getArguments().getParcelable("bundle");
  }
}
