/*
 * Exercises the finance calculator in its two modes, single purchase and concentrated purchase,
 * against the test backend, which appends each calculation request to its calculations table.
 * openCalculator must run first in each test because it sets the shared activity and root view
 * that every helper reads. The single-purchase test walks the required fields in the order the
 * calculator checks them, then the down-payment ratio limits and the computed plan. The
 * concentrated test drives the product choice, the car picker, the down-payment stepper and the
 * rent periods.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "h1200dp")
public class LeaseCalculatorTest extends ScreenSteps {

    private ContainerActivity a;
    private View root;

    private void openCalculator() {
        a = open(loginAs("13800000001"), "/hswk/finance_calculator_fragment");
        root = top(a, FinanceCalculatorFragment.class).getView();
    }

    private void calculateExpecting(String toast) {
        tap(root, R.id.btn_calculate);
        // Only the latest toast is compared, so each call checks the first validation that fails
        // for the current inputs.
        assertEquals(toast, toast());
    }

    private JSONObject lastCalculation() {
        // Rows are appended in request order, so the last row is the most recent calculation; an
        // empty table makes get(-1) throw.
        List<com.alibaba.fastjson.JSONObject> all = backend.state().table("calculations");
        return all.get(all.size() - 1);
    }

    @Test
    public void singlePurchaseChecksInOrderThenComputesThePlan() {
        openCalculator();
        calculateExpecting("请填写指导价");
        type(root, R.id.et_construction_price, "320000");
        // The ratio starts at 25, so the guide price alone fills the down payment: 320000 * 25% =
        // 80000.
        assertEquals("25", text(root, R.id.et_first_payment_ratio));
        assertEquals("80000", text(root, R.id.tv_first_payment_single));
        calculateExpecting("请填写采购价");
        type(root, R.id.et_purchase_price, "300000");
        calculateExpecting("请填写商业险");
        type(root, R.id.et_business_insurance, "6000");
        calculateExpecting("请填写购置税");
        type(root, R.id.et_purchase_tax, "26000");
        calculateExpecting("请选择租期");
        tap(root, R.id.tv_cal_single_rent_period);
        tapInDialog("48期");

        // The ratio is validated when it loses focus: after typing 20, moving focus away shows the
        // range toast and resets the ratio to 25.
        root.findViewById(R.id.et_first_payment_ratio).requestFocus();
        type(root, R.id.et_first_payment_ratio, "20");
        root.findViewById(R.id.et_purchase_price).requestFocus();
        assertEquals("首付比例应为25%~50%", toast());
        assertEquals("25", text(root, R.id.et_first_payment_ratio));
        // A value above the range is clamped while typing, with no focus change needed: 60 becomes
        // 50.
        type(root, R.id.et_first_payment_ratio, "60");
        assertEquals("50", text(root, R.id.et_first_payment_ratio));
        type(root, R.id.et_first_payment_ratio, "");
        root.findViewById(R.id.et_construction_price).requestFocus();
        // An empty ratio is not reset on focus loss; the missing value is caught only by
        // calculate.
        calculateExpecting("请填写首付比例");

        type(root, R.id.et_first_payment_ratio, "30");
        // 320000 * 30% = 96000.
        assertEquals("96000", text(root, R.id.tv_first_payment_single));
        tap(root, R.id.btn_calculate);
        waitFor(() -> !"-".equals(text(root, R.id.tv_cal_monthly_payment)));
        assertEquals("96000", text(root, R.id.tv_cal_first_payment));
        // (300000 + 6000 + 26000 - 96000) * (1 + 4.5% * 4) / 48, rounded up
        assertEquals("5802", text(root, R.id.tv_cal_monthly_payment));
        assertEquals("48", text(root, R.id.tv_cal_periods));
        // The first payment block is the down payment plus one monthly payment: 96000 + 5802 =
        // 101802.
        assertEquals("101802", text(root, R.id.tv_cal_first_block_up));
        JSONObject request = lastCalculation().getJSONObject("request");
        assertEquals("1", request.getString("lease"));
        assertEquals("30", request.getString("downPaymentRatio"));
        type(root, R.id.et_purchase_tax, "1");
        // Editing any input clears the previous result back to "-".
        assertEquals("-", text(root, R.id.tv_cal_monthly_payment));
    }

    @Test
    public void concentratedPurchaseWithCarPickerStepsAndProducts() {
        openCalculator();
        tap(root, R.id.rb_procurement_concentration);
        assertEquals("先用后买精装升级", text(root, R.id.tv_production_type));
        tap(root, R.id.tv_production_type);
        tapInDialog("先用后买36期尾款");
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_finance_name).getVisibility());
        tap(root, R.id.tv_cal_fiance_name);
        assertEquals("请选择车型", toast());
        // Without a car, both the finance-name picker and calculate stop at the car check.
        calculateExpecting("请选择车型");
        pickCar("比亚迪", "秦PLUS 2023款 EV 510KM 卓越型");
        calculateExpecting("请选择首付比例");
        tap(root, R.id.tv_cal_fiance_name);
        tapInDialog("首付30%");
        tap(root, R.id.btn_calculate);
        waitFor(() -> !"-".equals(text(root, R.id.tv_cal_first_block_up)));
        // 149800: 30% down, 30% balance, the rest with interest over 36 months
        assertEquals("45000", text(root, R.id.tv_cal_first_payment));
        assertEquals("1886", text(root, R.id.tv_cal_monthly_payment));
        assertEquals("45000", text(root, R.id.tv_cal_first_block_up));
        // Here the first block is the down payment alone, and the second block adds one monthly
        // payment: 45000 + 1886 = 46886.
        assertEquals("46886", text(root, R.id.tv_cal_second_block_up));
        assertEquals("A30", lastCalculation().getJSONObject("request").getString("bankProgramName"));

        tap(root, R.id.tv_production_type);
        tapInDialog("先用后买精装升级");
        // Changing the product leaves no rent period chosen, so calculate stops at that check.
        calculateExpecting("请选择租期");
        tap(root, R.id.tv_cal_rent_period);
        assertEquals("请先选择车型", toast());
        pickCar("吉利", "帝豪 2023款 1.5L CVT 豪华型");
        // For this car the stepper starts at 12000, and a minus tap at that value leaves it
        // unchanged.
        waitFor(() -> "12000".equals(text(root, R.id.tv_cal_first_payment_down_below)));
        tap(root, R.id.tv_cal_minus);
        assertEquals("12000", text(root, R.id.tv_cal_first_payment_down_below));
        // Steps are 5000: ten plus taps reach 62000 and the eleventh leaves it there, so 62000 is
        // the top; nine minus taps then give 62000 - 45000 = 17000.
        for (int i = 0; i < 11; i++) {
            tap(root, R.id.tv_cal_plus);
        }
        assertEquals("62000", text(root, R.id.tv_cal_first_payment_down_below));
        for (int i = 0; i < 9; i++) {
            tap(root, R.id.tv_cal_minus);
        }
        assertEquals("17000", text(root, R.id.tv_cal_first_payment_down_below));
        tap(root, R.id.tv_cal_rent_period);
        // This product offers no 48-period term.
        assertNull(find(dialog(), "48期"));
        tapInDialog("36期");
        tap(root, R.id.btn_calculate);
        waitFor(() -> !"-".equals(text(root, R.id.tv_cal_first_block_up)));
        // (79800 - 17000) * (1 + 4.5% * 3) / 36, rounded up
        assertEquals("1980", text(root, R.id.tv_cal_monthly_payment));
        // 17000 + 1980 = 18980.
        assertEquals("18980", text(root, R.id.tv_cal_first_block_up));
        assertEquals("211", lastCalculation().getJSONObject("request").getString("modleId"));
    }

    /**
     * Opens the picker, checks that saving with no model is refused, then picks the brand and
     * model and saves; back on the calculator the car field reads the brand, a space and the
     * model.
     */
    private void pickCar(String brand, String model) {
        tap(root, R.id.tv_cal_car_category);
        View picker = top(a, CalculatorCarPickerFragment.class).getView();
        tap(picker, "保存");
        assertEquals("请选择车型", toast());
        tap(picker, brand);
        tap(picker, model);
        tap(picker, "保存");
        top(a, FinanceCalculatorFragment.class);
        assertEquals(brand + " " + model, text(root, R.id.tv_cal_car_category));
    }
}
