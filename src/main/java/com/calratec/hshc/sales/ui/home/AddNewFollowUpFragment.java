/*
 * Screen for adding a follow-up record to a sales clue. initView reads the clue from the injected
 * bundle, locks the level and the application button for some levels, and builds a time picker
 * whose range depends on the follow-up count. Clicks ask OrderFormPresenter for communication
 * modes or intent levels, which come back through updateCommunicatelView and updateIntentLevel as
 * action sheets; the failure-reason dialog answers through onChannelSelected. Those picks are kept
 * in fields that submitFollowUp assembles into an AddFollowUpNotes and posts. The CommunicateView
 * callbacks popIt, startPopIt and toAddNewOrder close the screen or open the new-order screen.
 */
package com.calratec.hshc.sales.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.FinishFromOneEvent;
import com.selvenor.event.FinishFromZeroEvent;
import com.selvenor.event.PopFragmentEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.router.Router;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.MethodCallGuard;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.OrderFormPresenter;
import com.calratec.hshc.sales.ui.bean.AddFollowUpNotes;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;
import com.calratec.hshc.sales.ui.client.AddNewOrderlFragment;
import com.calratec.hshc.sales.view.CommunicateView;
import com.calratec.hshc.sales.widgets.ChooseItemDialog;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnChannelSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户的新增跟进记录
 */
