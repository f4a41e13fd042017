/*
 * Drives a lease payment calculator screen with two modes chosen by a radio group. In
 * concentration mode the user picks a product type, car model, down-payment ratio or rent period,
 * and the server computes the plan. In single mode the user types guide price, purchase price,
 * insurance, tax and ratio. Every input change calls reset() so stale results are cleared, while
 * text watchers and focus-loss handlers keep the ratio inside price bands and recompute the first
 * payment. The calculate button hands strings to PurchaseResultPresenter, which replies through
 * the PurchaseResultView callbacks; productType and purchaseAdjustCount are static and shared
 * across instances.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.utils.MathUtils;
import com.selvenor.utils.ToastUtil;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.PurchaseResultPresenter;
import com.calratec.hshc.sales.ui.bean.PaymentPlan;
import com.calratec.hshc.sales.ui.bean.PaymentPlan2;
import com.calratec.hshc.sales.view.PurchaseResultView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 租赁计算器
 */
@Route(path = "/hswk/finance_calculator_fragment")
public class FinanceCalculatorFragment extends BaseNaviFragment implements PurchaseResultView {

    /**
     * Compared against the result code in onFragmentResult, so the car picker's reply is
     * recognised by this value; openCarPicker also passes it as the request code.
     */
    public final static int REQUEST_CAR_PICKER = 500000;
    private static final int LIMIT_50000 = 50000;
    private static final int LIMIT_100000 = 100000;
    @BindView(R.id.tv_cal_car_category)
    TextView tvCalCarCategory;
    @BindView(R.id.tv_production_type)
    TextView tvProductionType;//产品类型的选择器
    @BindView(R.id.tv_cal_fiance_name)
    TextView tvCalFianceName;//首付比例的选择器
    @BindView(R.id.tv_cal_rent_period)
    TextView tvCalRentPeriod;
    @BindView(R.id.tv_cal_single_rent_period)
    TextView tvCalSingleRentPeriod;
    /**
     * Shows the product C down payment; it is written by the server reply, moved in 5000 steps by
     * the plus and minus buttons, and its text is sent with the concentration request.
     */
    @BindView(R.id.tv_cal_first_payment_down_below)
    TextView tvCalFirstPaymentDownBelow;
    @BindView(R.id.et_construction_price)
    EditText etConstructionPrice;
    /**
     * Computed first payment in single mode, written by refreshFirstPaymentAmount and sent as
     * firstPayment.
     */
    @BindView(R.id.tv_first_payment_single)
    TextView tvFirstPaymentSingle;
    @BindView(R.id.et_first_payment_ratio)
    EditText etFirstPaymentRatio;
    @BindView(R.id.tv_cal_plus)
    TextView tvCalPlus;
    @BindView(R.id.tv_cal_minus)
    TextView tvCalMinus;
    @BindView(R.id.et_purchase_price)
    EditText etPurchasePrice;
    @BindView(R.id.et_business_insurance)
    EditText etBusinessInsurance;
    @BindView(R.id.et_purchase_tax)
    EditText etPurchaseTax;
    @BindView(R.id.tv_cal_first_payment)
    TextView tvCalFirstPayment;
    @BindView(R.id.tv_cal_monthly_payment)
    TextView tvCalMonthlyPayment;
    @BindView(R.id.tv_cal_periods)
    TextView tvCalPeriods;
    @BindView(R.id.ll_finance_name)
    LinearLayout llFinanceName;
    @BindView(R.id.ll_single_container)
    LinearLayout llSingleContainer;
    @BindView(R.id.ll_rent_periods)
    LinearLayout llRentPeriods;
    @BindView(R.id.ll_first_payment)
    LinearLayout llFirstPayment;

    @BindView(R.id.btn_calculate)
    Button btnCalculate;

    @BindView(R.id.ll_second_block)
    LinearLayout llSecondBlock;
    @BindView(R.id.ll_third_block)
    LinearLayout llThirdBlock;

    @BindView(R.id.ll_concentration_container)
    LinearLayout llConcentrationContainer;
    @BindView(R.id.tv_cal_first_block_up)
    TextView tvCalFirstBlockUp;
    @BindView(R.id.tv_cal_first_block_down)
    TextView tvCalFirstBlockDown;
    @BindView(R.id.tv_cal_second_block_up)
    TextView tvCalSecondBlockUp;
    @BindView(R.id.tv_cal_second_block_down)
    TextView tvCalSecondBlockDown;
    @BindView(R.id.tv_cal_third_block_up)
    TextView tvCalThirdBlockUp;
    @BindView(R.id.tv_cal_third_block_down)
    TextView tvCalThirdBlockDown;
    @BindView(R.id.tv_first_row_second_block_below)
    TextView tvFirstRowSecondBlockBelow;
    @BindView(R.id.tv_first_row_third_block_below)
    TextView tvFirstRowThirdBlockBelow;
    @BindView(R.id.rb_procurement_concentration)
    RadioButton rbProcurementConcentration;
    @BindView(R.id.rb_procurement_single)
    RadioButton rbProcurementSingle;
    @BindView(R.id.rg_calculator_type)
    RadioGroup rgCalculatorType;
    /**
     * Created in initWidget with this fragment as its view; every server call and the ratio-code
     * lookup go through it.
     */
    private PurchaseResultPresenter presenter;

    /**
     * Product indices match positions in productTypeNames and keys in productCodes, because
     * showProductTypePicker stores the picked list position directly as productType.
     */
    private static final int PRODUCT_A = 0;
    private static final int PRODUCT_B = 1;
    private static final int PRODUCT_C = 2;
    /**
     * Set from the car picker result and parsed as an int for the ratio list, the down payment
     * fetch and the concentration request.
     */
    private String modelId;//获取首付比例需要传的值

