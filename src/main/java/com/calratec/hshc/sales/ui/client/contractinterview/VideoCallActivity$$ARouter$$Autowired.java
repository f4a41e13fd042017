/*
 * Fills VideoCallActivity's roomNum field from the String intent extra named "roomNum".
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoCallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VideoCallActivity; any other object fails this cast. roomNum stays null
    // when the intent has no such extra.
    VideoCallActivity substitute = (VideoCallActivity)target;
    substitute.roomNum = substitute.getIntent().getStringExtra("roomNum");
  }
}
