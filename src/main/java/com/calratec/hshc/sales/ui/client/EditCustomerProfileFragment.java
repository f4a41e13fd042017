/*
 * Shows an edit form for one customer record taken from a Clue in the routed bundle, lets the user
 * change each field, and posts the result. initWidget fills every row from the clue's lead-phone
 * data and builds the birthday picker, and initView wires each row to its editor. Text rows open a
 * shared edit screen through startForResult, and onFragmentResult writes the returned text back to
 * the row matching the request code. The region comes back from a bottom dialog through
 * onClientProvinceSelected, and certificate types are fetched from the server on each tap.
 * Submitting validates, builds a parameter map from the rows' current text and codes, posts it
 * and, on success, pops with result 2.
 */
package com.calratec.hshc.sales.ui.client;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.router.Router;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.DateUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.OneLineItemView;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnClientProvinceSelectedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/hswk/edit_customer_profile_fragment")
public class EditCustomerProfileFragment extends BaseNaviFragment implements OnClientProvinceSelectedListener {

    /**
     * Request codes for startForResult; onFragmentResult compares against them to pick which row
     * gets the returned text, so they must stay distinct.
     */
    private final int requestCustomerName = 1;
    private final int requestWechat = 2;
    private final int requestOtherContact = 3;
    private final int requestAddress = 4;
    private final int requestIdNum = 5;

    /**
     * Set by the generated injector from the "bundle" argument; initWidget reads "clueId" and
     * "clue" from it.
     */
    @Autowired
    Bundle bundle;

    @BindView(R.id.oliv_customer_name) OneLineItemView customerName;
    @BindView(R.id.oliv_sex) OneLineItemView sex;
    @BindView(R.id.oliv_wechat) OneLineItemView wechat;
    @BindView(R.id.oliv_other_styles) OneLineItemView otherStyles;
    @BindView(R.id.oliv_city) OneLineItemView city;
    @BindView(R.id.oliv_address) OneLineItemView address;
    @BindView(R.id.oliv_id_style) OneLineItemView idStyle;
    @BindView(R.id.oliv_id_num) OneLineItemView idNum;
    @BindView(R.id.oliv_birth) OneLineItemView birthday;
    @BindView(R.id.tv_store) TextView tvStore;

    private TimePickerView datePicker;

    private final int clientSourceType = 2;
    HSActionSheetDialog idStyleDialog;

    /**
     * Shared by showBirthdayPicker to split a millisecond value into year, month and day text for
     * the picker's starting date.
     */
    private static final DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static final DateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
    private static final DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    /**
     * Updated to the picked date's epoch millis each time a date is chosen in the birthday picker.
     */
    private long pickedTime;
    private String sexValue;
    /**
     * Record's birthday in epoch millis; a value of zero or less is treated as no birthday and
     * leaves the row blank.
     */
    private long birthdayMillis;
    private BottomDialog bottomDialog;
    HSActionSheetDialog sexDialog;
    /**
     * Options for the sex sheet; the tapped position indexes straight into this array.
     */
    private String[] sexNames = new String[]{"男", "女"};
    private int customerId;
    private int clueId;
    /**
     * Set from the last certificate type picked in this screen: true for values
     * customerCertificatesList_001 and customerCertificatesList_005, false for any other.
     */
    private boolean isCertTypeSpecial;
    private Clue clue;

