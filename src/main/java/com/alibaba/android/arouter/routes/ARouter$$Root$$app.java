package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root index of this module: maps each route group to its table.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hswk", ARouter$$Group$$hswk.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
