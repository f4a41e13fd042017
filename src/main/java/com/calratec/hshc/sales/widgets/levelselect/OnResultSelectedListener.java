package com.calratec.hshc.sales.widgets.levelselect;

import com.calratec.hshc.sales.ui.bean.ConfigItem;

public interface OnResultSelectedListener {

    // The chosen item of each level; a level left without data is null.
    void onResultSelected(ConfigItem first, ConfigItem second, ConfigItem third);
}
