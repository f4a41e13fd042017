/*
 * Fills StatementSecondListFragment's title and childrenList from its argument bundle when ARouter
 * injects it. childrenList arrives as a serialized string and is parsed back into a List<MenuItem>
 * through the app's SerializationService. title is read as a plain string.
 */
package com.calratec.hshc.sales.ui.home.statement;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.ui.bean.MenuItem;

import java.util.List;

public class StatementSecondListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject. It is null when no SerializationService is registered; then
    // childrenList keeps its previous value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StatementSecondListFragment substitute = (StatementSecondListFragment)target;
    if (null != serializationService) {
      // TypeWrapper keeps the generic List<MenuItem> type, so the parser builds MenuItem elements
      // rather than untyped maps. This needs non-null arguments, which route navigation provides.
      substitute.childrenList = serializationService.parseObject(substitute.getArguments().getString("childrenList"), new TypeWrapper<List<MenuItem>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'childrenList' in class 'StatementSecondListFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.title = substitute.getArguments().getString("title");
  }
}