    /**
     * Maps a product index to the code sent to the server and passed to the car picker as
     * prodProgram.
     */
    private final HashMap<Integer, String> productCodes = new HashMap<Integer, String>(3) {
        {
            put(0, "A");
            put(1, "B");
            put(2, "C");
        }

    };
    private final String[] productTypeNames = {"先用后买36期尾款", "随用随还", "先用后买精装升级"};

    // 是否为集采模式
    private boolean concentrationMode = false;
    /**
     * Static, so the choice survives view recreation and is shared by all instances;
     * updateModeViews forces PRODUCT_C on entering concentration mode and onDestroyView restores
     * it.
     */
    private static int productType = PRODUCT_C;
    /**
     * Options for both rent period pickers; updateUsedBeforeBuyFirstPayment narrows it to 36
     * periods when the server type is "1", and resetRentPeriodOptions restores both on every mode
     * change.
     */
    private String[] rentPeriodOptions = new String[]{"36期", "48期"}; // 租期选项

    /**
     * 用于记录+-的数量 如果发生变化了，就清0
     */
    private static int purchaseAdjustCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance_calculater;
    }

    /**
     * Watchers and the mode listener are attached before the single radio button is checked and
     * updateModeViews runs, so any text these steps change already passes through the watchers;
     * reset() then leaves every result field at its placeholder.
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setNaviTitle("租赁计算器");

        setInputListeners();
        rgCalculatorType.setOnCheckedChangeListener(new CalculatorTypeChangeListener(this));
        rbProcurementSingle.setChecked(true);
        updateModeViews(concentrationMode);

        reset();
    }

    /**
     * Concentration mode holds exactly when the concentration radio button is checked, read from
     * the group rather than from checkedId; the visible rows are then rebuilt by updateModeViews.
     */
    final void onCalculatorTypeChanged(RadioGroup group, int checkedId) {
        concentrationMode = group.getCheckedRadioButtonId() == R.id.rb_procurement_concentration;
        updateModeViews(concentrationMode);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        // Presenter replies land in the PurchaseResultView methods of this fragment because it is
        // passed as the view.
        presenter = new PurchaseResultPresenter(getActivity(), this);
    }

    /**
     * Static fields outlive the fragment, so productType and purchaseAdjustCount are put back to
     * PRODUCT_C and 0 here for the next instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        concentrationMode = true;
        productType = PRODUCT_C;
        purchaseAdjustCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置监听
     */

    private void setInputListeners() {
        //指导价设置监听
        etConstructionPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any edit clears the results, and a non-empty price re-derives the default ratio and
            // first payment. A value of exactly 0 clears the field; that setText runs this watcher
            // again with empty text, which only resets. Empty text and values above 500000 fall
            // into the empty first branch and are left as typed.
            @Override
            public void afterTextChanged(Editable s) {
                reset();
                if (!"".equals(s.toString())) {
                    onConstructionPriceChanged();
                }
                if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) > 500000 || "".equals(s.toString())) {
                } else if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) == 0) {
                    etConstructionPrice.setText("");
                }
            }
        });
        //指导价失去焦点
        etConstructionPrice.setOnFocusChangeListener(new FinanceRatioFocusListener(this));
        //采购价设置监听
        etPurchasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same rule as the guide price without the ratio step: results are cleared, a 0 is
            // wiped to empty, and anything else stays.
            @Override
            public void afterTextChanged(Editable s) {
                reset();
                if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) > 500000 || "".equals(s.toString())) {

                } else if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) == 0) {
                    etPurchasePrice.setText("");
                }
            }
        });
        //商业保险设置监听
        etBusinessInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same reset and zero-clearing rule as the purchase price watcher.
            @Override
            public void afterTextChanged(Editable s) {
                reset();
                if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) > 500000 || "".equals(s.toString())) {

                } else if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) == 0) {
                    etBusinessInsurance.setText("");
                }
            }
        });
        //购置税设置监听
        etPurchaseTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same reset and zero-clearing rule as the purchase price watcher.
            @Override
            public void afterTextChanged(Editable s) {
                reset();
                if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) > 500000 || "".equals(s.toString())) {

                } else if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) == 0) {
                    etPurchaseTax.setText("");
                }
            }
        });
        //首付比例设置监听
        etFirstPaymentRatio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Above 50 with a guide price present, validateFirstPaymentRatio first drops the ratio
            // to the band minimum and then 50 is written; each setText re-enters this watcher.
            // Example: guide 150000 and a typed 60. Validation toasts and writes 10, the nested
            // pass refreshes for 10, then 50 is written and refreshed, so the field ends at 50.
            // Without a guide price the method returns early and the ratio stays above 50. A 0 is
            // cleared and returns before any refresh.
            @Override
            public void afterTextChanged(Editable s) {
                reset();
                if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) > 50) {
                    if (TextUtils.isEmpty(etConstructionPrice.getText().toString())) {
                        return;
                    }
                    int guide = Integer.parseInt(etConstructionPrice.getText().toString());
                    validateFirstPaymentRatio(guide);
                    etFirstPaymentRatio.setText(String.valueOf(50));
                } else if (!"".equals(s.toString()) && Integer.parseInt(s.toString()) == 0) {
                    etFirstPaymentRatio.setText("");
                    return;
                }
                refreshFirstPaymentAmount();
            }
        });
        etFirstPaymentRatio.setOnFocusChangeListener(new FinanceFieldFocusListener(this));
    }

    /**
     * Acts only when the field loses focus in single mode. A 0 is replaced by "1" with a toast;
     * that setText runs the watcher, which sets ratio 10 and, since a guide of 1 is at most 1000,
     * shows a first payment of 1000. Any other value only has its ratio raised to the band minimum
     * and the amount refreshed.
     */
    final void onConstructionPriceFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && !concentrationMode) {
            if (!TextUtils.isEmpty(etConstructionPrice.getText().toString())) {
                if (etConstructionPrice != null && Integer.parseInt(etConstructionPrice.getText().toString()) == 0) {
                    ToastUtil.showShortToast("指导价不能小于1元");
                    etConstructionPrice.setText("1");
                } else {
                    enforceMinFirstPaymentRatio();
                    refreshFirstPaymentAmount();
                }
            }
        }
    }

    /**
     * On leaving the ratio field in single mode, the ratio is forced back into its band first, so
     * the first payment is recomputed from the corrected value.
     */
    final void onFirstPaymentFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && !concentrationMode) {
            revalidateFirstPaymentRatio();
            refreshFirstPaymentAmount();
        }
    }

    /**
     * 更新UI
     *
     * @param isConcentration：是否是集采模式
     */

    private void updateModeViews(boolean isConcentration) {
        // Both modes start from placeholder results and the full 36/48 rent options, since a
        // server reply may have narrowed the options for the last car.
        reset();
        resetRentPeriodOptions();
        // Concentration mode always restarts on PRODUCT_C. showProductType then hides the ratio
        // picker row that was just made visible, and clearInputs empties the single-mode fields,
        // leaving the ratio at 10.
        if (isConcentration) {
            llSingleContainer.setVisibility(View.GONE);
            llConcentrationContainer.setVisibility(View.VISIBLE);
            llFinanceName.setVisibility(View.VISIBLE);
            llRentPeriods.setVisibility(View.VISIBLE);
            llFirstPayment.setVisibility(View.VISIBLE);
            productType = PRODUCT_C;
            showProductType(productType);
            clearInputs();
        } else {
            // Single mode hides the concentration selectors and blanks their labels; the
            // single-mode inputs keep what was typed.
            llConcentrationContainer.setVisibility(View.GONE);
            llSingleContainer.setVisibility(View.VISIBLE);
            clearResultLabels();
        }
    }

    /**
     * 重置Results
     */
    private void reset() {
        // Called from nearly every input change and picker choice, so a result never stays on
        // screen beside inputs it was not computed from. It also undoes the block hiding and
        // relabelling done by prepareResultLayout and the result callbacks.
        llSecondBlock.setVisibility(View.VISIBLE);
        llThirdBlock.setVisibility(View.VISIBLE);
        tvCalFirstPayment.setText("-");
        tvCalMonthlyPayment.setText("-");
        tvCalPeriods.setText("-");
        tvCalFirstBlockUp.setText("-");
        tvCalFirstBlockDown.setText("尾款(元)");
        tvCalSecondBlockUp.setText("-");
        tvCalSecondBlockDown.setText("续租(元/期)");
        tvCalThirdBlockUp.setText("-");
        tvCalThirdBlockDown.setText("首次支付(元)");
        tvFirstRowSecondBlockBelow.setText("月供(元)");
        tvFirstRowThirdBlockBelow.setText("还款期数(期)");
    }

    /**
     * 更改指导价之后首次支付
     */
    private void onConstructionPriceChanged() {

        // The default writes the band minimum for the new price, so the enforce step that follows
        // finds nothing below it. Each ratio write also runs the ratio watcher, which refreshes
        // the amount before the explicit refresh here.
        setDefaultFirstPaymentRatio();
        enforceMinFirstPaymentRatio();
        refreshFirstPaymentAmount();
    }

    /**
     * 满足首付比例范围 然后重新设置
     */

    private void enforceMinFirstPaymentRatio() {
        // Only raises the ratio, never lowers it. A guide under 200000 needs at least 10, 200000
        // to 249999 needs 15, 250000 to 299999 needs 20, and 300000 and up needs 25. Example:
        // guide 260000 with ratio 12 becomes 20, while ratio 40 is left alone. A guide of 0
        // matches no band, so nothing changes, and no toast is shown, unlike
        // validateFirstPaymentRatio.
        if (etConstructionPrice != null && !TextUtils.isEmpty(etConstructionPrice.getText().toString())
                && !TextUtils.isEmpty(etFirstPaymentRatio.getText().toString())) {
            int guide = Integer.parseInt(etConstructionPrice.getText().toString());
            if (guide > 0 && guide < 200000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 10) {
                etFirstPaymentRatio.setText(String.valueOf(10));
            } else if (guide >= 200000 && guide < 250000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 15) {
                etFirstPaymentRatio.setText(String.valueOf(15));
            } else if (guide >= 250000 && guide < 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 20) {
                etFirstPaymentRatio.setText(String.valueOf(20));
            } else if (guide >= 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 25) {
                etFirstPaymentRatio.setText(String.valueOf(25));
            }
        }
    }

    private void refreshFirstPaymentAmount() {
        // Stops when the guide price is empty; otherwise the guide, held as a float, is combined
        // with ratio/100 through MathUtils.
        float guide = 0;
        if (etConstructionPrice != null) {
            if (TextUtils.isEmpty(etConstructionPrice.getText().toString())) {
                return;
            }
            guide = Integer.parseInt(etConstructionPrice.getText().toString());
        }
        if (!TextUtils.isEmpty(etFirstPaymentRatio.getText().toString())) {
            double amount = MathUtils.mul(guide, MathUtils.getTwoDecimal(((etFirstPaymentRatio != null ? Integer.parseInt(etFirstPaymentRatio.getText().toString()) : 0f) / 100f)));

            // A guide of 0 shows 0, and any guide up to 1000 shows a flat 1000 whatever the ratio.
            // Above that, the product is rounded up to the next hundred by roundUp.
            if (guide == 0) {
                if (tvFirstPaymentSingle != null) {
                    tvFirstPaymentSingle.setText("0");
                }
            } else if (guide <= 1000) {
                if (tvFirstPaymentSingle != null) {
                    tvFirstPaymentSingle.setText("1000");
                }
            } else {
                tvFirstPaymentSingle.setText(roundUp(amount, 2));
            }
        }
    }

    /**
     * Two independent passes over the same bands as enforceMinFirstPaymentRatio, each with a toast
     * naming the allowed range. The first raises a ratio below the band minimum. The second resets
     * a ratio above 50 to that minimum, not to 50. Example: guide 220000 with ratio 70 toasts and
     * becomes 15. A guide of 0 or less matches no band, and every setText here re-enters the ratio
     * watcher.
     */
    private void validateFirstPaymentRatio(int guide) {
        //更新错误首付比例
        if (guide > 0 && guide < 200000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 10) {
            ToastUtil.showShortToast("首付比例应在10%~50%");
            etFirstPaymentRatio.setText(String.valueOf(10));
        } else if (guide >= 200000 && guide < 250000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 15) {
            ToastUtil.showShortToast("首付比例应在15%~50%");
            etFirstPaymentRatio.setText(String.valueOf(15));
        } else if (guide >= 250000 && guide < 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 20) {
            ToastUtil.showShortToast("首付比例应在20%~50%");
            etFirstPaymentRatio.setText(String.valueOf(20));
        } else if (guide >= 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) < 25) {
            ToastUtil.showShortToast("首付比例应为25%~50%");
            etFirstPaymentRatio.setText(String.valueOf(25));
        }
        // Reads the field again, so a ratio raised by the first pass is checked against 50 with
        // its new value.
        if (guide > 0 && guide < 200000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) > 50) {
            ToastUtil.showShortToast("首付比例应在10%~50%");
            etFirstPaymentRatio.setText(String.valueOf(10));
        } else if (guide >= 200000 && guide < 250000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) > 50) {
            ToastUtil.showShortToast("首付比例应在15%~50%");
            etFirstPaymentRatio.setText(String.valueOf(15));
        } else if (guide >= 250000 && guide < 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) > 50) {
            ToastUtil.showShortToast("首付比例应在20%~50%");
            etFirstPaymentRatio.setText(String.valueOf(20));
        } else if (guide >= 300000 && Integer.parseInt(etFirstPaymentRatio.getText().toString()) > 50) {
            ToastUtil.showShortToast("首付比例应为25%~50%");
            etFirstPaymentRatio.setText(String.valueOf(25));
        }
    }

    /**
     * Returns early on an empty ratio or an empty guide price, since both are parsed as ints.
     */
    private void revalidateFirstPaymentRatio() {
        //更新错误首付比例
        if (etFirstPaymentRatio == null || "".equals(etFirstPaymentRatio.getText().toString())) {
            return;
        }
        if (etConstructionPrice == null || TextUtils.isEmpty(etConstructionPrice.getText().toString())) {
            return;
        }
        validateFirstPaymentRatio(Integer.parseInt(etConstructionPrice.getText().toString()));
    }

    private void resetRentPeriodOptions() {
        // Replaces the array, undoing any narrowing to 36 periods made by
        // updateUsedBeforeBuyFirstPayment.
        rentPeriodOptions = new String[]{"36期", "48期"};
    }


    /**
     * 根据产品类型设置对应的UI
     */

    private void showProductType(int typePosition) {
        // Switching product discards every concentration selection: car label, ratio, rent period
        // and the down-payment adjustment. The adjustment restarts at "0", with plus in the yellow
        // colour and minus in the grey one, matching a count of 0.
        reset();
        if (llConcentrationContainer.getVisibility() != View.VISIBLE) {
            llConcentrationContainer.setVisibility(View.VISIBLE);
            llSingleContainer.setVisibility(View.GONE);
        }
        tvCalCarCategory.setText("");
        tvCalFianceName.setText("");
        tvCalRentPeriod.setText("");
        tvCalFirstPaymentDownBelow.setText("0");
        purchaseAdjustCount = 0;
        tvCalPlus.setTextColor(getResources().getColor(R.color.btn_yellow));
        tvCalMinus.setTextColor(getResources().getColor(R.color.bg_grey_color));
        // Guards the array index; an index outside 0 to 2 keeps the previous label and matches no
        // case below.
        if (typePosition < productTypeNames.length) {
            tvProductionType.setText(productTypeNames[typePosition]);
        }
        // Products A and B take a ratio from a server list, so only the ratio row shows; C instead
        // uses a rent period and the adjustable down payment.
        switch (typePosition) {
            case PRODUCT_A:
                llFinanceName.setVisibility(View.VISIBLE);
                llRentPeriods.setVisibility(View.GONE);
                llFirstPayment.setVisibility(View.GONE);
                break;
            case PRODUCT_B:
                llFinanceName.setVisibility(View.VISIBLE);
                llRentPeriods.setVisibility(View.GONE);
                llFirstPayment.setVisibility(View.GONE);
                break;
            case PRODUCT_C:
                llFinanceName.setVisibility(View.GONE);
                llRentPeriods.setVisibility(View.VISIBLE);
                llFirstPayment.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each setText runs the matching watcher, so results are reset once per field. The ratio is
     * written as "10" after the guide is already empty, so its refresh stops early.
     */
    private void clearInputs() {
        if (etConstructionPrice != null) {
            etConstructionPrice.setText("");
        }
        if (etPurchasePrice != null) {
            etPurchasePrice.setText("");
        }
        if (etBusinessInsurance != null) {
            etBusinessInsurance.setText("");
        }
        if (etPurchaseTax != null) {
            etPurchaseTax.setText("");
        }
        if (tvCalSingleRentPeriod != null) {
            tvCalSingleRentPeriod.setText("");
        }
        if (etFirstPaymentRatio != null) {
            etFirstPaymentRatio.setText("10");
        }
        if (tvFirstPaymentSingle != null) {
            tvFirstPaymentSingle.setText("0");
        }
    }

    /**
     * Blanks the concentration selector labels, including the down-payment amount that the plus
     * and minus buttons parse.
     */
    private void clearResultLabels() {
        if (tvProductionType != null) {
            tvProductionType.setText("");
        }
        if (tvCalCarCategory != null) {
            tvCalCarCategory.setText("");
        }
        if (tvCalFianceName != null) {
            tvCalFianceName.setText("");
        }
        if (tvCalRentPeriod != null) {
            tvCalRentPeriod.setText("");
        }
        if (tvCalFirstPaymentDownBelow != null) {
            tvCalFirstPaymentDownBelow.setText("");
        }

    }

    /**
     * Unlike enforceMinFirstPaymentRatio, this overwrites any ratio, and a price of 0 also gets
     * 10. Example: 245000 gives 15.
     */
    private void setDefaultFirstPaymentRatio() {
        if (etConstructionPrice != null && !TextUtils.isEmpty(etConstructionPrice.getText().toString())) {
            int price = Integer.parseInt(etConstructionPrice.getText().toString());
            //设置对应的范围的最小区间
            if (price >= 0 && price < 200000) {
                etFirstPaymentRatio.setText("10");
            } else if (price >= 200000 && price < 250000) {
                etFirstPaymentRatio.setText("15");
            } else if (price >= 250000 && price < 300000) {
                etFirstPaymentRatio.setText("20");
            } else if (price >= 300000) {
                etFirstPaymentRatio.setText("25");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Matches on the result code, not the request code. It stores the picked model id, shows its
     * text and clears the rent period. For PRODUCT_C the presenter is asked for that model's down
     * payment, answered in updateUsedBeforeBuyFirstPayment, and the adjustment counter and button
     * colours start over.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (resultCode == REQUEST_CAR_PICKER) {
            if (data == null) return;
            reset();
            // 返回车型
            modelId = data.getString("models_id");
            tvCalCarCategory.setText(data.getString("text"));

            tvCalRentPeriod.setText("");//租期
            //产品类别只有是先用后买的时候才会，请求后台
            if (productType == PRODUCT_C) {
                if (!TextUtils.isEmpty(modelId)) {
                    presenter.fetchUsedBeforeBuyFirstPayment(Integer.parseInt(modelId));
                }
                purchaseAdjustCount = 0;
                if (tvCalPlus != null) {
                    tvCalPlus.setTextColor(getResources().getColor(R.color.btn_yellow));
                }
                if (tvCalMinus != null) {
                    tvCalMinus.setTextColor(getResources().getColor(R.color.bg_grey_color));
                }
                if (tvCalFirstPaymentDownBelow != null) {
                    tvCalFirstPaymentDownBelow.setText("0");
                }

            }
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Single mode first hides the unused result blocks and re-runs the field checks for whichever
     * input still has focus, so the submitted ratio and first payment are already corrected.
     */
    @OnClick(R.id.btn_calculate)
    public void doCalculate() {
        if (concentrationMode) {
            submitConcentrationCalculation();
        } else {
            prepareResultLayout();
            validateInputs();
            submitSingleCalculation();
        }
    }

    /**
     * Collects parameters per product. A and B need a car and a ratio label the presenter can map
     * to a code, leaving rent period and amount empty. C needs a rent period ("0" for the 36期
     * option, "1" otherwise), a model id and the shown down payment, leaving the ratio code empty.
     * The first missing item toasts and aborts; the reply arrives in
     * updateConcentrationPurchaseResultUIs.
     */
    private void submitConcentrationCalculation() {
        int modelsId = 0;
        String downPaymentRatioCode = "";
        String downPayMentAmount = "";
        String rentPeriod = "";
        if (productType == PRODUCT_A || productType == PRODUCT_B) {
            //车型去判断
            if (tvCalCarCategory == null || TextUtils.isEmpty(tvCalCarCategory.getText().toString())) {
                ToastUtil.showShortToast("请选择车型");
                return;
            }
            if (modelId == null || TextUtils.isEmpty(modelId)) {
                ToastUtil.showShortToast("请选择车型");
                return;
            }
            modelsId = Integer.parseInt(modelId);
            //首付比例
            if (tvCalFianceName != null) {
                if (TextUtils.isEmpty(tvCalFianceName.getText().toString())) {
                    ToastUtil.showShortToast("请选择首付比例");
                    return;
                }
                // A null code aborts with a data error toast before it could be sent; the same
                // lookup is then repeated to fill the parameter.
                if (presenter.getDownPaymentRatioCode(tvCalFianceName.getText().toString()) == null) {
                    ToastUtil.showShortToast("数据异常 请稍后再试");
                    return;
                }
                downPaymentRatioCode = presenter.getDownPaymentRatioCode(tvCalFianceName.getText().toString());
            }
        } else if (productType == PRODUCT_C) {
            //租期
            if (tvCalRentPeriod != null) {

                if (TextUtils.isEmpty(tvCalRentPeriod.getText().toString())) {
                    ToastUtil.showShortToast("请选择租期");
                    return;
                } else if ("36期".equals(tvCalRentPeriod.getText().toString())) {
                    rentPeriod = "0";
                } else {
                    rentPeriod = "1";
                }
            }
            //车型去判断
            if (modelId == null || TextUtils.isEmpty(modelId)) {
                ToastUtil.showShortToast("请选择车型");

                return;
            }
            modelsId = Integer.parseInt(modelId);
            //获取首付金额
            if (tvCalFirstPaymentDownBelow != null && !TextUtils.isEmpty(tvCalFirstPaymentDownBelow.getText().toString())) {
                downPayMentAmount = tvCalFirstPaymentDownBelow.getText().toString();
            }
        }
        presenter.fetchConcentrationResult(downPaymentRatioCode, downPayMentAmount, rentPeriod, modelsId, productCodes.get(productType));

    }

    /**
     * Hides the result blocks a mode or product does not fill and sets their captions ahead of the
     * reply; reset() makes the blocks visible again on the next input change.
     */
    private void prepareResultLayout() {
        if (concentrationMode) {
            if (productType == PRODUCT_A) {
                llThirdBlock.setVisibility(View.INVISIBLE);
                tvCalFirstBlockDown.setText("尾款(元)");
                tvCalSecondBlockDown.setText("首次支付(元)");

            } else if (productType == PRODUCT_B) {
                tvCalFirstBlockDown.setText("尾款(元)");
                tvCalSecondBlockDown.setText("续租(元)");
                tvCalThirdBlockDown.setText("首次支付(元)");
            } else if (productType == PRODUCT_C) {
                llSecondBlock.setVisibility(View.INVISIBLE);
                llThirdBlock.setVisibility(View.INVISIBLE);
                tvCalFirstBlockDown.setText("首次支付(元)");
            }
        } else {
            llSecondBlock.setVisibility(View.INVISIBLE);
            llThirdBlock.setVisibility(View.INVISIBLE);
            tvCalFirstBlockDown.setText("首次支付(元)");
        }
    }

    /**
     * Applies the checks the focus-loss handlers apply, for a field that still has focus when
     * calculate is pressed, then refreshes the first payment. Only the band-minimum rule runs for
     * the guide price here, not the zero check.
     */
    private void validateInputs() {
        if (etConstructionPrice != null && etConstructionPrice.hasFocus()) {
            enforceMinFirstPaymentRatio();
        }
        if (etFirstPaymentRatio != null && etFirstPaymentRatio.hasFocus()) {
            revalidateFirstPaymentRatio();
        }
        refreshFirstPaymentAmount();
    }

    //提交单列计算器数据
    private void submitSingleCalculation() {
        // Fields are checked in screen order, and the first empty one aborts with a toast; values
        // are sent as the typed strings. The rent period becomes "0" for the 36期 option and "1"
        // for anything else, and an empty first payment is sent as "0". The reply arrives in
        // updateSinglePurchaseResultUIs.
        String businessInsurance;
        String firstPayment;
        String firstPaymentRatio;
        String guideAmount;
        String rentPeriod;
        String purchaseAmount;
        String purchaseTax;

        if (etConstructionPrice != null && !etConstructionPrice.getText().toString().equals("")) {
            guideAmount = etConstructionPrice.getText().toString();
        } else {
            ToastUtil.showShortToast("请填写指导价");
            return;
        }
        if (etPurchasePrice != null && !etPurchasePrice.getText().toString().equals("")) {
            purchaseAmount = etPurchasePrice.getText().toString();
        } else {
            ToastUtil.showShortToast("请填写采购价");
            return;
        }
        if (etBusinessInsurance != null && !etBusinessInsurance.getText().toString().equals("")) {
            businessInsurance = etBusinessInsurance.getText().toString();
        } else {
            ToastUtil.showShortToast("请填写商业险");
            return;
        }
        if (etPurchaseTax != null && !etPurchaseTax.getText().toString().equals("")) {
            purchaseTax = etPurchaseTax.getText().toString();
        } else {
            ToastUtil.showShortToast("请填写购置税");
            return;
        }
        if (tvCalSingleRentPeriod != null && tvCalSingleRentPeriod.getText().toString().equals("")) {
            ToastUtil.showShortToast("请选择租期");
            return;
        } else {
            rentPeriod = "36期".equals(tvCalSingleRentPeriod.getText().toString()) ? "0" : "1";
        }
        if (etFirstPaymentRatio != null && !TextUtils.isEmpty(etFirstPaymentRatio.getText().toString())) {
            firstPaymentRatio = etFirstPaymentRatio.getText().toString();
        } else {
            ToastUtil.showShortToast("请填写首付比例");
            return;
        }
        if (tvFirstPaymentSingle != null && !TextUtils.isEmpty(tvFirstPaymentSingle.getText().toString())) {
            firstPayment = tvFirstPaymentSingle.getText().toString();
        } else {
            firstPayment = "0";
        }
        presenter.fetchSingleResult(businessInsurance, firstPayment, firstPaymentRatio, guideAmount, String.valueOf(rentPeriod), purchaseAmount, purchaseTax);
    }

    @OnClick(R.id.tv_cal_plus)
    public void useBeforeBuyFirstPaymentPlus() {
        // Each press adds 5000 to the shown down payment, with at most 10 presses above the base,
        // so a base of 20000 tops out at 70000. The counter is static and restarts at 0 in
        // showProductType, onFragmentResult and onDestroyView. At 10 the plus text turns grey, and
        // after any press minus turns yellow.
        if (purchaseAdjustCount < 10) {
            reset();
            //首付金额 + 5000
            int budget;
            // An empty amount cannot be parsed, so a toast is shown and pop() is called instead of
            // adding.
            if (tvCalFirstPaymentDownBelow != null && TextUtils.isEmpty(tvCalFirstPaymentDownBelow.getText().toString())) {
                ToastUtil.showShortToast("数据异常，请重试");
                pop();
            } else {
                budget = Integer.parseInt(tvCalFirstPaymentDownBelow.getText().toString()) + 5000;
                tvCalFirstPaymentDownBelow.setText(String.valueOf(budget));
                purchaseAdjustCount++;
                if (purchaseAdjustCount == 10) {
                    tvCalPlus.setTextColor(getResources().getColor(R.color.bg_grey_color));
                }
                if (purchaseAdjustCount > 0) {
                    tvCalMinus.setTextColor(getResources().getColor(R.color.btn_yellow));
                }
            }

        }
    }

    @OnClick(R.id.tv_cal_minus)
    public void useBeforeBuyFirstPaymentMinus() {
        // Only undoes earlier presses: the counter must be above 0, and an amount below 5000 is
        // left unchanged with the counter kept. Example: 30000 with count 2 becomes 25000 with
        // count 1. At count 0 minus turns grey and plus is yellow again.
        if (purchaseAdjustCount != 0) {
            reset();
            //首付金额 - 5000  并且限制范围不能小于0
            int budget = Integer.parseInt(tvCalFirstPaymentDownBelow.getText().toString());
            if (budget < 5000) {
            } else {
                budget += -5000;
                tvCalFirstPaymentDownBelow.setText(String.valueOf(budget));
                purchaseAdjustCount--;
                if (purchaseAdjustCount == 0) {
                    tvCalMinus.setTextColor(getResources().getColor(R.color.bg_grey_color));
                }
                if (purchaseAdjustCount < 10) {
                    tvCalPlus.setTextColor(getResources().getColor(R.color.btn_yellow));
                }
            }
        }
    }


    @OnClick({R.id.tv_cal_car_category, R.id.tv_cal_fiance_name, R.id.tv_cal_rent_period, R.id.tv_production_type, R.id.tv_cal_single_rent_period})
    public void onViewClicked(View view) {
        // The ratio picker needs a model id because the presenter fetches the ratio list for that
        // model and product; the list comes back through updateDownPaymentRatioUI.
        switch (view.getId()) {
            case R.id.tv_cal_car_category:
                openCarPicker();
                break;

            case R.id.tv_cal_fiance_name:
                // 选择首付比例
                if (!TextUtils.isEmpty(modelId)) {
                    presenter.fetchDownPaymentRatio(Integer.parseInt(modelId), productCodes.get(productType));
                } else {
                    ToastUtil.showShortToast("请选择车型");
                }
                break;

            case R.id.tv_cal_rent_period:
                // 选择租期
                showRentPeriodPicker(true);
                break;
            case R.id.tv_cal_single_rent_period:
                // 选择零采租期
                showRentPeriodPicker(false);
                break;
            case R.id.tv_production_type:
                showProductTypePicker();
                break;


        }
    }

    /**
     * The parameter shadows the mode field and only chooses where the pick goes. true targets the
     * concentration row, which needs a car first; false targets the single-mode row. Both read
     * rentPeriodOptions.
     */
    private void showRentPeriodPicker(boolean concentrationMode) {
        //选择租期，集采需先选择车型
        if (concentrationMode && tvCalCarCategory != null && TextUtils.isEmpty(tvCalCarCategory.getText().toString())) {
            ToastUtil.showShortToast("请先选择车型");
            return;
        }
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), rentPeriodOptions, concentrationMode ? tvCalRentPeriod : tvCalSingleRentPeriod);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            // The position is bounds-checked against the current array; any pick also clears stale
            // results.
            if (position < rentPeriodOptions.length) {
                if (concentrationMode) {
                    tvCalRentPeriod.setText(rentPeriodOptions[position]);
                } else {
                    tvCalSingleRentPeriod.setText(rentPeriodOptions[position]);
                }
            }
            reset();
            dialog.dismiss();
        });
    }

    /**
     * Passes the current product code as prodProgram; the picked car comes back to
     * onFragmentResult under REQUEST_CAR_PICKER.
     */
    private void openCarPicker() {
        CalculatorCarPickerFragment fragment = (CalculatorCarPickerFragment) ARouter.getInstance()
                .build("/hswk/calculator_car_picker_fragment").withString("prodProgram", productCodes.get(productType)).navigation();
        startForResult(fragment, REQUEST_CAR_PICKER);
    }

    /**
     * The list position becomes productType directly, which is why productTypeNames must stay in
     * PRODUCT_A, PRODUCT_B, PRODUCT_C order.
     */
    private void showProductTypePicker() {
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), productTypeNames, tvProductionType);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            productType = position;
            showProductType(productType);
            dialog.dismiss();
        });
    }

    /**
     * 按指定位数向上取整
     *
     * @param amount        金额
     * @param placeDecimals 取整的位数：1为十位，2为百位，其他为千位
     * @return 取整后的金额
     */
    public String roundUp(double amount, double placeDecimals) {
        // Rounds up to a multiple of 10, 100 or 1000 for placeDecimals 1, 2 or any other value.
        // The int cast applies to the chosen quotient before multiplying. Example: amount 12345.6
        // with 2 gives quotient 123.456 and remainder 45.6, so (int) 124.456 = 124 and the result
        // is 12400; an exact 12300 stays 12300.
        double decimals;
        if (placeDecimals == 1) {
            decimals = 10;
        } else if (placeDecimals == 2) {
            decimals = 100;
        } else {
            decimals = 1000;
        }
        double quotient = amount / decimals;
        return String.valueOf((int) (amount % decimals > 0 ? quotient + 1 : quotient) * (int) decimals);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * 根据请求结果 A，B，C 更新集采的UI
     */
    @Override
    public void updateConcentrationPurchaseResultUIs(PaymentPlan2 paymentPlan) {

        // The tracking call runs on every reply, before the mode and null checks. Results fill
        // only in concentration mode. The periods field shows the balance for B and the lease for
        // the others, and empty values become "-" through orDash.
        trackCalculateEvent("calculate_success_times", concentrationMode);
        if (concentrationMode && paymentPlan != null) {
            if (tvCalFirstPayment != null) {
                tvCalFirstPayment.setText(orDash(paymentPlan.getDownPayment()));
            }
            if (tvCalMonthlyPayment != null) {
                tvCalMonthlyPayment.setText(orDash(paymentPlan.getMonthlyPayment()));
            }
            if (productType == PRODUCT_B) {
                if (tvCalPeriods != null) {
                    tvCalPeriods.setText(orDash(paymentPlan.getBalancePayment()));
                }
            } else {

                if (tvCalPeriods != null) {
                    tvCalPeriods.setText(orDash(paymentPlan.getLease()));
                }
            }
            // A shows the balance and the first payment in blocks one and two and hides the third.
            // B relabels the first row via setSecondRowLabels(true), then shows the relet payment,
            // a fixed 36 periods and the first payment. C shows only the first payment in block
            // one.
            if (productType == PRODUCT_A) {
                setSecondRowLabels(false);
                if (tvCalFirstBlockUp != null) {
                    tvCalFirstBlockUp.setText(orDash(paymentPlan.getBalancePayment()));
                }
                if (tvCalFirstBlockDown != null) {
                    tvCalFirstBlockDown.setText("尾款(元)");
                }
                if (tvCalSecondBlockUp != null) {
                    tvCalSecondBlockUp.setText(orDash(paymentPlan.getPaymentMoney()));
                }
                if (tvCalSecondBlockDown != null) {
                    tvCalSecondBlockDown.setText("首次支付(元)");
                }
                if (llThirdBlock != null) {
                    llThirdBlock.setVisibility(View.INVISIBLE);
                }
            } else if (productType == PRODUCT_B) {
                setSecondRowLabels(true);
                if (tvCalFirstBlockUp != null) {
                    tvCalFirstBlockUp.setText(orDash(paymentPlan.getReletPayment()));
                }
                if (tvCalFirstBlockDown != null) {
                    tvCalFirstBlockDown.setText("尾款续租月租(元)");
                }
                if (tvCalSecondBlockUp != null) {
                    tvCalSecondBlockUp.setText("36");
                }
                if (tvCalSecondBlockDown != null) {
                    tvCalSecondBlockDown.setText("续租期数(期)");
                }

                if (tvCalThirdBlockUp != null) {
                    tvCalThirdBlockUp.setText(orDash(paymentPlan.getPaymentMoney()));
                }
                if (tvCalThirdBlockDown != null) {
                    tvCalThirdBlockDown.setText("首次支付(元)");
                }
            } else if (productType == PRODUCT_C) {
                setSecondRowLabels(false);
                //首付
                if (tvCalFirstBlockUp != null) {
                    tvCalFirstBlockUp.setText(orDash(paymentPlan.getPaymentMoney()));
                }
                if (tvCalFirstBlockDown != null) {
                    tvCalFirstBlockDown.setText("首次支付(元)");
                }
                if (llSecondBlock != null) {
                    llSecondBlock.setVisibility(View.INVISIBLE);
                }
                if (llThirdBlock != null) {
                    llThirdBlock.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 更新单列计算器结果
     */
    @Override
    public void updateSinglePurchaseResultUIs(PaymentPlan plan) {
        // Fills only in single mode; values are shown as received, without orDash, and only block
        // one stays visible, holding the first payment.
        trackCalculateEvent("calculate_success_times", concentrationMode);
        if (!concentrationMode && plan != null) {
            if (tvCalFirstPayment != null) {
                tvCalFirstPayment.setText(plan.getDownPayment());
            }
            if (tvCalMonthlyPayment != null) {
                tvCalMonthlyPayment.setText(plan.getMonthlyPayment());
            }
            if (tvCalPeriods != null) {
                tvCalPeriods.setText(plan.getLease());
            }
            if (tvCalFirstBlockUp != null) {
                tvCalFirstBlockUp.setText(plan.getPaymentMoney());
            }
            if (tvCalFirstBlockDown != null) {
                tvCalFirstBlockDown.setText("首次支付(元)");
            }
            if (llSecondBlock != null) {
                llSecondBlock.setVisibility(View.INVISIBLE);
            }
            if (llThirdBlock != null) {
                llThirdBlock.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Type "1" limits the rent period picker to 36 periods, any other non-null type allows 36 and
     * 48, and null keeps the current options. The down payment written here is the base the plus
     * and minus buttons adjust.
     */
    @Override
    public void updateUsedBeforeBuyFirstPayment(String firstPayment, String type) {
        //处理租期的问题
        if (type != null) {
            if (type.equals("1")) {
                rentPeriodOptions = new String[]{"36期"};
            } else {
                rentPeriodOptions = new String[]{"36期", "48期"};
            }
        }
        if (tvCalFirstPaymentDownBelow != null) {
            tvCalFirstPaymentDownBelow.setText(firstPayment);
        }

    }

    @Override
    public void updateDownPaymentRatioUI(String[] carProType) {
        showDownPaymentRatioPicker(carProType);
    }

    /**
     * The picked label is stored as text; submitConcentrationCalculation later asks the presenter
     * to turn it back into a code.
     */
    private void showDownPaymentRatioPicker(String[] carProtype) {
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), carProtype, tvCalFianceName);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            if (position < carProtype.length) {
                tvCalFianceName.setText(carProtype[position]);
            }
            reset();
            dialog.dismiss();
        });
    }

    /**
     * Runs only when login info is present. Concentration mode adds the product name, indexed by
     * productType, and the chosen ratio label; single mode records only the title and account.
     * Exceptions inside the try are caught and printed, so they do not reach the result update
     * that follows.
     */
    private void trackCalculateEvent(String event, boolean isConcentration) {
        if (LoginManager.getLoginInfo() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (isConcentration) {
                    jsonObject
                            .put("title", "集采")
                            .put("centralCounter_product", productTypeNames[productType])
                            .put("centralCounter_finace_name", tvCalFianceName.getText().toString())
                            .put("userID", LoginManager.getLoginInfo().getAccount());
                } else {
                    jsonObject
                            .put("title", "零采")
                            .put("userID", LoginManager.getLoginInfo().getAccount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty or null text becomes "-", the same placeholder reset() uses.
     */
    private String orDash(String string) {
        if (TextUtils.isEmpty(string)) {
            return "-";
        }
        return string;
    }

    /**
     * true switches the first-row captions to first-year monthly payment and balance, which only
     * product B uses; false restores the captions reset() also sets.
     */
    private void setSecondRowLabels(boolean isConcentration) {
        if (isConcentration) {
            if (tvFirstRowSecondBlockBelow != null) {
                tvFirstRowSecondBlockBelow.setText("首年月供(元/期)");
            }
            if (tvFirstRowThirdBlockBelow != null) {
                tvFirstRowThirdBlockBelow.setText("尾款(元)");
            }
        } else {
            if (tvFirstRowSecondBlockBelow != null) {
                tvFirstRowSecondBlockBelow.setText("月供(元)");
            }
            if (tvFirstRowThirdBlockBelow != null) {
                tvFirstRowThirdBlockBelow.setText("还款期数(期)");
            }
        }
    }
}
