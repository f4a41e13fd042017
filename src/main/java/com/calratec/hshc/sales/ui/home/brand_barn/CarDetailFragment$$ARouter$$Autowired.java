/*
 * Fills CarDetailFragment's two @Autowired fields from its arguments Bundle when ARouter injects
 * it. isMainPush is read directly and keeps its current value if the key is missing. carItemBean
 * arrives as a string and is parsed through the SerializationService. If no such service is
 * registered, carItemBean is left as it was and only an error is logged.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.ui.bean.CarItemBean;

public class CarDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDetailFragment substitute = (CarDetailFragment)target;
    substitute.isMainPush = substitute.getArguments().getBoolean("isMainPush", substitute.isMainPush);
    if (null != serializationService) {
      substitute.carItemBean = serializationService.parseObject(substitute.getArguments().getString("carItemBean"), new TypeWrapper<CarItemBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'carItemBean' in class 'CarDetailFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
