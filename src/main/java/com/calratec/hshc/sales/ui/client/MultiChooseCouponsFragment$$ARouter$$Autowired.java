/*
 * Fills a MultiChooseCouponsFragment's injectable fields from its argument Bundle when inject is
 * called with that fragment. The mobile string and the coupon Bundle are read directly. The offer
 * list is parsed from a string, so it needs a registered serialization service.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.calratec.hshc.sales.ui.bean.CarOffer;

import java.util.ArrayList;

public class MultiChooseCouponsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call. When the lookup gives null, the list field is
    // left as it was and only the log line is written.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultiChooseCouponsFragment substitute = (MultiChooseCouponsFragment)target;
    substitute.customerMobile = substitute.getArguments().getString("customerMobile");
    if (null != serializationService) {
      substitute.couponListFrom = serializationService.parseObject(substitute.getArguments().getString("couponListFrom"), new TypeWrapper<ArrayList<CarOffer>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'couponListFrom' in class 'MultiChooseCouponsFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.couponBundle = (Bundle)substitute.getArguments().getParcelable("couponBundle");
  }
}
