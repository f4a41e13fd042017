/*
 * Callback receiving four levels: a ProvinceNode with its nested city, district and street nodes.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import com.calratec.hshc.sales.ui.bean.ProvinceNode;

public interface OnChannelSelectedListener {
    void onChannelSelected(ProvinceNode province, ProvinceNode.CityNode city,
                           ProvinceNode.CityNode.DistrictNode county, ProvinceNode.CityNode.DistrictNode.StreetNode street);
}
