/*
 * Copies the routing arguments of a ChangeNameFragment into its fields: the text to edit, the
 * screen title and whether ID-card limits apply. It reads getArguments() with no null check, so
 * the arguments must be set before inject runs.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeNameFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeNameFragment substitute = (ChangeNameFragment)target;
    substitute.initialText = substitute.getArguments().getString("changeName");
    substitute.titleText = substitute.getArguments().getString("titleName");
    // Bundle.getBoolean gives false for a missing key, so ID-card limits stay off unless the
    // caller sets isChangeIdCard.
    substitute.idCardMode = substitute.getArguments().getBoolean("isChangeIdCard");
  }
}
