/*
 * Builds a new sales lead (clue) from a form and submits it. The form holds the customer name, a
 * fixed phone, sex, region, consult type, source channel, an optional cooperation partner,
 * budgets, up to five intended cars, communication mode, intent level, next follow-up time and a
 * note. Option lists requested from ConsultPresenter are shown as action sheets in the update*
 * methods. Pickers opened with startForResult report back through onFragmentResult, and region and
 * channel picks arrive through the two listener methods at the end. On commit, validateForm checks
 * the labels, then submitClue checks ranges, posts a NewClue as JSON and acts on the returned
 * status.
 */
package com.calratec.hshc.sales.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.event.ClueCreatedEvent;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.RequestCallback;
import com.selvenor.router.Router;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.ConsultPresenter;
import com.calratec.hshc.sales.ui.bean.CarModelItem;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.LeadCreateRecord;
import com.calratec.hshc.sales.ui.bean.LeadFailureResponse;
import com.calratec.hshc.sales.ui.bean.NameValue;
import com.calratec.hshc.sales.ui.bean.NewClue;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;
import com.calratec.hshc.sales.ui.client.ClueDetailFragment;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.MarketActivitesFragment;
import com.calratec.hshc.sales.view.ConsultFormView;
import com.calratec.hshc.sales.widgets.DeleteTextView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnChannelSelectedListener;
import com.calratec.hshc.sales.widgets.bottomdialog.OnClientProvinceSelectedListener;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hswk/fragment_add_new_clue_fragment")
public class AddNewClueFragment extends BaseNaviFragment implements ConsultFormView, OnChannelSelectedListener, OnClientProvinceSelectedListener {

    // 意向车型选择的请求码
    public static final int REQUEST_CODE_CAR_BRAND = 98;

