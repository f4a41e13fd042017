/*
 * Copies the int extras "from" and "currentIndex" from SearchActivity's launching intent into its
 * fields. A missing extra leaves the field at its current value, which is 0 unless it was set
 * earlier.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.currentIndex = substitute.getIntent().getIntExtra("currentIndex", substitute.currentIndex);
  }
}
