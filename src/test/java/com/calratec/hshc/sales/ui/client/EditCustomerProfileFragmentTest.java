/*
 * Edits a customer's profile through row-by-row change screens and checks the ID number and name
 * checks, the saved fields and the certificate type sent when that field is not touched. change()
 * opens one row's text screen, types a value and confirms. It returns that screen because a
 * rejected value leaves it open. changed() expects the screen to close and the row to show the new
 * text.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;

import org.junit.Test;

import java.util.List;

public class EditCustomerProfileFragmentTest extends ClueTest {

    private ChangeNameBaseFragment change(EditCustomerProfileFragment p, int item, String value) {
        pick(p, item);
        ChangeNameBaseFragment c = top(ChangeNameBaseFragment.class);
        type(c, R.id.et_change_name, value);
        tap(c, R.id.tv_confirm);
        return c;
    }

    private void changed(EditCustomerProfileFragment p, int item, String value) {
        gone(change(p, item, value));
        // The row's tv_select child shows the confirmed value once the change screen has handed it
        // back.
        waitFor(() -> value.equals(text(p.getView().findViewById(item), R.id.tv_select).getText().toString()));
    }

    @Test
    public void editProfileAndIdNumberCheck() {
        keep(5001);
        ClueNewDetailFragment detail = openClue("13800000001", 5001, null);
        tapText("编辑");
        choose("编辑客户档案");
        EditCustomerProfileFragment p = top(EditCustomerProfileFragment.class);
        pick(p, R.id.oliv_id_style);
        choose("身份证");
        // With the ID-card type chosen, fourteen characters are rejected and the screen stays
        // open; the eighteen-character number then passes.
        ChangeNameBaseFragment c = change(p, R.id.oliv_id_num, "33010619920202");
        waitForToast("请输入正确的身份证号码");
        type(c, R.id.et_change_name, "33010619920202345X");
        tap(c, R.id.tv_confirm);
        gone(c);
        waitFor(() -> "33010619920202345X".equals(text(p.getView().findViewById(R.id.oliv_id_num), R.id.tv_select).getText().toString()));
        // The row screen accepts an empty name, but the profile save refuses it.
        changed(p, R.id.oliv_customer_name, "");
        tap(p, R.id.tv_store);
        waitForToast("请输入客户姓名");
        changed(p, R.id.oliv_customer_name, "陈明远");
        changed(p, R.id.oliv_wechat, "wx_chenmy");
        pick(p, R.id.oliv_sex);
        choose("女");
        pick(p, R.id.oliv_birth);
        choose("确定");
        tap(p, R.id.tv_store);
        gone(p);
        JSONObject ph = phone(5001);
        assertEquals("陈明远", ph.getString("customerName"));
        assertEquals("女", ph.getString("sex"));
        assertEquals("33010619920202345X", ph.getString("certificateNo"));
        assertEquals("身份证", ph.getString("certificateTypeName"));
        waitFor(() -> "陈明远".equals(text(detail, R.id.tv_customer_name).getText().toString()));
        assertEquals("wx_chenmy", text(top(ClueDetailCustomerFragment.class), R.id.tv_wechat).getText().toString());
    }

    @Test
    public void savingAnotherFieldSendsTheStoredCertificateType() {
        keep(5001);
        openClue("13800000001", 5001, null);
        // Records the certificateType of every profile save request.
        List<String> sent = recordRequests("customer/profile/edit", c -> c.str("certificateType"));
        tapText("编辑");
        choose("编辑客户档案");
        EditCustomerProfileFragment p = top(EditCustomerProfileFragment.class);
        changed(p, R.id.oliv_wechat, "wx_chenmy");
        tap(p, R.id.tv_store);
        gone(p);
        // With only the WeChat field changed, exactly one save is sent, and it carries the stored
        // certificate type code.
        assertEquals("[customerCertificatesList_001]", sent.toString());
    }
}
