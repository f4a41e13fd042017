/*
 * Copies PickDateFragment's navigation arguments into its fields: status, base date, preselected
 * date and day offset, each read by key. The fragment must have an arguments Bundle. Keys that are
 * absent yield 0 or null.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickDateFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PickDateFragment substitute = (PickDateFragment)target;
    substitute.currentStatus = substitute.getArguments().getInt("current_status");
    substitute.date = substitute.getArguments().getString("date");
    substitute.selectedDate = substitute.getArguments().getString("selectedDate");
    substitute.nextDay = substitute.getArguments().getString("nextDay");
  }
}
