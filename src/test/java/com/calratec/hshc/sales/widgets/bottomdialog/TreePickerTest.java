/*
 * Opens one screen only to get an activity, then drives two `BottomDialog` trees: the type-3
 * reason tree and the store tree built with `true`. In each it picks three levels by name and
 * checks the nodes handed to the shared listener, including the value, code and id of each leaf.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import static org.junit.Assert.assertEquals;

import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;

import org.junit.Test;

/** The defeat-reason tree (type 3) and the store tree (enableAll) hand the picked nodes to the channel listener. */
public class TreePickerTest extends AddClueSteps {

    @Test
    public void reasonAndStoreTreesReportThePickedNodes() {
        ContainerActivity a = route(loginAs("13800000001"), "/hswk/fragment_check_phone_number", null);
        // Holds the listener's first three arguments; the store dialog overwrites what the reason
        // dialog left, and the fourth argument is ignored.
        Object[] got = new Object[3];
        OnChannelSelectedListener listener = (p, c, d, s) -> {
            got[0] = p;
            got[1] = c;
            got[2] = d;
        };
        BottomDialog reasons = new BottomDialog(a, 3, null, null);
        reasons.setOnAddressSelectedListener(listener);
        reasons.show();
        pick("休眠线索");
        pick("客户原因");
        pick("联系不上");
        assertEquals("休眠线索", ((ProvinceNode) got[0]).getName());
        assertEquals("FC02", ((ProvinceNode.CityNode.DistrictNode) got[2]).getValue());
        reasons.dismiss();

        // The extra `true` argument selects the store tree instead of a typed one.
        BottomDialog stores = new BottomDialog(a, 0, true, null, null);
        stores.setOnAddressSelectedListener(listener);
        stores.show();
        pick("华东销售公司");
        pick("杭州分部");
        pick("杭州滨江店");
        assertEquals("杭州分部", ((ProvinceNode.CityNode) got[1]).getName());
        assertEquals("ST-HZ02", ((ProvinceNode.CityNode.DistrictNode) got[2]).getCode());
        assertEquals(102, ((ProvinceNode.CityNode.DistrictNode) got[2]).getId());
    }
}
