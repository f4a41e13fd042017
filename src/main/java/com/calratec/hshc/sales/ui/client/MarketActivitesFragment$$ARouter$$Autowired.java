/*
 * Copies the previousName, titleName and orgCode strings from the fragment's arguments Bundle into
 * its @Autowired fields when ARouter injects it; the target must be a MarketActivitesFragment
 * whose arguments are set.
 */
package com.calratec.hshc.sales.ui.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MarketActivitesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MarketActivitesFragment substitute = (MarketActivitesFragment)target;
    // A key missing from the Bundle leaves its field null.
    substitute.previousName = substitute.getArguments().getString("previousName");
    substitute.titleName = substitute.getArguments().getString("titleName");
    substitute.orgCode = substitute.getArguments().getString("orgCode");

  }
}
