/*
 * Fills the @Autowired fields of CouponsTaskDetailFragment from its arguments Bundle. The
 * "couponsDetailBean" string is parsed into an ApplyRecord through ARouter's SerializationService,
 * and the "type" int is read directly.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponsTaskDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // The service is looked up again on each inject call. When none is registered,
    // couponsDetailBean is left unset and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponsTaskDetailFragment substitute = (CouponsTaskDetailFragment)target;
    if (null != serializationService) {
      substitute.couponsDetailBean = (com.calratec.hshc.sales.ui.bean.ApplyRecord) serializationService.parseObject(substitute.getArguments().getString("couponsDetailBean"), new TypeWrapper<com.calratec.hshc.sales.ui.bean.ApplyRecord>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'couponsDetailBean' in class 'CouponsTaskDetailFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Bundle.getInt returns 0 when "type" is absent, so a missing argument is handled as task type
    // 0.
    substitute.couponsTaskType = substitute.getArguments().getInt("type");
  }
}
