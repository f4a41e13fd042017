/*
 * Copies the navigation arguments "categoryId" and "title" from the fragment's argument bundle
 * into the matching fields of an AnnouncementListFragment and also looks up a
 * SerializationService.
 */
package com.calratec.hshc.sales.ui.home.announcement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnnouncementListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnnouncementListFragment substitute = (AnnouncementListFragment)target;
    // Both values arrive as strings; the grid screen passes categoryId through String.valueOf of
    // the category id.
    substitute.categoryId = substitute.getArguments().getString("categoryId");
    substitute.title = substitute.getArguments().getString("title");
  }
}
