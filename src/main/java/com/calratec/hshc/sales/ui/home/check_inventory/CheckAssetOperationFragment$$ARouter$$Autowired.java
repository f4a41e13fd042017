/*
 * Fills CheckAssetOperationFragment's routeBundle from the Parcelable stored under "bundle" in the
 * fragment arguments. The arguments must be set before inject runs, because getArguments() is
 * dereferenced directly.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckAssetOperationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckAssetOperationFragment substitute = (CheckAssetOperationFragment)target;
    substitute.routeBundle = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
