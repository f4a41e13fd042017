/*
 * Copies the routing arguments of AllCarStyleListFragment into its brandCode, brandName and
 * titleName fields when inject is called with that fragment.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllCarStyleListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AllCarStyleListFragment that has an arguments Bundle; a key that is
    // missing leaves its field null.
    AllCarStyleListFragment substitute = (AllCarStyleListFragment)target;
    substitute.brandCode = substitute.getArguments().getString("brandCode");
    substitute.brandName = substitute.getArguments().getString("brandName");
    substitute.titleName = substitute.getArguments().getString("titleName");
  }
}
