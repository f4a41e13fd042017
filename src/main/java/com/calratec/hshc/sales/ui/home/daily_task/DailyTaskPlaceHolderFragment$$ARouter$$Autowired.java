/*
 * ARouter injector that fills DailyTaskPlaceHolderFragment.type from the fragment's arguments
 * bundle.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInjector;
import com.alibaba.android.arouter.launcher.ARouter;

public class DailyTaskPlaceHolderFragment$$ARouter$$Autowired implements IInjector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DailyTaskPlaceHolderFragment substitute = (DailyTaskPlaceHolderFragment)target;
    // getArguments() must not be null here; a missing "type" key reads as 0, the first tab.
    substitute.type = substitute.getArguments().getInt("type");
  }
}
