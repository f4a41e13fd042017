/*
 * Opens the name-edit page twice in one container, first for a customer name and then in ID-card
 * mode, and checks each toast for empty or malformed input; a valid name closes the page.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;

/** ChangeNameFragment's name and ID-number checks. */
public class ChangeNameTest extends AddClueSteps {

    @Test
    public void nameAndIdNumberChecks() {
        ContainerActivity a = route(loginAs("13800000001"), "/hswk/fragment_check_phone_number", null);
        open(a, ARouter.getInstance().build("/hswk/change_name_fragment").withString("titleName", "修改客户姓名").withString("changeName", "林芳"));
        assertEquals("林芳", text(a, R.id.et_change_name));
        // The delete icon clears the prefilled name, so the next confirm hits the empty-name
        // check.
        tap(a, R.id.iv_delete);
        tap(a, R.id.tv_confirm);
        assertEquals("请输入姓名", lastToast());
        enter(a, R.id.et_change_name, "林小芳");
        tap(a, R.id.tv_confirm);
        waitFor(() -> !(top(a) instanceof ChangeNameFragment));

        open(a, ARouter.getInstance().build("/hswk/change_name_fragment").withString("titleName", "证件号码").withString("changeName", "")
                .withBoolean("isChangeIdCard", true));
        tap(a, R.id.tv_confirm);
        assertEquals("请输入身份证号码", lastToast());
        // In ID-card mode the input goes to a separate field, and nine digits fail the format
        // check.
        enter(a, R.id.et_change_id, "330106199");
        tap(a, R.id.tv_confirm);
        assertEquals("请输入正确的身份证号码", lastToast());
    }
}
