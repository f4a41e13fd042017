/*
 * Callback receiving three ConfigItem values, passed as province, city and district.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import com.calratec.hshc.sales.ui.bean.ConfigItem;

public interface OnClientProvinceSelectedListener {
    void onClientProvinceSelected(ConfigItem province, ConfigItem city,ConfigItem district);
}