@Route(path = "/hswk/add_new_follow_up_fragment")
public class AddNewFollowUpFragment extends BaseNaviFragment implements CommunicateView, OnChannelSelectedListener {
    /**
     * The watcher in initWidget caps this at 60 characters, and both submit paths need at least 5
     * non-blank characters.
     */
    @BindView(R.id.et_add_follow_up)
    EditText etAddFollowUp;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_num)
    TextView tvWordNum;
    /**
     * Set from the "mission" argument only when a SerializationService is available.
     */
    @Autowired
    CommunicationRecord mission;
    /**
     * Holds clueId, intentName, intentCode, followTimes, specialName, from, followDay and phone;
     * initView expects it to be present and followDay to be a decimal integer string.
     */
    @Autowired
    Bundle bundle;

    @BindView(R.id.rl_style)
    RelativeLayout rlStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    private OrderFormPresenter presenter;
    private TimePickerView timePicker;

    private String communicationMode;       // 沟通方式
    /**
     * This is the value of the second-level node picked in the failure-reason dialog, sent as is.
     */
    private String failureCause;    //战败原因
    /**
     * The value "休眠线索" blocks submitFollowUp while followTimes is below 2; a level change clears
     * it unless the new level is failed.
     */
    private String clueStatus;    //战败原因的一级分类名
    /**
     * Milliseconds picked in the time picker; 0 means none picked. It is reset to 0 when a failed
     * level is chosen and raised to the current time at submit.
     */
    private long nextCommunicationTime;
    /**
     * Parsed as a millisecond count in submitFollowUp only when no time was picked; null or empty
     * counts as 0.
     */
    private String followUpTimeText;    //预定下次沟通时间ms
    private int followTimes;
    /**
     * Stays null until a level is picked in the action sheet; submitFollowUp then falls back to
     * intentCode.
     */
    private String intentLevelValue;    //选中的意向等级
    private String intentCode;  //意向等级code
    private String intentName; //意向等级名称
    int clueId;
    /**
     * A value of 0 or 1 selects which finish event startPopIt posts; any other value makes
     * startPopIt do nothing.
     */
    int from;
    /**
     * Set in initView and nulled in onDestroyView, so popIt pops only while the view exists.
     */
    private AddNewFollowUpFragment activeFragment;  //窗体

    private BottomDialog addressDialog;

    /**
     * The values 1, 2 and 3 also serve as picker day ranges for followTimes 0, 1 and 2.
     * typeFallBack equals typeOne, and submitFollowUp upgrades it to typeThree when a failure
     * reason is shown.
     */
    final private int typeOne = 1, typeTwo = 2, typeThree = 3, typeZero = 0, typeFallBack = typeOne;  //存仓或进件
    /**
     * Each guarded click branch acts only when check returns false for that view id.
     */
    private MethodCallGuard clickChecker = new MethodCallGuard();

    final private int defaultTimes = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_follow_up;
    }

    /**
     * Single handler for the follow-up screen's rows and its two submit buttons, keyed by view id.
     */
    @OnClick({R.id.rl_style, R.id.rl_level, R.id.rl_time,R.id.rl_reason, R.id.tv_get, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //跟进方式
            case R.id.rl_style:
                if (!clickChecker.check(view.getId())) {
                    // The modes arrive asynchronously in updateCommunicatelView.
                    presenter.fetchStyleList();
                }
                break;
            //意向等级
            case R.id.rl_level:
                if (!clickChecker.check(view.getId())) {
                    //意向等级为F,R,S,O时不可编辑
                    if (intentName.contains("F") || intentName.contains("R") || intentName.contains("S") || intentName.contains("O")) {
                        tvLevel.setEnabled(false);
                        ToastUtils2.showShortToast("当前不可编辑意向等级！");
                        return;
                    }
                    // The levels arrive asynchronously in updateIntentLevel.
                    presenter.fetchIntentLevel();
                }
                break;
            //战败原因
            case R.id.rl_reason:
                if (!clickChecker.check(view.getId())) {
                    // A failure reason needs a level to be shown first, and that level text must
                    // contain "F".
                    if (TextUtils.isEmpty(tvLevel.getText())) {
                        ToastUtils2.showShortToast("请先选择意向等级");
                        return;
                    }
                    if (!tvLevel.getText().toString().contains("F")) {
                        ToastUtils2.showShortToast("只有意向等级为战败时才可以选战败原因");
                        return;
                    }
                    addressDialog = new BottomDialog(getActivity(), 3, null, null);
                    // This fragment is the listener, so the chosen reason comes back through
                    // onChannelSelected.
                    addressDialog.setOnAddressSelectedListener(this);
                    addressDialog.show();
                }

                break;
            case R.id.rl_time:
                // validateInput also skips the time check for "F" levels, so a failed record is
                // submitted without a picked time.
                if (tvLevel.getText().toString().contains("F")) {
                    ToastUtils2.showShortToast("战败不能选择时间");
                    return;
                }
                if (!clickChecker.check(view.getId())) {
                    // The picker's select callback writes the formatted time into the view passed
                    // here.
                    timePicker.show(tvTime);
                }
                break;
            //确认进件
            case R.id.tv_get:
                // validateInput returns true when a check fails, so the branch runs only when
                // every field is filled. Levels other than H, A, B and C do nothing here.
                if (!validateInput()) {
                    if (tvLevel.getText().toString().contains("H")
                            || tvLevel.getText().toString().contains("A")
                            || tvLevel.getText().toString().contains("B")
                            || tvLevel.getText().toString().contains("C")) {
                        showApplyTypeDialog();
                    }
                }
                break;
            //强制存仓
            case R.id.tv_store:
                if (!validateInput()) {
                    // Submits directly with the fallback type and false, without the
                    // application-type dialog.
                    submitFollowUp(typeFallBack, false);
                }
                break;
        }
    }

    /**
     * Shows a two-item chooser. Item 0, the new order, needs an 11-character phone in the bundle
     * and submits typeFallBack with true; item 1, the lease, submits typeTwo with false. The early
     * returns leave the dialog open, so the user can correct and choose again.
     */
    private void showApplyTypeDialog() {
        ChooseItemDialog.ChooseItem buyChooseItem = new ChooseItemDialog.ChooseItem();
        buyChooseItem.setName("新建订单进件");
        buyChooseItem.setSelected(true);
        ChooseItemDialog.ChooseItem rentChooseItem = new ChooseItemDialog.ChooseItem();
        rentChooseItem.setName("租赁进件");
        rentChooseItem.setSelected(false);

        List<ChooseItemDialog.ChooseItem> items = new ArrayList<>();
        items.add(buyChooseItem);
        items.add(rentChooseItem);

        ChooseItemDialog chooseItemDialog = new ChooseItemDialog(items, getContext());
        chooseItemDialog.setTitle("选择进件方式");

        String SfontStartT = "<font color='#f1c534'>";//黄色
        String SfontEnd = "</font>";//字体标签结束
        String SAllin = SfontStartT + "租赁进件" + SfontEnd;
        String SXline = SfontStartT + "新建订单进件" + SfontEnd;
        String SGongS = SfontStartT + "工商银行" + SfontEnd;
        String SQuand = SfontStartT + "全款车" + SfontEnd;
        String SBanFi = SfontStartT + "蓝鲸自有资金" + SfontEnd;
        String SBieCi = SfontStartT + "其他资方" + SfontEnd;

        String RfontStartT = "<font color='#ff0000'>";//红色 

        String RAllin = RfontStartT + "租赁进件" + SfontEnd;
        String RXline = RfontStartT + "新建订单进件" + SfontEnd;

        // Html.fromHtml renders the font tags, so each option name is coloured in the guidance
        // text.
        String str = "进件必看<br/><br/>" +
                " 1、本次进件分为两种" + SAllin + "和" + SXline + ";<br/>" +
                "2、资方为" + SGongS + "、" + SQuand + "、" + SBanFi + "时，选择" + RXline + ";<br/>" +
                "3、资方为" + SBieCi + "时，选择" + RAllin + "。" + "<br/>";
        chooseItemDialog.setDialogTextBelow(Html.fromHtml(str));

        chooseItemDialog.show();
        chooseItemDialog.setOnComfirmClickListener((dialog, whichItem) -> {
            if (whichItem == 0) {
                if (bundle.getString("phone") == null) {
                    ToastUtils2.showShortToast("手机号为空");
                    return;
                }
                if (bundle.getString("phone").length() != 11) {
                    ToastUtils2.showShortToast("请输入正确的手机号");
                    return;
                }
                // This is the only submit path that passes true as the last argument to
                // postDataToServer.
                submitFollowUp(typeFallBack, true);
            } else if (whichItem == 1) {
                submitFollowUp(typeTwo,false);
            }
            chooseItemDialog.dismiss();
        });
    }

    /**
     * Returns true when input is missing, the opposite of what its name suggests. The first
     * failing check shows its toast and stops the rest. A failure reason is required only for
     * levels containing "F", and a next time only for other levels.
     */
    private boolean validateInput() {
        boolean unify = true;
        if (TextUtils.isEmpty(etAddFollowUp.getText().toString())) {
            ToastUtils2.showShortToast("请输入沟通记录");
        } else if (etAddFollowUp.getText().toString().trim().length() < 5) {
            ToastUtils2.showLongToast("最少输入5个字！");
        } else if (TextUtils.isEmpty(tvStyle.getText().toString())) {
            ToastUtils2.showShortToast("请选择沟通方式");
        } else if (TextUtils.isEmpty(tvLevel.getText().toString())) {
            ToastUtils2.showShortToast("请选择意向等级");
        } else if (TextUtils.isEmpty(tvReason.getText().toString()) && tvLevel.getText().toString().contains("F")) {
            ToastUtils2.showShortToast("请选择战败原因");
        } else if (TextUtils.isEmpty(tvTime.getText().toString()) && !tvLevel.getText().toString().contains("F")) {
            ToastUtils2.showShortToast("请选择下次沟通时间");
        } else {
            unify = false;
        }
        return unify;

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        presenter = new OrderFormPresenter(getContext(), this);
        levelOptions = new String[]{"a", "b", "c"};
        setTitleText2("新增跟进记录");
        // clueId, followTimes and from default to 0 when the keys are missing, since Bundle.getInt
        // returns 0 for absent keys.
        clueId = bundle.getInt("clueId");
        intentName = bundle.getString("intentName");
        intentCode = bundle.getString("intentCode");
        followTimes = bundle.getInt("followTimes");
        String specialName = bundle.getString("specialName");
        from = bundle.getInt("from");
        // Integer.parseInt throws if followDay is absent or not a decimal integer.
        int followDay = Integer.parseInt(bundle.getString("followDay"));
        // The F, H, A, B and C checks in the click handler read this displayed text.
        tvLevel.setText(specialName);
        activeFragment = this;

        // An exact "F" match disables the level row and the application button, so only storing
        // remains.
        if (intentName.equals("F")) {//战败
            tvLevel.setEnabled(false);
            tvGet.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
            tvGet.setTextColor(Color.parseColor("#bababa"));
            tvGet.setEnabled(false);
        }
        //时间选择
        if (followTimes == 0) {
            showTimePicker(typeOne);
        } else if (followTimes == 1) {
            showTimePicker(typeTwo);
        } else if (followTimes == 2) {
            showTimePicker(typeThree);
        } else {
            showTimePicker(followDay);
        }

        if (intentName.equals("R") || intentName.equals("S") || intentName.equals("O")) {
            tvLevel.setEnabled(false);
            // This call rebuilds timePicker, replacing the one from the branch above with a 30-day
            // range.
            showTimePicker(30);
            tvGet.setEnabled(false);
            tvGet.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
            tvGet.setTextColor(Color.parseColor("#bababa"));
        }

        toolbar.setNavigationOnClickListener(new AddFollowUpClickListener(this));

    }


    /**
     * 带确认的退出
     */
    final void showExitConfirm(View v) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setTitleShow(true)
                .setTitleContent("提示")
                .setContent("确认退出吗")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    pop();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }


    private String[] levelOptions;


    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // This registration is paired with the unregister in onDestroyView, which keeps the
        // updatePopFragment subscription tied to the view's lifetime.
        EventBus.getDefault().register(this);
        etAddFollowUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, pasting text to reach 70 characters deletes characters 60 to 70,
                // leaving 60, and the counter shows "60/60".
                if (editable.length() >= 60) {
                    editable.delete(60, editable.length());
                }
                int len = editable.length();
                tvWordNum.setText(len + "/60");
            }
        });
    }

    /**
     * Any PopFragmentEvent on the default bus closes this screen with result code 100 and
     * isRefreshData set to true.
     */
    @Subscribe
    public void updatePopFragment(PopFragmentEvent event) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefreshData", true);
        setFragmentResult(100, bundle);
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activeFragment = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示对话框选择日期
     */
    private void showTimePicker(int NextTimeDfault) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH),
                startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        Calendar endDate = computeDate(NextTimeDfault);
        //时间选择器
        timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time is stored in milliseconds for submitFollowUp, while the view
                // shows the formatted text.
                nextCommunicationTime = date.getTime();
                ((TextView) v).setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setTextColorCenter(getActivity().getResources().getColor(R.color.black))
                .setRange(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)) //起始终止年月日设定
                .setRangDate(startDate, endDate)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats the current time to minutes and parses it back to drop seconds and milliseconds,
     * then adds plus days. For example, 10:15:42 plus 3 days gives 10:15:00 three days later. It
     * returns null if parsing fails.
     */
    private Calendar computeDate(int plus) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String toDay = sdf.format(new Date());
        Calendar endDate = null;
        try {
            Date endTime = sdf.parse(toDay);
            endDate = Calendar.getInstance();
            endDate.setTime(endTime);
            if (plus == 365) {
                endDate.add(Calendar.DAY_OF_YEAR, plus);
            } else {
                endDate.add(Calendar.DAY_OF_MONTH, plus);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    private String formatDate(Date date) {
        String str;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        str = sdf.format(date);
        return str;
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * 提交跟进记录
     */
    private void submitFollowUp(int type, boolean bool) {
        if (etAddFollowUp.getText().toString().trim().length() < 5) {
            ToastUtils2.showLongToast("最少输入5个字！");
        } else {
            // A dormant status is refused while followTimes is 0 or 1.
            if ("休眠线索".equals(clueStatus) && followTimes < 2) {
                ToastUtils2.showShortToast("至少跟进过3次才能把线索变为休眠线索!");
            } else {
                AddFollowUpNotes notes = new AddFollowUpNotes();
                notes.setCommunicationMode(communicationMode);
                notes.setCommunicationNote(etAddFollowUp.getText().toString());
                notes.setFailureCause(failureCause);
                notes.setId(clueId + "");
                // A store with a failure reason shown becomes type 3, while typeTwo is left
                // unchanged.
                if (type == typeOne && !TextUtils.isEmpty(tvReason.getText())) {
                    type = typeThree;
                }
                notes.setType(type);

                // If no level was picked on this screen, the clue's original intentCode is sent.
                if (intentLevelValue == null) {
                    notes.setIntentionLeavel(intentCode);
                } else {
                    notes.setIntentionLeavel(intentLevelValue);
                }


                if (tvLevel.getText().toString().contains("F") && TextUtils.isEmpty(tvReason.getText())) {
                    ToastUtils2.showShortToast("请选择战败原因");
                } else {

                    // For example, a failed level with no picked time and no followUpTimeText
                    // gives 0, which the next check raises to the current time. A picked time that
                    // has already passed is raised the same way.
                    if (nextCommunicationTime == 0) {
                        nextCommunicationTime = Long.parseLong(followUpTimeText == null || followUpTimeText.equals("") ? "0" : followUpTimeText);
                    }
                    if (nextCommunicationTime < System.currentTimeMillis()) {
                        nextCommunicationTime = System.currentTimeMillis();
                    }
                    notes.setNextCommunicationTime(nextCommunicationTime + "");
                    presenter.postDataToServer(type, notes, ApiConfig.ADD_FOLLOW_UP, bool);
                }
            }
        }
    }

    @Override
    public void updateIntentLevel(List<ConfigItem> datas) {
        List<ConfigItem> newDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {//H,A,B,C
            String specialCode = datas.get(i).getName();//H,A,B,C,F
            if (specialCode.equalsIgnoreCase("H") || specialCode.equalsIgnoreCase("A")
                    || specialCode.equalsIgnoreCase("B") || specialCode.equalsIgnoreCase("C")
                    || specialCode.equalsIgnoreCase("F")) {
                newDatas.add(datas.get(i));
            }
        }
        if (ListUtils.notEmpty(newDatas)) {
            String[] names = new String[newDatas.size()];
            for (int i = 0; i < newDatas.size(); i++) {
                ConfigItem item = newDatas.get(i);
                names[i] = produceLikeLevelText(item.getSpecialName(), item.getFollowDay());
            }
            HSActionSheetDialog actionSheetDialog = new HSActionSheetDialog(getActivity(), names, tvLevel);
            actionSheetDialog.isTitleShow(false).show();
            actionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                String intentLevel = newDatas.get(position).getSpecialName();
                //根据等级改变时间点
                if (followTimes > 2) {
                    // Matches initView, which uses the level's followDay range only when
                    // followTimes is 3 or more; followDay must be an integer string.
                    showTimePicker(Integer.parseInt(newDatas.get(position).getFollowDay()));
                }
                intentLevelValue = newDatas.get(position).getValue();
                tvLevel.setText(intentLevel);
                // A failed level clears the picked time and disables both the time row and the
                // application button. Any other level clears the reason text and re-enables the
                // button.
                if (intentLevel.contains("F") || intentLevel.contains("战败")) {
                    //清空时间
                    tvTime.setText(null);
                    nextCommunicationTime = 0;
                    tvTime.setHint("请选择");
                    tvTime.setEnabled(false);
                    //战败
                    tvGet.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
                    tvGet.setTextColor(Color.parseColor("#bababa"));
                    tvGet.setEnabled(false);
                } else {
                    //清空战败原因
                    tvReason.setText(null);
                    tvReason.setHint("请选择");


                    tvGet.setBackgroundResource(R.drawable.bg_theme_color_button);
                    tvGet.setTextColor(Color.BLACK);
                    tvGet.setEnabled(true);
                }

                // The dormant status survives only a switch to a failed level; any other pick
                // clears it, which lifts the follow-up count rule in submitFollowUp.
                if (!(intentLevel.contains("F") && "休眠线索".equals(clueStatus))) {
                    clueStatus = null;
                }
                actionSheetDialog.dismiss();
            });
        }
    }

    @Override
    public void updateCommunicatelView(List<ConfigItem> datas) {
        if (ListUtils.notEmpty(datas)) {
            String[] names = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                names[i] = datas.get(i).getName();
            }
            HSActionSheetDialog actionSheetDialog = new HSActionSheetDialog(getActivity(), names, tvStyle);
            if (!actionSheetDialog.isShowing()) {
                actionSheetDialog.isTitleShow(false).show();
            }
            actionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                ConfigItem item = datas.get(position);
                String name = item.getName();
                communicationMode = item.getValue();
                tvStyle.setText(name);
                actionSheetDialog.dismiss();
            });
        }
    }

    @Override
    public void popIt() {
        if (activeFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefreshData", true);
            setFragmentResult(0, bundle);
            pop();
        }
    }

    @Override
    public void startPopIt() {
        if (from == 0) {
            EventBus.getDefault().post(new FinishFromZeroEvent());
            getActivity().finish();
        } else if (from == 1) {
            EventBus.getDefault().post(new FinishFromOneEvent());
            getActivity().finish();
        }
    }


    @Override
    public void toAddNewOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", this.bundle.getString("phone"));
        start((AddNewOrderlFragment) Router.route2Fragment("/hswk/add_new_order_fragment", bundle));
    }


    /**
     * @param specialName 意向等级名字
     * @param followDay   天数
     * @return 拼接后字符串
     */
    public static String produceLikeLevelText(String specialName, String followDay) {
        StringBuilder builder = new StringBuilder();
        builder.append(specialName).append("<br/>").append("<font color='#c4c4c4'><small>");
        builder.append(followDay + "天内至少跟进一次");
        builder.append("</small></font>");
        return builder.toString();
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void onChannelSelected(ProvinceNode defaultNode, ProvinceNode.CityNode first, ProvinceNode.CityNode.DistrictNode second, ProvinceNode.CityNode.DistrictNode.StreetNode thirdNode) {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        failureCause = second.getValue();
        clueStatus = defaultNode.getName();
        tvReason.setText(second.getName());
    }
}
