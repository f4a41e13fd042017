/*
 * Fills RecommendModelListFragment's recommendModels field from its arguments. The string stored
 * under the key list is parsed by the router's SerializationService into a list of MainPushCar. If
 * no such service can be found, the field is left untouched and an error is logged instead.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import com.calratec.hshc.sales.ui.bean.CarSalesData;

public class RecommendModelListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RecommendModelListFragment substitute = (RecommendModelListFragment) target;
        if (serializationService != null) {
            // The anonymous TypeWrapper subclass keeps the full generic type, so the parser can
            // build MainPushCar elements.
            substitute.recommendModels = (List) serializationService.parseObject(substitute.getArguments().getString("list"), new com.alibaba.android.arouter.facade.model.TypeWrapper<List<CarSalesData.MainPushCar>>() {
            }.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'list' in class 'RecommendModelListFragment' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
