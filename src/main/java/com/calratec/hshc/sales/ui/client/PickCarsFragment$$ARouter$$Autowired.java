/*
 * Copies PickCarsFragment's navigation arguments into its fields: tab status, target id, code and
 * QR-page flag, each read by key. The fragment must have an arguments Bundle. Keys that are absent
 * yield 0, null or false.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickCarsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PickCarsFragment substitute = (PickCarsFragment)target;
    substitute.currentStatus = substitute.getArguments().getInt("current_status");
    substitute.targetId = substitute.getArguments().getString("id");
    substitute.code = substitute.getArguments().getString("code");
    substitute.qrPage = substitute.getArguments().getBoolean("isQrpage");
  }
}