    @BindView(R.id.et_carry_pay)
    EditText etCarryPay;
    @BindView(R.id.et_client_name)
    EditText etClientName;
    @BindView(R.id.et_client_phone)
    EditText etClientPhone;
    @BindView(R.id.et_pre_pay)
    EditText etPrePay;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_add_follow_up)
    EditText etConmunityNote;
    @BindView(R.id.tv_buy_level)
    TextView tvBuyLevel;
    @BindView(R.id.tv_conmunity_style)
    TextView tvConmunityStyle;
    @BindView(R.id.tv_consult_style)
    TextView tvConsultStyle;
    @BindView(R.id.tv_from_channel)
    TextView tvFromChannel;
    @BindView(R.id.tv_like_car_style)
    TextView tvLikeCarStyle;
    @BindView(R.id.tv_num)
    TextView tvWordNum;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_car_container)
    LinearLayout llCarContainer;
    @BindView(R.id.ll_car_actual_container)
    LinearLayout llCarActualContainer;
    @BindView(R.id.tv_market_activity)
    TextView tvMarketActivity;

    /**
     * Shown by the request's onStart and dismissed on success, failure and completion alike.
     */
    private LoadingDialog requestLoadingDialog;
    HSActionSheetDialog communicateDialog;
    HSActionSheetDialog sexDialog;
    HSActionSheetDialog intentLevelDialog;
    HSActionSheetDialog consultStyleDialog;
    /**
     * Holds one DeleteTextView per chosen car, in the same order as carBrandSelections. submitClue
     * reads entry i of both lists together, so every add or remove must touch both.
     */
    private List<DeleteTextView> carViews;

    private BottomDialog bottomDialog;
    private TimePickerView timePicker;

    /**
     * marketActivity keeps the last pick so its name can be handed back to the picker as
     * previousName; only marketActivityValue is sent with the clue.
     */
    private String marketActivityValue;
    private NameValue marketActivity;

    private List<CarModelItem> carBrandSelections; // 意向车型的数据集合，手动维护一个集合保持唯一性

    /**
     * Shown in the phone field, which initView then disables, so this is the only phone the clue
     * can carry.
     */
    @Autowired
    String presetPhone; // 预设的手机号码

    @Autowired
    LeadCreateRecord.CustomerRecord customInfo; // 外部传入的客户信息

    // 数据参数
    private String customerName;
    /**
     * Sex code from customInfo, where "0" labels as 女 and "1" as 男; submitClue sends it only when
     * no sex was picked in this form.
     */
    private String sexCode;
    /**
     * This and the next three fields hold the value of the picked item, not its display name,
     * which lives only in the matching label.
     */
    private String consultType; // 咨询方式
    private String channel; // 渠道
    private String communicationMode; // 沟通方式
    private String intentionLevel; // 意向等级
    /**
     * Stays 0 until a time is picked; submitClue raises any value earlier than the current time,
     * including 0, to the current time.
     */
    private long nextTimeMillis;    // 下次沟通时间

    // 客户信息
    private String initialProvince;
    /**
     * The initial* region comes from customInfo and is kept apart from the selected* fields, so
     * submitClue can send all six values together when no province was picked here.
     */
    private String initialProvinceId;
    private String initialCity;
    private String initialCityId;
    private String initialDistrict;
    private String initialDistrictId;

    /**
     * Set only by onClientProvinceSelected; a non-null selectedProvince is what makes submitClue
     * send this set instead of the initial* one.
     */
    private String selectedProvince; // 选取的客户所在省
    private String provinceId;
    private String selectedCity;
    private String cityId;
    private String selectedDistrict; // 选取的客户所在区
    private String districtId; // 选取的客户所在区的编码

    private String carSeriesText = "";
    private String carModelsSeriesText = "";
    private String carModelsText = "";

    /**
     * Set from the car picker's "isOther" result; when true, the car label shows the picker's free
     * text instead of a count.
     */
    private boolean isOtherCar = false;
    private String carStyleText;

    private ConsultPresenter presenter;

    @BindView(R.id.ll_cooperation_partner)
    LinearLayout llCooperationPartner;
    @BindView(R.id.tv_cooperation_partner)
    TextView tvCooperationPartner;
    @BindView(R.id.view_placeholder)
    View viewPlaceholder;
    /**
     * Request code for the cooperation-partner picker. onFragmentResult matches it against
     * requestCode, while its other two branches match resultCode.
     */
    private final int cooperationRequestCode = 620;
    private String distributor;
    private String distributorCode;
    /**
     * Set by onChannelSelected. When true, the partner row is visible, validateForm demands a
     * partner and submitClue sends the distributor fields; when false, both are sent as null.
     */
    private boolean cooperationPartnerRequired;


    /**
     * Display text of the sex picked in this form; null means nothing was picked, and submitClue
     * then falls back to sexCode.
     */
    private String selectedSex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_clue;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        requestLoadingDialog = new LoadingDialog(getBaseActivity());
        presenter = new ConsultPresenter(getContext(), this);
        // The lists, presenter and loading dialog are created here, before any click handler or
        // fragment result can use them.
        carViews = new ArrayList<>();
        carBrandSelections = new ArrayList<>();
        etClientPhone.setText(presetPhone);
        etClientPhone.setEnabled(false);

        // A passed customInfo prefills the name, sex and region. A sex code other than "0" or "1"
        // leaves the sex label empty, so validateForm will still ask for a sex.
        if (customInfo != null) {
            customerName = customInfo.getCustomerName();
            etClientName.setText(customerName);
            sexCode = customInfo.getSex();
            if ("0".equals(sexCode)) {
                tvSex.setText("女");
            } else if ("1".equals(sexCode)) {
                tvSex.setText("男");
            }

            initialProvince = customInfo.getProvince();
            initialProvinceId = customInfo.getProvinceId();

            initialCity = customInfo.getCity();
            initialCityId = customInfo.getCityId();

            initialDistrict = customInfo.getDistrict();
            initialDistrictId = customInfo.getDistrictId();

            // Example: province P, city null and district D give the label "P D". A null province
            // leaves the address empty even when a city and district are set.
            if (initialProvince != null) {
                tvAddress.setText(initialProvince
                        + (initialCity == null ? "" :  " " + initialCity)
                        + (initialDistrict == null ? "" : " " + initialDistrict));
            }
        }


        setTitleText2("新增线索");
        // The toolbar back arrow asks for the same confirmation as onBackPressedSupport; without
        // an activity to host the dialog, it pops at once.
        toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() == null) {
                pop();
            } else {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
                ConfirmDialog dialog = builder.setOneBtn(false)
                        .setContent("是否确认返回上一级，您填写的信息还未保存")
                        .setTitleShow(true)
                        .setTitleContent("提示")
                        .setTitleContent("提示")
                        .setConfirmBtnClick(d -> {
                            d.dismiss();
                            pop();
                        })
                        .setCancelBtnClick(d -> d.dismiss())
                        .build();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        etConmunityNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the note at 60 characters, so pasting 75 keeps the first 60. The delete
                // edits s, which runs this method again with 60 characters, where delete(60, 60)
                // removes nothing. The counter then reads "60/60".
                if (s.length() >= 60) {
                    s.delete(60, s.length());
                }
                int length = s.length();
                tvWordNum.setText(length + "/60");
            }
        });
    }

    @OnClick({R.id.tv_conmunity_style, R.id.tv_buy_level, R.id.tv_next_time, R.id.tv_commit,
            R.id.tv_like_car_style, R.id.tv_consult_style, R.id.tv_from_channel, R.id.tv_market_activity,
            R.id.tv_address, R.id.tv_sex, R.id.tv_cooperation_partner})
    public void onViewClicked(View view) {
        // Each label opens its own picker. Sex, consult style, communication mode and intent level
        // ask the presenter for their lists, and the sheets for those lists are built in the
        // matching update* methods.
        switch (view.getId()) {
            case R.id.tv_sex:
                presenter.fetchSexList(); // 性别
                break;

            case R.id.tv_address:
                showClientSourceDialog();
                break;

            case R.id.tv_consult_style:

                presenter.fetchConsultStyleList("5111", "msgMsgTypeList"); // 咨询方式列表
                break;

            case R.id.tv_from_channel:

                // A new BottomDialog is made on every click and stored in bottomDialog, so the
                // selection callbacks dismiss the one most recently shown.
                bottomDialog = new BottomDialog(getActivity(), 0, null, null);
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();

                break;

            case R.id.tv_cooperation_partner:
                // Opens the same MarketActivitesFragment as the market-activity label, but passes
                // the user's orgCode and the current distributor as previousName. Its result is
                // told apart by request code 620.
                String orgCode = LoginManager.getLoginInfo().getOrgCode();
                MarketActivitesFragment marketActivitesFragment = (MarketActivitesFragment) ARouter
                        .getInstance().build("/hswk/market_activities_fragment")
                        .withString("previousName", distributor)
                        .withString("orgCode", orgCode)
                        .withString("titleName", "合作渠道商")
                        .navigation();
                startForResult(marketActivitesFragment, cooperationRequestCode);
                break;

            case R.id.tv_market_activity:

                // Falls back to an empty name when no activity has been picked yet. Request code
                // 666 is not tested in onFragmentResult; that result is recognised by
                // MarketActivitesFragment.ACTIVITY_RESULT_CODE.
                String previousName = "";
                if (marketActivity != null) {
                    previousName = marketActivity.getName();
                }
                MarketActivitesFragment fragment = (MarketActivitesFragment) ARouter
                        .getInstance()
                        .build("/hswk/market_activities_fragment")
                        .withString("titleName", "市场活动")
                        .withString("previousName", previousName)
                        .navigation();
                startForResult(fragment, 666);

                break;

            case R.id.tv_like_car_style:

                // Read back in onFragmentResult by resultCode REQUEST_CODE_CAR_BRAND (98).
                startForResult((CarBrandPickerFragment) ARouter
                        .getInstance()
                        .build("/hswk/car_brand_picker_fragment")
                        .navigation(), REQUEST_CODE_CAR_BRAND);
                break;

            case R.id.tv_conmunity_style:

                presenter.fetchCommunicateList("5111","msgCommunicateTypeList");
                break;

            case R.id.tv_buy_level:

                presenter.fetchIntentLevel(); // 意向等级
                break;

            case R.id.tv_next_time:
                // initTimePicker builds the picker only on first use. tvNextTime is passed to show
                // so that onTimeSelect can write the chosen time into it.
                initTimePicker(1);
                timePicker.show(tvNextTime);
                break;

            case R.id.tv_commit:

                // submitClue runs only after validateForm passes, and it adds checks of its own.
                if (validateForm()) {
                    submitClue();
                }
                break;
            default:
                break;
        }
    }

    private void showClientSourceDialog() {
        // Built with 2 and with this fragment as the client-region listener, unlike the channel
        // dialog built with 0. The listener method in this class is onClientProvinceSelected.
        bottomDialog = new BottomDialog(getActivity(), 2, null, null);
        bottomDialog.setOnClientSourceSelectedListener(this);
        bottomDialog.show();
    }

    private void initTimePicker(int dayAfterToday) {
        //获取现在的时间，用于时间选择框的范围
        Calendar nowDate = Calendar.getInstance();
        // nowDate is the initial selection and cNow the lower bound of the range. The upper bound
        // is now plus dayAfterToday days, cut to the minute.
        Calendar cNow = Calendar.getInstance();
        cNow.set(cNow.get(Calendar.YEAR), cNow.get(Calendar.MONTH), cNow.get(Calendar.DAY_OF_MONTH), cNow.get(Calendar.HOUR_OF_DAY), cNow.get(Calendar.MINUTE));

        // 最大日期，就往后推
        Calendar selectedDate = getCalendarAfterDays(dayAfterToday);

        // Example: with 1 and a time of 10:15:42 on day d, the range is day d 10:15 to day d+1
        // 10:15. The picker is built only once, so later calls, including the one from the
        // intent-level sheet, keep the first range and listener.
        if (timePicker == null) {
            // Wheels for year, month, day, hour and minute are shown, and seconds are hidden.
            timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen time is stored in milliseconds for submit and shown as text in
                    // the view the picker was opened from.
                    nextTimeMillis = date.getTime();
                    ((TextView) v).setText(formatTime(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(18)
                    .setDate(nowDate)
                    .setRange(cNow.get(Calendar.YEAR), selectedDate.get(Calendar.YEAR))
                    .setRangDate(cNow, selectedDate)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setDecorView(null)
                    .build();
        }
    }

    /**
     * 验证表单数据
     */
    private boolean validateForm() {
        // Fields are checked in screen order, and the first empty one stops the check with a
        // toast, so each tap shows one message. The partner check treats the placeholder "请选择" as
        // empty and applies only when cooperationPartnerRequired is set.
        boolean flag = false;

        if (TextUtils.isEmpty(etClientName.getText().toString())) {
            ToastUtils2.showShortToast("请输入客户姓名");
        } else if (TextUtils.isEmpty(etClientPhone.getText().toString())) {
            ToastUtils2.showShortToast("请输入手机号");
        } else if (TextUtils.isEmpty(tvAddress.getText())) {
            ToastUtils2.showShortToast("请选择所在城市");
        } else if (TextUtils.isEmpty(tvSex.getText())) {
            ToastUtils2.showShortToast("请选择性别");
        }  else if (TextUtils.isEmpty(tvConsultStyle.getText())) {
            ToastUtils2.showShortToast("请选择咨询方式");
        } else if (TextUtils.isEmpty(tvFromChannel.getText())) {
            ToastUtils2.showShortToast("请选择来源渠道");
        } else if (cooperationPartnerRequired && (TextUtils.isEmpty(tvCooperationPartner.getText()) ||  "请选择".equals(tvCooperationPartner.getText().toString()))) {
            ToastUtils2.showShortToast("请选择合作渠道商!");
        } else if (TextUtils.isEmpty(etPrePay.getText().toString())) {
            ToastUtils2.showShortToast("请输入首付预算");
        } else if (TextUtils.isEmpty(etCarryPay.getText().toString())) {
            ToastUtils2.showShortToast("请输入可承受月供");
        } else if (TextUtils.isEmpty(tvLikeCarStyle.getText())) {
            ToastUtils2.showShortToast("请选择意向车型");
        } else if (TextUtils.isEmpty(tvConmunityStyle.getText())) {
            ToastUtils2.showShortToast("请选择沟通方式");
        } else if (TextUtils.isEmpty(tvBuyLevel.getText())) {
            ToastUtils2.showShortToast("请选择意向等级");
        } else if (TextUtils.isEmpty(tvNextTime.getText())) {
            ToastUtils2.showShortToast("请选择下次沟通时间");
        } else if (TextUtils.isEmpty(etConmunityNote.getText().toString())) {
            ToastUtils2.showShortToast("请输入沟通记录");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 提交线索
     */
    private void submitClue() {
        // After a second round of checks, the NewClue is built in four parts: car intention,
        // customer, lead detail and visit detail.
        if (llCarActualContainer.getChildCount() == 0) {
            ToastUtils2.showShortToast("请选择意向车型!");
        } else if (etConmunityNote.getText().toString().length() < 5) {
            ToastUtils2.showShortToast("最少输入5个字");
        } else {
            //意向车型
            NewClue newClue = new NewClue();
            NewClue.BookCarIntention bookCarIntention = new NewClue.BookCarIntention();
            String downPaymentText = etPrePay.getText().toString();
            // Budgets are parsed as int, and the accepted range is 1 to 200000: "150000" passes,
            // while both 0 and 200001 get the toast.
            int downPayment = Integer.parseInt(downPaymentText);
            if (downPayment <= 0 || downPayment >= 200001) {
                ToastUtils2.showShortToast("首付预算范围为0~200000");
            } else {
                bookCarIntention.setDownPaymentBudget(downPaymentText);
                int mostBudget = Integer.parseInt(etCarryPay.getText().toString());
                // Same rule as the down payment: 1 to 200000 passes.
                if (mostBudget <= 0 || mostBudget >= 200001) {
                    ToastUtils2.showShortToast("承受月供范围为0~200000");
                } else {
                    bookCarIntention.setMostBudget(etCarryPay.getText().toString());
                    //意向车型   纯车辆数据在carViews  只有品牌系列等数据在 carBrandSelections
                    List<NewClue.BookCarIntention.IntentionCarDto> intentionCarDtos = new ArrayList<>();
                    // Index i addresses both lists, because onFragmentResult and the delete
                    // handler always add or remove a view together with its CarModelItem.
                    for (int i = 0; i < carViews.size(); i++) {
                        NewClue.BookCarIntention.IntentionCarDto intentionCarDto = new NewClue.BookCarIntention.IntentionCarDto();
                        intentionCarDto.setIntentionalBrand(carBrandSelections.get(i).getBrandId());
                        intentionCarDto.setIntentionalBrandName(carBrandSelections.get(i).getBrandName());
                        intentionCarDto.setIntentionalCars(carBrandSelections.get(i).getModelsId());
                        intentionCarDto.setIntentionalCarsName(carBrandSelections.get(i).getModelsName());
                        intentionCarDto.setIntentionalSeries(carBrandSelections.get(i).getSeriesId());
                        intentionCarDto.setIntentionalSeriesName(carBrandSelections.get(i).getSeriesName());
                        intentionCarDtos.add(intentionCarDto);
                    }
                    bookCarIntention.setIntentionCarDTOList(intentionCarDtos); // 意向车型数据
                    newClue.setBookCarIntention(bookCarIntention);

                    //客户信息
                    NewClue.CustomBaseRecord customBaseRecord = new NewClue.CustomBaseRecord();
                    // This is the value of the disabled phone field, which is filled only from
                    // presetPhone.
                    customBaseRecord.setCustomerMobile(etClientPhone.getText().toString());

                    if (!TextUtils.isEmpty(etClientName.getText().toString())) {
                        customBaseRecord.setCustomerName(etClientName.getText().toString());
                    }

                    customBaseRecord.setCustomerName(etClientName.getText().toString());

                    //性别判断
                    if (selectedSex != null) {

                        // A sex picked here wins: label "男" sends "1", and any other label sends
                        // "0". Without a pick, the label can only have been filled from
                        // customInfo, so sexCode is sent.
                        if (tvSex.getText().toString().equals("男")) {

                            customBaseRecord.setSex("1");

                        } else {

                            customBaseRecord.setSex("0");
                        }

                    } else {
                        customBaseRecord.setSex(sexCode);
                    }

                    // All address levels fall back to the customInfo values together, and only
                    // when no province was picked.
                    if (selectedProvince != null) {
                        customBaseRecord.setProvince(selectedProvince);
                        customBaseRecord.setProvinceId(provinceId);
                        customBaseRecord.setCity(selectedCity);
                        customBaseRecord.setCityid(cityId);
                        customBaseRecord.setDistrict(selectedDistrict);
                        customBaseRecord.setDistrictId(districtId);
                    } else {
                        customBaseRecord.setProvince(initialProvince);
                        customBaseRecord.setProvinceId(initialProvinceId);
                        customBaseRecord.setCity(initialCity);
                        customBaseRecord.setCityid(initialCityId);
                        customBaseRecord.setDistrict(initialDistrict);
                        customBaseRecord.setDistrictId(initialDistrictId);
                    }

                    newClue.setCustomBaseRecord(customBaseRecord);

                    // 线索信息
                    NewClue.LeadDetail leadDetail = new NewClue.LeadDetail();
                    // channel is the district-level value stored by onChannelSelected, and the ""
                    // prefix turns consultType into a String.
                    leadDetail.setChannel(channel);
                    leadDetail.setConsultType("" + consultType);
                    // The distributor fields go out only while the channel requires a partner. A
                    // partner picked before the channel changed is sent as null.
                    leadDetail.setDistributor(cooperationPartnerRequired ? distributor : null);
                    leadDetail.setDistributorCode(cooperationPartnerRequired ? distributorCode : null);
                    // The market activity is not validated, so it stays null when none was picked.
                    leadDetail.setMacketActivity(marketActivityValue);
                    newClue.setLeadDetail(leadDetail);

                    // 跟进信息
                    NewClue.LeadVisitDetail leadVisitDetail = new NewClue.LeadVisitDetail();
                    leadVisitDetail.setCommunicationMode(communicationMode);
                    leadVisitDetail.setCommunicationNote(etConmunityNote.getText().toString());
                    leadVisitDetail.setIntentionLeavel(intentionLevel);

                    // A follow-up time already past when the form is sent is moved to the current
                    // time. Example: a time picked as 09:30 and submitted at 09:45 is sent as the
                    // 09:45 millis.
                    if (nextTimeMillis < System.currentTimeMillis()) {
                        nextTimeMillis = System.currentTimeMillis();
                    }

                    leadVisitDetail.setNextTime(nextTimeMillis + "");
                    newClue.setLeadVisitDetail(leadVisitDetail);

                    // The whole NewClue travels as one JSON string under the form key "json".
                    String json = JSONObject.toJSONString(newClue);
                    Map<String, Object> params = new HashMap<>();
                    params.put("json", json);

                    // The host activity is cast to BaseActivity, so this fragment must run inside
                    // one.
                    HttpRequests.startPost((BaseActivity) getActivity(), params, ApiConfig.CREATE_CLUE, new RequestCallback() {
                        @Override
                        public void success(BaseOutput output) {
                            requestLoadingDialog.dismiss();
                            // Code "1" means the request was handled, and the data's status
                            // decides what follows. Status 1 opens the new clue and replaces this
                            // form, 2 and 3 show the server message, and 4 offers to reactivate a
                            // defeated clue. The success toast shows only for status 1.
                            if ("1".equals(output.getCode())) {

                                // The response data is parsed as LeadFailureResponse for every
                                // status, including success.
                                LeadFailureResponse leadFailureResponse = JsonUtils.json2Object(output.getData(), LeadFailureResponse.class);

                                String id = leadFailureResponse.getId();
                                int status = leadFailureResponse.getStatus();
                                String msg = leadFailureResponse.getMsg();
                                leadFailureResponse.getLeadsFailureDetailDTO();

                                if (status == 1) {

                                    ToastUtils2.showShortToast("线索新建成功!");

                                    ClueDetailFragment.ClueDetailTransData data = new ClueDetailFragment.ClueDetailTransData();
                                    // The returned id must be numeric text, because it is parsed
                                    // to an int here.
                                    data.setId(Integer.parseInt(id));

                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putSerializable("transData", data);
                                    bundle.putBoolean("isDefeat", false);
                                    bundle.putString("phone", etClientPhone.getText().toString());
                                    // The detail fragment receives id, phone and isDefeat false
                                    // inside the bundle, and transData and isDefeat again as
                                    // separate extras. startWithPop replaces this form, so back
                                    // does not return here.
                                    ClueNewDetailFragment fragmentNew = (ClueNewDetailFragment) ARouter.getInstance().build("/hswk/clue_new_detail_fragment")
                                            .withBundle("bundle", bundle)
                                            .withObject("transData", data)
                                            .withBoolean("isDefeat", false)
                                            .navigation();
                                    startWithPop(fragmentNew);


                                    // Posted after navigation so that subscribers to
                                    // ClueCreatedEvent learn that a clue was made.
                                    EventBus.getDefault().post(new ClueCreatedEvent());

                                } else if (status == 2 ||  status == 3) {
                                    ToastUtils2.showShortToast(msg);
                                }
                                else if (status == 4) {

                                    // Status 4 leaves the form open and offers to open the
                                    // defeated clue instead.
                                    showReactivateDialog(id, etClientPhone.getText().toString());
                                }
                            }else {
                                // Any code other than "1" shows the server's message and leaves
                                // the form as it was.
                                ToastUtils2.showShortToast(output.getMsg());
                            }
                        }

                        @Override
                        public void failure(HttpExceptionHandler.RespondThrowable ex) {
                            ToastUtils2.showShortToast(ex.getMessage());
                            requestLoadingDialog.dismiss();

                        }

                        @Override
                        public void onStart() {
                            requestLoadingDialog.show();
                        }

                        @Override
                        public void onCompleteRequest() {
                            requestLoadingDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Confirm opens the clue detail with isDefeat true through start, which keeps this form
     * underneath, unlike the status 1 path. Cancel only closes the dialog.
     */
    private void showReactivateDialog(String id, String phone) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        ConfirmDialog dialog = builder.setOneBtn(false)
                .setContent("存在已经战败的线索，是否去激活?")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(d -> {
                    d.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("phone", phone);
                    bundle.putBoolean("isDefeat", true);
                    start((ClueNewDetailFragment) Router.route2Fragment("/hswk/clue_new_detail_fragment", bundle));
                })
                .setCancelBtnClick(d ->  d.dismiss())
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * @param dayComeAfter 几天后
     * @return 返回后面几天的日历Calendar 对象
     */
    private Calendar getCalendarAfterDays(int dayComeAfter) {
        // The current time is formatted to the minute and parsed back, which drops seconds and
        // milliseconds before the days are added. A ParseException leaves the result null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowStr = sdf.format(new Date());
        Date now = null;
        Calendar calculated = null;

        try {
            now = sdf.parse(nowStr);
            calculated = Calendar.getInstance();
            calculated.setTime(now);
            calculated.add(Calendar.DATE, dayComeAfter);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calculated;
    }

    private String formatTime(Date date) {
        // The seconds field shows whatever the Date holds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    @Override
    public boolean onBackPressedSupport() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        ConfirmDialog dialog = builder.setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(d -> {
                    d.dismiss();
                    pop();
                })
                .setCancelBtnClick(d -> d.dismiss())
                .build();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A result without data is ignored entirely, including the super call.
        if (data != null) {
            // The branches are tried in order: the car picker and the market activity match on
            // resultCode, and the partner picker matches on requestCode 620.
            if (resultCode == REQUEST_CODE_CAR_BRAND) {
                isOtherCar = data.getBoolean("isOther");
                // An "other" car only clears the three car texts and sets the label to the given
                // text. Models already chosen and their views stay.
                if (isOtherCar) {
                    carSeriesText = "";
                    carModelsSeriesText = "";
                    carModelsText = "";
                    tvLikeCarStyle.setText(data.getString("text"));
                    carStyleText = data.getString("text");
                } else {
                    // At most five models: a sixth pick gets a toast before anything is built.
                    if (carBrandSelections.size() < 5) {

                        // 事先封装好选择的车型的数据
                        CarModelItem carModelSelection = new CarModelItem();
                        carModelSelection.setBrandId(data.getString("brand_id"));
                        carModelSelection.setBrandName(data.getString("brandName"));
                        carModelSelection.setSeriesId(data.getString("series_id"));
                        carModelSelection.setSeriesName(data.getString("seriesName"));
                        carModelSelection.setModelsId(data.getString("models_id"));
                        carModelSelection.setModelsName(data.getString("modelsName"));

                        // 如果车型选择重复，则给个提示就行了
                        if (!carBrandSelections.contains(carModelSelection)) {
                            // Duplicates are found by contains, which uses CarModelItem's equals;
                            // a repeated pick only shows a toast.
                            carBrandSelections.add(carModelSelection);

                            final DeleteTextView textView = new DeleteTextView(getContext());

                            // Both lists grow and shrink together, so this holds whenever the
                            // earlier size check passed.
                            if (carViews.size() < 5) {
                                carViews.add(textView);
                                textView.setTextview(data.getString("text"));
                                llCarActualContainer.addView(textView);
                                // The label shows the count: three picks give "3辆".
                                tvLikeCarStyle.setText(carViews.size() + "辆");
                                // Deleting removes the view and its CarModelItem together, which
                                // keeps the two lists aligned for submitClue.
                                textView.setOnDeleteImageViewClickListener(() -> {
                                    carViews.remove(textView);
                                    carBrandSelections.remove(carModelSelection);
                                    tvLikeCarStyle.setText(carViews.size() + "辆");
                                    llCarActualContainer.removeView(textView);
                                });
                            }
                        } else  {

                            ToastUtils2.showShortToast("不能选择重复车型!");

                        }
                    } else {
                        ToastUtils2.showShortToast("最多只能选择5个车型!");
                    }

                }
            } else if (resultCode == MarketActivitesFragment.ACTIVITY_RESULT_CODE) {
                // 市场活动
                marketActivity = new NameValue(1, data.getString("name"), data.getString("value"));
                // Replaces any earlier pick; only the value is sent with the clue, and the name
                // goes back to the picker on reopen.
                marketActivityValue = marketActivity.getValue();
                if (tvMarketActivity != null) {
                    tvMarketActivity.setText(data.getString("name"));
                }

            } else if (requestCode == cooperationRequestCode) {
                // Name and code are stored here, but submitClue sends them only while
                // cooperationPartnerRequired is true.
                distributor = data.getString("distributor");
                distributorCode = data.getString("distributorCode");
                tvCooperationPartner.setText(distributor);
            }
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void updateCommunicatelView(List<ConfigItem> configures) {
        // An empty or null list shows nothing. The sheet is created once, with the first list's
        // names, while the item listener is set again on each call and reads that call's
        // configures by position.
        if (ListUtils.notEmpty(configures)) {
            String[] communicateContents = new String[configures.size()];
            for (int i = 0; i < configures.size(); i++) {
                communicateContents[i] = configures.get(i).getName();
            }
            if (communicateDialog == null) {
                communicateDialog = new HSActionSheetDialog(getActivity(), communicateContents, tvConmunityStyle);
            }
            communicateDialog.isTitleShow(false).show();
            communicateDialog.setOnOperItemClickL((parent, view, position, id) -> {


                ConfigItem config = configures.get(position);
                String typeName = config.getName();
                // The value is sent with the clue; the name is only used as the label.
                communicationMode = config.getValue();
                tvConmunityStyle.setText(typeName);
                communicateDialog.dismiss();
            });
        }

    }

    @Override
    public void updateSexView(String[] contents) {

        // The sheet is created once. Each pick stores its text in selectedSex, and submitClue maps
        // that text to a code.
        if (sexDialog == null) {
            sexDialog = new HSActionSheetDialog(getActivity(), contents, tvSex);
        }
        sexDialog.isTitleShow(false).show();
        sexDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedSex = contents[position];
            tvSex.setText(selectedSex);
            sexDialog.dismiss();
        });
    }



    @Override
    public void updateIntentLevel(List<ConfigItem> datas) {
        // Only levels named H, A, B or C, in any case, are offered; all others are dropped before
        // the sheet is built.
        List<ConfigItem> configItems = new ArrayList<>();

        for (int j = 0; j < datas.size(); j++) {

            String followDay = datas.get(j).getName();

            if (followDay.equalsIgnoreCase("H") || followDay.equalsIgnoreCase("A") || followDay.equalsIgnoreCase("B") || followDay.equalsIgnoreCase("C")) {

                configItems.add(datas.get(j));

            }
        }

        if (ListUtils.notEmpty(configItems)) {
            String[] likeLevels = new String[configItems.size()];
            for (int i = 0; i < configItems.size(); i++) {

                // Each row shows the special name together with its follow-day hint, built by
                // produceLikeLevelText.
                String followDay = configItems.get(i).getFollowDay();
                likeLevels[i] = produceLikeLevelText(configItems.get(i).getSpecialName(), followDay);
            }
            if (intentLevelDialog == null) {
                intentLevelDialog = new HSActionSheetDialog(getActivity(), likeLevels, tvBuyLevel);
            }
            intentLevelDialog.isTitleShow(false)
                    .show();
            intentLevelDialog.setOnOperItemClickL((parent, view, position, id) -> {

                // The label gets the item's special name, while intentionLevel keeps its value for
                // submit.
                String followDay = configItems.get(position).getSpecialName();

                // This makes sure the time picker exists; because it is built only once, the call
                // changes nothing after the first time.
                initTimePicker(1);


                intentionLevel = configItems.get(position).getValue();

                tvBuyLevel.setText(followDay);
                intentLevelDialog.dismiss();
            });
        }
    }

    /**
     * Builds a two-line label with inline HTML tags. Example: ("A", "3") returns "A<br/><font
     * color='#c4c4c4'><small>3天内至少跟进一次</small></font>". desc is concatenated as it stands, so a
     * null desc shows as "null".
     */
    public static String produceLikeLevelText(String leavel, String desc) {
        StringBuilder sb = new StringBuilder();
        sb.append(leavel).append("<br/>").append("<font color='#c4c4c4'><small>");
        sb.append(desc+"天内至少跟进一次");
        sb.append("</small></font>");
        return sb.toString();
    }

    @Override
    public void updateConsultStyle(List<ConfigItem> sources) {
        // Follows the same pattern as updateCommunicatelView, but stores the picked value in
        // consultType.
        if (ListUtils.notEmpty(sources)) {
            String[] consultStyles = new String[sources.size()];
            for (int i = 0; i < sources.size(); i++) {
                consultStyles[i] = sources.get(i).getName();
            }
            if (consultStyleDialog == null) {
                consultStyleDialog = new HSActionSheetDialog(getActivity(), consultStyles, tvConsultStyle);
            }

            consultStyleDialog.isTitleShow(false)
                    .show();
            consultStyleDialog.setOnOperItemClickL((parent, view, position, id) -> {

                ConfigItem config = sources.get(position);
                String typeName = config.getName();
                consultType = config.getValue();
                tvConsultStyle.setText(typeName);
                consultStyleDialog.dismiss();
            });
        }
    }

    @Override
    public void updateChannelList(List<ProvinceNode> configures) {
        // 暂不处理
    }

    @Override
    public void onClientProvinceSelected(ConfigItem province, ConfigItem city, ConfigItem
            district) {

        // Closes the dialog that reported the pick.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }

        // province is dereferenced, so it must be non-null. Example: province P, city C and no
        // district give the label "P C" and set districtId to null.
        selectedProvince = province.getName();
        provinceId = province.getCode();
        // City and district are cleared when the pick lacks them, and the label leaves them out.
        selectedCity = city == null ? null : city.getName();
        cityId = city == null ? null : city.getCode();
        selectedDistrict = district == null ? null : district.getName();
        districtId = district == null ? null : district.getCode();
        tvAddress.setText(selectedProvince
                + (city == null ? "" : " " + selectedCity)
                + (district == null ? "" : " " + selectedDistrict));
    }

    @Override
    public void onChannelSelected(ProvinceNode provinceNode, ProvinceNode.CityNode cityNode, ProvinceNode.CityNode.DistrictNode districtNode, ProvinceNode.CityNode.DistrictNode.StreetNode streetNode) {

        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }

        // A missing level becomes empty text, so the label keeps both spaces, as in "P C ".
        // channel is "" when there is no district-level node.
        String level1 = provinceNode == null ? "" : provinceNode.getName();
        String level2 = cityNode == null ? "" : cityNode.getName();
        String level3 = districtNode == null ? "" : districtNode.getName();

        String channelStr = level1 + " " + level2 + " " + level3;

        tvFromChannel.setText(channelStr);

        channel = (districtNode == null ? "" : districtNode.getValue());
        // If any level is missing, the user gets a toast, and cooperationPartnerRequired keeps its
        // previous value.
        if (provinceNode == null || cityNode == null || districtNode == null) {
            ToastUtils2.showShortToast("数据为空");
        } else  {

            // 如果这三级的值为门店、合作渠道、合作渠道（中文值）或 msgChannelList_002  A02_001_001 msgMarcketActiveList_store_cop_001

            if (("门店".equals(provinceNode.getName()))
                    && "合作渠道".equals(cityNode.getName())
                    && "合作渠道".equals(districtNode.getName())

                    || ("msgChannelList_002".equals(provinceNode.getValue())
                    && "A02_001_001".equals(cityNode.getValue())
                    && "msgMarcketActiveList_store_cop_001".equals(districtNode.getValue()))

                    ) {
                // Either all three display names or all three codes must match. Java's && binds
                // tighter than ||, so the two triples are alternatives, and a match shows the
                // partner row and makes it required.
                llCooperationPartner.setVisibility(View.VISIBLE);
                viewPlaceholder.setVisibility(View.VISIBLE);
                cooperationPartnerRequired = true;
            }
            else { //其余隐藏
                // Any other channel hides the row and drops the requirement, so a partner picked
                // earlier is neither validated nor sent.
                llCooperationPartner.setVisibility(View.GONE);
                viewPlaceholder.setVisibility(View.GONE);
                cooperationPartnerRequired = false;
            }
        }


    }
}
