/*
 * Reads the Parcelable stored under "bundle" in an InterviewDetailFragment's arguments and casts
 * it to a Bundle in detailArgs. The arguments must be set before inject runs, and the cast fails
 * if that value is not a Bundle.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterviewDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InterviewDetailFragment substitute = (InterviewDetailFragment)target;
    substitute.detailArgs = (Bundle)substitute.getArguments().getParcelable("bundle");
  }
}
