/*
 * Edits a clue's purchase details from its detail screen and checks the budget checks, what
 * reaches the fake backend and what the detail shows afterwards. edit() goes through the edit
 * menu, and field() reads the text box inside a custom row. saveExpect() taps save and waits for a
 * toast that starts with the given text. The request body of every edit is recorded, so the last
 * one can be inspected after saving.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.DeleteTextView;

import org.junit.Test;

import java.util.List;

public class EditClueInfoFragmentTest extends ClueTest {

    private EditClueInfoFragment edit(ClueNewDetailFragment detail) {
        tapText("编辑");
        choose("编辑线索信息");
        return top(EditClueInfoFragment.class);
    }

    private static String field(EditClueInfoFragment e, int id) {
        // The id names a container row; the first EditText found inside it holds the value.
        return find(e.getView().findViewById(id), android.widget.EditText.class).getText().toString();
    }

    private void saveExpect(EditClueInfoFragment e, String toastStart) {
        tap(e, R.id.tv_store);
        // Only a prefix is matched, so the rest of a toast, such as the range after the range
        // messages, is not fixed here.
        waitFor(() -> lastToast() != null && lastToast().startsWith(toastStart));
    }

    @Test
    public void editKeepsEachBudgetInItsField() {
        keep(5002);
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        EditClueInfoFragment e = edit(detail);
        List<JSONObject> sent = recordRequests("clue/info/edit", c -> c.obj("json").getJSONObject("editLeaderDetailRequestDTO"));
        assertEquals("30000", field(e, R.id.olet_pre_money));
        assertEquals("3000", field(e, R.id.olet_month_money));
        assertEquals("15", field(e, R.id.olet_all_car_money));

        // Each budget is tried empty and then out of range before it gets a valid value, one field
        // at a time, so each toast belongs to exactly one field.
        type(e, R.id.olet_pre_money, "");
        saveExpect(e, "首付预算不能为空");
        type(e, R.id.olet_pre_money, "2000000");
        saveExpect(e, "首付预算应为");
        type(e, R.id.olet_pre_money, "50000");
        type(e, R.id.olet_month_money, "");
        saveExpect(e, "可承受月供不能为空");
        type(e, R.id.olet_month_money, "200000");
        saveExpect(e, "可承受月供应为");
        type(e, R.id.olet_month_money, "4000");
        type(e, R.id.olet_all_car_money, "200");
        saveExpect(e, "整车预算应为");
        type(e, R.id.olet_all_car_money, "20");
        pick(e, R.id.oliv_buy_like);
        choose("MPV");
        pick(e, R.id.oliv_buy_style);
        choose("全款");
        pick(e, R.id.oliv_money_will);
        choose("无");
        pick(e, R.id.oliv_car_for);
        choose("商务");
        saveExpect(e, "编辑成功");
        gone(e);
        JSONObject b = clue(5002).getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention");
        assertEquals(50000, b.getIntValue("downPaymentBudget"));
        assertEquals(4000, b.getIntValue("mostBudget"));
        // The whole-car field is in units of ten thousand: the 20 typed is stored as 20 × 10000 =
        // 200000 and shown as 20万元 below.
        assertEquals("200000", b.getString("carBudget"));
        // The region, not picked again, is sent back as stored.
        JSONObject region = sent.get(sent.size() - 1);
        assertEquals("330000", region.getString("usedProvince"));
        assertEquals("330100", region.getString("usedCity"));
        // The preference chosen by its label is stored as its code.
        assertEquals("CP03", b.getString("carPreferenceCode"));
        assertEquals("全款", b.getString("paymentType"));
        assertEquals("商务", b.getString("carPurpose"));
        waitFor(() -> "50000元".equals(text(top(ClueDetailInfoFragment.class), R.id.tv_clue_detail_downpayment_budget).getText().toString()));
        ClueDetailInfoFragment info = top(ClueDetailInfoFragment.class);
        assertEquals("4000元", text(info, R.id.tv_clue_detail_afford_monthly_payment).getText().toString());
        assertEquals("20万元", text(info, R.id.tv_clue_detail_whole_budget).getText().toString());
        assertEquals("MPV", text(info, R.id.tv_clue_detail_buy_preference).getText().toString());

        // Saved again, each budget stays in its own field.
        e = edit(detail);
        assertEquals("50000", field(e, R.id.olet_pre_money));
        assertEquals("4000", field(e, R.id.olet_month_money));
        // Removing the only intended model makes the save fail, and the stored list keeps its one
        // entry.
        tap(find(e.getView(), DeleteTextView.class).findViewById(R.id.iv));
        saveExpect(e, "意向车型不能为空");
        assertEquals(1, b.getJSONArray("intentionCarDTOList").size());
    }
}
