/*
 * Checks the follow-up form opened from a clue detail page, using the clue set-up and lookups
 * inherited from ClueTest. The tests submit after each missing field to see its toast, then read
 * the lead back from the backend to check the follow-up count, the communication mode or the
 * defeat fields stored. The open helper fills the note and the mode, so the later cases start from
 * a partly filled form.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.AddNewOrderlFragment;
import com.calratec.hshc.sales.ui.client.ClueDetailInfoFragment;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.ClueTest;

import org.junit.Test;

public class AddNewFollowUpFragmentTest extends ClueTest {

    /**
     * Opens the form from the detail's middle button and fills the note and communication mode;
     * time, level and reason are left to the caller.
     */
    private AddNewFollowUpFragment open(ClueNewDetailFragment detail, String note, String style) {
        tap(detail, R.id.tv_3_mid);
        AddNewFollowUpFragment f = top(AddNewFollowUpFragment.class);
        type(f, R.id.et_add_follow_up, note);
        tap(f, R.id.rl_style);
        choose(style);
        return f;
    }

    @Test
    public void storeThenSubmitNewOrder() {
        keep(5002);
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        tap(detail, R.id.tv_3_mid);
        AddNewFollowUpFragment f = top(AddNewFollowUpFragment.class);
        assertEquals("A级(15天内购车)", text(f, R.id.tv_level).getText().toString());
        tap(f, R.id.tv_store);
        waitForToast("请输入沟通记录");
        type(f, R.id.et_add_follow_up, "短");
        tap(f, R.id.tv_store);
        waitForToast("最少输入5个字！");
        type(f, R.id.et_add_follow_up, "客户周末到店看车");
        tap(f, R.id.tv_store);
        waitForToast("请选择沟通方式");
        tap(f, R.id.rl_style);
        choose("电话");
        tap(f, R.id.tv_store);
        waitForToast("请选择下次沟通时间");
        // The reason row refuses input unless the level is the defeat level, so here it only gives
        // a toast.
        tap(f, R.id.rl_reason);
        waitForToast("只有意向等级为战败时才可以选战败原因");
        tap(f, R.id.rl_time);
        choose("确定");
        assertFalse(text(f, R.id.tv_time).getText().toString().isEmpty());
        tap(f, R.id.tv_store);
        waitForToast("操作成功");
        gone(f);
        JSONObject d = lead(5002);
        // After the save the lead's follow-up count is three, and the new note appears on the
        // detail info page.
        assertEquals(3, d.getIntValue("followTimes"));
        waitFor(() -> findText(top(ClueDetailInfoFragment.class).getView(), "沟通记录：客户周末到店看车") != null);

        // 进件 -> 新建订单进件 stores the follow-up and opens the order form with the clue's phone.
        f = open(detail, "客户确认购买意向", "微信");
        tap(f, R.id.rl_time);
        choose("确定");
        // The submit-order choice also stores the follow-up, so the count reaches four before the
        // order page opens; the newest follow-up comes first in the stored list.
        tap(f, R.id.tv_get);
        choose("确定");
        top(AddNewOrderlFragment.class);
        assertEquals(4, lead(5002).getIntValue("followTimes"));
        assertEquals("微信", clue(5002).getJSONObject("leadDetailResponseDTO").getJSONArray("leadFollowDetailList")
                .getJSONObject(0).getString("communicationMode"));
    }

    @Test
    public void defeatWithReason() {
        keep(5001);
        ClueNewDetailFragment detail = openClue("13800000001", 5001, null);
        AddNewFollowUpFragment f = open(detail, "客户已经在别处买车", "到店");
        // Level F puts the form in defeat mode: submit-order is disabled, choosing a time is
        // refused, and a reason becomes required.
        tap(f, R.id.rl_level);
        choose("F级");
        assertEquals("F级(战败)", text(f, R.id.tv_level).getText().toString());
        assertFalse(f.getView().findViewById(R.id.tv_get).isEnabled());
        tap(f, R.id.rl_time);
        waitForToast("战败不能选择时间");
        tap(f, R.id.tv_store);
        waitForToast("请选择战败原因");
        tap(f, R.id.rl_reason);
        // The reason picker has three levels; the dormant choice is refused because this lead has
        // fewer than three follow-ups.
        choose("休眠线索");
        choose("客户原因");
        choose("暂不购车");
        tap(f, R.id.tv_store);
        waitForToast("至少跟进过3次才能把线索变为休眠线索!");
        // The screen drops a second tap on the same row within a second.
        long later = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > later);
        tap(f, R.id.rl_reason);
        choose("无效线索");
        choose("信息");
        choose("空号错号");
        tap(f, R.id.tv_store);
        waitForToast("操作成功");
        // A defeat save finishes the host activity and writes level F, the defeat status name and
        // the chosen reason to the lead.
        assertTrue(host.isFinishing());
        JSONObject d = lead(5001);
        assertEquals("F", d.getString("intentionLeavel"));
        assertEquals("战败", d.getString("leadsStatusName"));
        assertEquals("空号错号", d.getString("failureName"));
    }
}
