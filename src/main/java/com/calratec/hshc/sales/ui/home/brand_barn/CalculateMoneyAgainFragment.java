/*
 * Lets the user pick an added down-payment percentage and a number of instalments, then returns
 * both to the previous page. Starting values come from the injected leaseTerm and addPrePercent.
 * The percent picker draws into flPlaceHolder, which is shown while the picker is open and hidden
 * when it is dismissed or the overlay is tapped. The pay-times choice uses an action sheet that
 * writes straight into tvPayTimes. The commit button reads both text views back, so whatever they
 * display is what is sent.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新计算：选择增加首付比例与分期期数，结果回传给上一页面
 */
@Route(path = "/hswk/calculate_money_again_fragment")
public class CalculateMoneyAgainFragment extends BaseNaviFragment {

    @BindView(R.id.tv_add_pre_percent)
    TextView tvAddPrePercent;
    @BindView(R.id.tv_pay_times)
    TextView tvPayTimes;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.fl_upon_placeholder)
    FrameLayout flPlaceHolder;

    @Autowired
    String leaseTerm;
    @Autowired
    double addPrePercent;

    /**
     * Rebuilt on each tap of the percent field, and kept so that dismissPicker can close the one
     * currently shown.
     */
    private OptionsPickerView percentPicker;

    /**
     * The labels already carry the 期 suffix, so a chosen option is shown and sent as, for example,
     * 48期.
     */
    private String[] payTimeOptions = {"36期", "48期"};
    private String selectedPayTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculate_money_again;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setTitleText2("重新计算");
        // Tapping the visible overlay outside the picker closes it.
        flPlaceHolder.setOnClickListener(view -> dismissPicker(view));
        if (leaseTerm != null) {
            tvPayTimes.setText(leaseTerm + "期");
        }
        // 0 is treated as not set, so the layout's default text stays. The value is rounded
        // to the nearest whole percent.
        if (addPrePercent != 0) {
            tvAddPrePercent.setText(Math.round(addPrePercent * 100) + "%");
        }
    }

    void dismissPicker(View view) {
        if (percentPicker != null) {
            percentPicker.dismiss();
        }
        flPlaceHolder.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_commit, R.id.tv_add_pre_percent, R.id.tv_pay_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_pre_percent:
                showPercentPicker();
                break;
            case R.id.tv_pay_times:
                updateSexView(payTimeOptions);
                break;
            case R.id.tv_commit:
                // Empty fields fall back to 0% and 36. The fallback count has no 期 suffix, unlike
                // text set by initView or the action sheet, so the receiver may get either 36 or
                // 48期.
                String percentText = TextUtils.isEmpty(tvAddPrePercent.getText()) ? "0%" : tvAddPrePercent.getText().toString();
                String payTimesText = TextUtils.isEmpty(tvPayTimes.getText()) ? "36" : tvPayTimes.getText().toString();
                Bundle bundle = new Bundle();
                // Both keys hold display strings, for example 5% and 48期, not numbers.
                bundle.putString("addPrePercent", percentText);
                bundle.putString("payTimes", payTimesText);
                setFragmentResult(0, bundle);
                pop();
                break;
            default:
                break;
        }
    }

    private void showPercentPicker() {
        List<String> options = new ArrayList<>();
        // Offers 0% to 40% in steps of 1%, which is 41 entries, so a row index maps directly to
        // its label.
        for (int i = 0; i < 41; i++) {
            options.add(i + "%");
        }
        percentPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // i is the chosen row in the single options column; for example, 5 gives 5%.
                String percent = options.get(i);
                tvAddPrePercent.setText(percent);
            }
        }).setTitleText("增加首付比例")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDecorView(flPlaceHolder)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(true)
                .setBackgroundId(Color.WHITE)
                .build();
        percentPicker.setPicker(options);
        // Hiding the overlay here covers a dismissal through the picker's own buttons, not only a
        // tap on the overlay.
        percentPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                flPlaceHolder.setVisibility(View.GONE);
            }
        });
        // The overlay is the picker's decor view, so it is made visible before the picker is
        // shown.
        flPlaceHolder.setVisibility(View.VISIBLE);
        percentPicker.show();
    }

    public void updateSexView(String[] sexItems) {
        HSActionSheetDialog actionSheetDialog = new HSActionSheetDialog(getActivity(), sexItems, tvPayTimes);
        HSActionSheetDialog titleShownDialog = actionSheetDialog.isTitleShow(false);
        titleShownDialog.show();
        // Tapping an option stores it in selectedPayTimes, writes it into tvPayTimes and closes
        // the sheet.
        actionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedPayTimes = sexItems[position];
            tvPayTimes.setText(selectedPayTimes);
            actionSheetDialog.dismiss();
        });
    }
}
