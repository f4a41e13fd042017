/*
 * Fills CheckNumberFragment's mission field from the fragment's arguments: the "mission" string is
 * turned into a CommunicationRecord by the SerializationService that ARouter looks up on each
 * inject call.
 */
package com.calratec.hshc.sales.ui.home;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;

public class CheckNumberFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckNumberFragment substitute = (CheckNumberFragment)target;
    // With no SerializationService registered, mission is left unchanged and only an error is
    // logged. Otherwise the fragment must have arguments, because getArguments() is read without a
    // null check.
    if (null != serializationService) {
      substitute.mission = 
      serializationService.parseObject(substitute.getArguments().getString("mission"), new TypeWrapper<CommunicationRecord>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mission' in class 'CheckNumberFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
