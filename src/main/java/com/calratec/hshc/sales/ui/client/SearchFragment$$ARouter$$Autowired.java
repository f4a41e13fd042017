/*
 * Sets SearchFragment's from and currentIndex from its arguments bundle. Bundle.getInt yields 0
 * for a missing key, and null arguments make the injection throw.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchFragment substitute = (SearchFragment)target;
    substitute.from = substitute.getArguments().getInt("from");
    substitute.currentIndex = substitute.getArguments().getInt("currentIndex");
  }
}
