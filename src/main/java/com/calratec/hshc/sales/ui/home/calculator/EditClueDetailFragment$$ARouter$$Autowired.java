/*
 * Fills the fragment's editClueId from its arguments Bundle when ARouter runs Autowired injection,
 * after fetching the serialization service.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditClueDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditClueDetailFragment substitute = (EditClueDetailFragment)target;
    // getArguments() must be non-null here; an absent key gives 0 from Bundle.getInt.
    substitute.editClueId = substitute.getArguments().getInt("editClueId");
  }
}
