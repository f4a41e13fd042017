/*
 * Fills the routed arguments of AddNewClueFragment when ARouter injects it. The "phone" argument
 * goes straight into presetPhone, and the "customInfo" JSON string is parsed into a
 * LeadCreateRecord.CustomerRecord by the registered SerializationService. Without that service,
 * customInfo stays unset and only an error is logged. getArguments() is dereferenced, so the
 * target must carry an arguments Bundle.
 */
package com.calratec.hshc.sales.ui.home;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.ui.bean.LeadCreateRecord;

public class AddNewClueFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call rather than cached across targets.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddNewClueFragment substitute = (AddNewClueFragment)target;
    substitute.presetPhone = substitute.getArguments().getString("phone");
    if (null != serializationService) {
      substitute.customInfo = serializationService.parseObject(substitute.getArguments().getString("customInfo"), new TypeWrapper<LeadCreateRecord.CustomerRecord>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'customInfo' in class 'AddNewClueFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