    public EditCustomerProfileFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_customer_profile;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View mRootView) {

        // A "clue" entry in the bundle is required; without a bundle or that entry clue stays null
        // and the lookup below throws.
        if (bundle != null) {

            clueId = bundle.getInt("clueId");
            clue = (Clue) bundle.getSerializable("clue");

        }
        // Every row is seeded from this one lead-phone object, so its values are what gets
        // submitted if the user changes nothing.
        final Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = clue.getCustomerInfoDTO()
                .getLeadsPhoneDTO();

        final String customerNameV = leadsPhoneDTO.getCustomerName();
        final String sexV = leadsPhoneDTO.getSex();

        final String province = leadsPhoneDTO.getProvince();
        final String provinceId = leadsPhoneDTO.getProvinceId();

        final String city1 = leadsPhoneDTO.getCity();
        final String cityId = leadsPhoneDTO.getCityId();

        final String district = leadsPhoneDTO.getDistrict();
        final String districtId = leadsPhoneDTO.getDistrictId();

        final String wechatV = leadsPhoneDTO.getWechatNo();
        final String address = leadsPhoneDTO.getResidenceAddress();
        final String idNumV = leadsPhoneDTO.getCertificateNo();
        // The stored type code is kept on idStyle, so submitProfile sends it unless another type is
        // picked from the list.
        idStyle.setOneLineCode(leadsPhoneDTO.getCertificateType());
        final String idStyleName = leadsPhoneDTO.getCertificateTypeName();
        final String otherStyles = leadsPhoneDTO.getOtherContact();
        // Kept only to send as the "id" parameter, which tells the server which customer to
        // update.
        customerId = leadsPhoneDTO.getId();
        birthdayMillis = leadsPhoneDTO.getBirthday();

        customerName.setTvSelect(customerNameV);
        sex.setTvSelect(sexV);
        // Region text joins province, city and district with null parts treated as empty, so
        // province "A", city "B" and a null district show "AB".
        city.setTvSelect((province == null ? "" : province) + (city1 == null ? "" : city1)
                + (district == null ? "" : district));

        // Names and codes are stored on the row separately from its display text because
        // submitProfile sends each level on its own.
        city.setFirstName(province);
        city.setSecondName(city1);
        city.setThirdName(district);
        city.setFirstCode(provinceId);
        city.setSecondCode(cityId);
        city.setThirdCode(districtId);

        idNum.setTvSelect(idNumV);
        idStyle.setTvSelect(idStyleName);
        wechat.setTvSelect(wechatV);
        this.otherStyles.setTvSelect(otherStyles);
        this.address.setTvSelect(address);

        if (birthdayMillis > 0) {
            birthday.setTvSelect(DateUtils.formatMillisecondDate(birthdayMillis));
        } else {
            birthday.setTvSelect("");
        }
        // Built here so the birthday row's click can show it; with no birthday (0) the picker
        // starts at the epoch date.
        showBirthdayPicker(birthdayMillis);

        setTitleText2("编辑客户档案");

    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        // Each text row opens the shared edit screen with its own request code; only the ID-number
        // row passes true for the ID check.
        customerName.setItemClickListener(() -> {
            navigateToChangeNameWithIdCheck("客户姓名", customerName, false, requestCustomerName);
        });
        sex.setItemClickListener(() -> {
            updateSexView();
        });
        wechat.setItemClickListener(() -> {
            navigateToChangeNameWithIdCheck("微信号码", wechat, false, requestWechat);
        });
        otherStyles.setItemClickListener(() -> {
            navigateToChangeNameWithIdCheck("其他联系方式", otherStyles, false, requestOtherContact);
        });
        city.setItemClickListener(() -> {
            showCityPicker();
        });
        address.setItemClickListener(() -> {
            navigateToChangeNameWithIdCheck("详细地址", address, false, requestAddress);
        });
        // The list is fetched again on every tap; the sheet only opens from the request's success
        // callback.
        idStyle.setItemClickListener(() -> {
            loadCertificateTypes();
        });
        idNum.setItemClickListener(() -> {
            //证件号码
            navigateToChangeNameWithIdCheck("证件号码", idNum, true, requestIdNum);
        });
        birthday.setItemClickListener(() -> {
            // Passes the row's value view, which the picker hands back to onTimeSelect as v, where
            // the formatted date is written into it.
            datePicker.show(birthday.getTvSelect());
        });

        tvStore.setOnClickListener(v -> onSubmitClick(v));

        // The toolbar's back arrow goes through the same unsaved-changes prompt as the hardware
        // back key.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    /**
     * Nothing is sent unless checkInput passes; it shows its own toast on failure.
     */
    final void onSubmitClick(View v){
        if (checkInput()) {
            submitProfile();
        }

    }

    /**
     * Edits live only in the views, so leaving asks first; confirming returns result code 1024
     * with no data and pops, and setCancelable(false) keeps back-press from closing the prompt.
     */
    final void onBackClick(View v) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity()).setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                })
                .setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                });
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public boolean onBackPressedSupport() {

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity()).setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                })
                .setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                });
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        return true;
    }

    /**
     * Checks name, then sex, then region, and toasts only the first empty one; birthday, contacts,
     * address and ID fields may be left empty.
     */
    private boolean checkInput() {
        boolean result = false;
        if (TextUtils.isEmpty(customerName.getOneLineText())) {
            ToastUtils2.showShortToast("请输入客户姓名");
        } else if (TextUtils.isEmpty(sex.getOneLineText())) {
            ToastUtils2.showShortToast("请选择性别");
        } else if (TextUtils.isEmpty(city.getOneLineText())) {
            ToastUtils2.showShortToast("请选择所在城市");
        } else {
            result = true;
        }

        return result;
    }

    private void submitProfile() {

        Map<String, Object> params = new HashMap<>();
        // An empty birthday row sends an empty string; otherwise the row's text is parsed as
        // yyyy-MM-dd, the pattern formatDate writes after a pick.
        if ("".equals(birthday.getOneLineText())) {
            params.put("birthday", "");
        } else {
            params.put("birthday", DateUtils.dateToStamp(birthday.getOneLineText(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        params.put("certificateNo", idNum.getOneLineText());
        // The code set in initWidget from the record, or from the last type picked in the
        // certificate sheet.
        params.put("certificateType", idStyle.getOneLineCode());
        // Names and codes come from the region row; if the picker gave no valid province, the
        // record's province is still sent.
        params.put("province", city.getFirstName());
        params.put("provinceId", city.getFirstCode());
        params.put("city", city.getSecondName());
        params.put("cityId", city.getSecondCode());
        params.put("district", city.getThirdName());
        params.put("districtId", city.getThirdCode());
        params.put("customerName", customerName.getOneLineText());
        params.put("id", customerId);
        params.put("otherContact", otherStyles.getOneLineText());
        params.put("residenceAddress", address.getOneLineText());
        // Only the text "女" sends 0; any other text, including the record's own value if never
        // changed, sends 1.
        if ("女".equals(sex.getOneLineText())) {
            params.put("sex", 0);
        } else {
            params.put("sex", 1);
        }

        params.put("wechatNo", wechat.getOneLineText());

        AppLogger.e("edit_customer----->", params.toString());

        // The loading dialog shows on start and is dismissed from every callback; a
        // server-rejected save stays on screen and toasts the server's message.
        HttpRequests.startPost((BaseActivity) getActivity(), params, ApiConfig.EDIT_CUSTOMER_PROFILE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (BasePresenter.isSuccess(output)) {
                    setFragmentResult(2, null);
                    pop();
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                ToastUtils2.showShortToast(throwable.toString());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    private void showCityPicker() {
        // A new dialog is made on each tap; this fragment is its listener, so the choice arrives
        // in onClientProvinceSelected, which also closes it.
        bottomDialog = new BottomDialog(getActivity(), 2, null, null);
        bottomDialog.setOnClientSourceSelectedListener(this);
        bottomDialog.show();
    }

    /**
     * The millis are formatted into year, month and day text and parsed back to ints for
     * Calendar.set.
     */
    private void showBirthdayPicker(long birthday) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        String yearStr = TimeUtils.millis2String(birthday, yearFormat);
        String monthStr = TimeUtils.millis2String(birthday, monthFormat);
        String dayStr = TimeUtils.millis2String(birthday, dayFormat);

        // Calendar months start at 0, so month text "05" becomes month 4.
        selectedDate.set(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 1, Integer.parseInt(dayStr));
        startDate.set(1900, 0, 1);
        endDate.set(2099, 12, 31);
        datePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Kept in addition to the text written below, which is what submitProfile actually
                // reads.
                pickedTime = date.getTime();
                ((TextView) v).setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setTextColorCenter(getActivity().getResources().getColor(R.color.black))
                .setRange(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR))
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setDecorView(null)
                .build();
    }

    /**
     * Posts with no parameters; on success the data is parsed into ConfigItem values and handed to
     * updateIdStyleList, which opens the sheet.
     */
    private void loadCertificateTypes() {
        HttpRequests.startPost(getBaseActivity(), null, ApiConfig.CERTIFICATE_TYPE_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (BasePresenter.isSuccess(output)) {
                    List<ConfigItem> items = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    updateIdStyleList(items);
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                ToastUtils2.showShortToast(throwable.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Produces the same yyyy-MM-dd text that submitProfile parses back into a timestamp.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * A null or empty list opens nothing; names are copied in list order, so a sheet position
     * indexes the same ConfigItem.
     */
    public void updateIdStyleList(List<ConfigItem> items) {
        if (ListUtils.notEmpty(items)) {
            String[] items2 = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                items2[i] = items.get(i).getName();
            }

            // Built once, so its initial highlight comes from the row text at the first open;
            // later taps reuse it.
            if (idStyleDialog == null) {
                idStyleDialog = new HSActionSheetDialog(getActivity(), items2, idStyle.getTvSelect());
            }
            idStyleDialog.isTitleShow(false).show();
            // The listener is replaced on each call so it reads the list from the latest fetch.
            idStyleDialog.setOnOperItemClickL((parent, view, position, id) -> {
                ConfigItem item = items.get(position);
                String idStyle2 = item.getName();
                // Changing the type clears the number so an old number is never sent with a new
                // type.
                idNum.setTvSelect("");
                String value = item.getValue();
                if ("customerCertificatesList_001".equals(value)
                        || "customerCertificatesList_005".equals(value)) {
                    isCertTypeSpecial = true;
                }else {
                    isCertTypeSpecial = false;
                }
                idStyle.setTvSelect(idStyle2);
                idStyle.setOneLineCode(value);
                idStyleDialog.dismiss();
            });
        }
    }

    /**
     * 根据当前时间，自加
     *
     */
    private Calendar getDateAfterDays(int addDays) {
        //需要时间增加的天数根据情况自己进行变换
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting now with a minute pattern and parsing it back drops seconds and milliseconds;
        // a parse failure returns null.
        String now = sdf.format(new Date());
        try {
            Date date = sdf.parse(now);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.add moves whole days with either field, so both branches shift the date by
            // addDays days; 365 moves it 365 days ahead.
            if (365 == addDays) {
                cal.add(Calendar.DAY_OF_YEAR, addDays);
            } else {
                cal.add(Calendar.DAY_OF_MONTH, addDays);
            }
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike navigateToChangeNameWithIdCheck, this marks the text as a phone number and puts no
     * request code in the bundle.
     */
    private void navigateToChangeName(String title, OneLineItemView oneLineItemView, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        bundle.putString("changeName", oneLineItemView.getOneLineText());
        bundle.putBoolean("isPhoneText", true);
        ChangeNameBaseFragment fragment = (ChangeNameBaseFragment) Router.route2Fragment(
                "/hswk/change_name_base_fragment", bundle);
        startForResult(fragment, requestCode);
    }

    private void navigateToChangeNameWithIdCheck(String title, OneLineItemView oneLineItemView,
                                                 boolean idCheck, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        bundle.putString("changeName", oneLineItemView.getOneLineText());
        // The flag reflects the last certificate type picked from the list in this screen and is
        // false until one is picked.
        // Only the ID-number row (idCheck) gets the ID length check, and only for ID-card types.
        bundle.putBoolean("isChangeIdNum", idCheck && isCertTypeSpecial);
        // The request code also goes in the bundle so the edit screen has it.
        bundle.putInt("requestCode", requestCode);
        ChangeNameBaseFragment fragment = (ChangeNameBaseFragment) Router.route2Fragment(
                "/hswk/change_name_base_fragment", bundle);
        startForResult(fragment, requestCode);
    }

    /**
     * The sheet is built once, so its initial highlight comes from the sex text at the first open;
     * the tap sets the row text and sexValue ("1" for 男, "0" otherwise).
     */
    public void updateSexView() {
        if (sexDialog == null) {
            sexDialog = new HSActionSheetDialog(getActivity(), sexNames, sex.getTvSelect());
        }
        sexDialog.isTitleShow(false).show();
        sexDialog.setOnOperItemClickL((parent, view, position, id) -> {
            sex.setTvSelect(sexNames[position]);
            if (sexNames[position].equals("男")) {
                sexValue = "1";
            } else {
                sexValue = "0";
            }
            sexDialog.dismiss();
        });
    }

    /**
     * The result code is ignored; null data, a missing "changeName" or an unknown request code
     * leaves every row unchanged, and an empty string is still written.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null) {
            String changedText = data.getString("changeName");
            if (changedText != null) {
                if (requestCode == requestCustomerName) {
                    customerName.setTvSelect(changedText);
                } else if (requestCode == requestWechat) {
                    wechat.setTvSelect(changedText);
                } else if (requestCode == requestOtherContact) {
                    otherStyles.setTvSelect(changedText);
                } else if (requestCode == requestAddress) {
                    address.setTvSelect(changedText);
                } else if (requestCode == requestIdNum) {
                    idNum.setTvSelect(changedText);
                }
            }
        }
    }

    /**
     * Each level counts only when isItemValid passes, so a valid province and city with no
     * district show just those two names.
     */
    @Override
    public void onClientProvinceSelected(ConfigItem provinceItem, ConfigItem cityItem, ConfigItem areaItem) {
        city.setTvSelect((isItemValid(provinceItem) ? provinceItem.getName() : "") + (isItemValid(cityItem) ? cityItem.getName() : "")
                + (isItemValid(areaItem) ? areaItem.getName() : ""));
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        // The province is updated only when valid; a city or district the picker did not supply
        // is cleared.
        if (isItemValid(provinceItem)) {
            city.setFirstName(provinceItem.getName());
            city.setFirstCode(provinceItem.getCode());
        }
        // An invalid city or district clears both its name and code, so stale lower levels are not
        // submitted with a new province.
        city.setSecondName(isItemValid(cityItem) ? cityItem.getName() : null);
        city.setSecondCode(isItemValid(cityItem) ? cityItem.getCode() : null);
        city.setThirdName(isItemValid(areaItem) ? areaItem.getName() : null);
        city.setThirdCode(isItemValid(areaItem) ? areaItem.getCode() : null);
    }

    /**
     * An item whose name is null counts as absent, so its code is never used either.
     */
    private boolean isItemValid(ConfigItem item) {
        return item != null && item.getName() != null;
    }
}
