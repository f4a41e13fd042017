/*
 * Calendar screen for picking one day between a lower and an upper bound, opened by the board
 * fragment with three yyyy-MM-dd strings that ARouter injects. initView parses those strings into
 * the calendar's limits and its preselected day. Tapping a day sends that day back as a "date"
 * string and closes the screen, while the back button closes it with a null result. The calendar
 * title opens a year-and-month wheel picker seeded from pickedDate. Both month swipes and wheel
 * choices update pickedDate, so the wheel and the calendar page stay on the same month.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.CalendarTitleFormatter;
import com.selvenor.utils.ToastUtils2;
import com.bigkoo.pickerview.PerformanceTimePickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.view.DateView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/hswk/performance_board_pick_date_fragment")
public class PerformanceBoardPickDateFragment extends BaseNaviFragment implements DateView, OnDateSelectedListener,
        OnMonthChangedListener {

    /**
     * The preselected day, as a String in the format yyyy-MM-dd.
     */
    @Autowired(name = "selectedDate")
    String selectedDate;

    /**
     * The earliest day allowed to be chosen, as a String in the format yyyy-MM-dd.
     */
    @Autowired(name = "startDate")
    String startDate;

    /**
     * The latest day allowed to be chosen, as a String in the format yyyy-MM-dd.
     */
    @Autowired(name = "endDate")
    String endDate;

    /**
     * One pattern both for parsing all three arguments and for writing the returned day, e.g.
     * "2020-03-05".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Result code passed with every result; the board fragment only checks whether the bundle is
     * null.
     */
    public static final int RESULT_OK = 0;

    private PerformanceTimePickerView pickerView;
    /**
     * The month last shown, null until the user swipes months or confirms the wheel; while it is
     * null the wheel opens on selectedDate.
     */
    private Date pickedDate = null;

    @BindView(R.id.calendarView)
    MaterialCalendarView widget;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View v) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        widget.setShowOtherDates(7);

        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        widget.setTitleFormatter(new CalendarTitleFormatter());
        widget.setOnTitleClickListener(new DatePickerTitleClickListener(this));

        setTitleText2("选择日期");
        toolbar.setNavigationOnClickListener(new DatePickerCancelClickListener(this));

        // A string that does not match yyyy-MM-dd, such as "2015/01/01", throws ParseException;
        // the screen then shows a toast and pops without setting any result.
        try {

            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTime(DATE_FORMAT.parse(startDate));

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(DATE_FORMAT.parse(endDate));

            // The limits are committed to the calendar state before the preselected day is
            // selected and its month shown.
            widget.state()
                    .edit()
                    .setMinimumDate(minCalendar)
                    .setMaximumDate(maxCalendar)
                    .commit();

            Calendar selectedDate_calendar = Calendar.getInstance();
            selectedDate_calendar.setTime(DATE_FORMAT.parse(selectedDate));

            widget.setSelectedDate(selectedDate_calendar);
            // setSelectedDate marks the day, and setCurrentDate turns the page to its month.
            widget.setCurrentDate(selectedDate_calendar);

        } catch (ParseException e) {
            e.printStackTrace();

            ToastUtils2.showShortToast("初始化异常,请重试");
            pop();
        }


    }

    /**
     * 真正处理TitleClick的方法体.
     */
    final void onTitleClick(View v) {
        showYearMonthPicker(); // 显示年月的选择框
    }


    /**
     *  处理返回按钮
     */
    final void onBackClick(View v) {
        // A null bundle tells the board fragment to keep its dates.
        setFragmentResult(RESULT_OK, null);
        pop();
    }


    /**
     * Seeds the wheel from pickedDate when it is set, otherwise from selectedDate, and bounds it
     * with startDate and endDate. Example: after a swipe to March 2020 the wheel opens on March
     * 2020. A parse failure is only printed, which leaves that calendar at the current time.
     */
    private void showYearMonthPicker() {

        Calendar selectedDate_calendar = Calendar.getInstance();

        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();

        try {
            if (pickedDate == null) {
                selectedDate_calendar.setTime(DATE_FORMAT.parse(selectedDate));
            } else {
                selectedDate_calendar.setTime(pickedDate);
            }

            minCalendar.setTime(DATE_FORMAT.parse(startDate));
            maxCalendar.setTime(DATE_FORMAT.parse(endDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }


        pickerView = new PerformanceTimePickerView.Builder(getActivity(), new PerformanceTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // A wheel choice only moves the calendar to that month and remembers it. No day is
                // selected, so nothing is returned until a day is tapped.
                pickedDate = date;

                Calendar cur = Calendar.getInstance();
                cur.setTime(date);

                widget.setCurrentDate(cur);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate_calendar)
                .setRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR))
                .setRangDate(minCalendar, maxCalendar)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        PerformanceTimePickerView picker = pickerView;
        picker.show();
        // GrowingIO 埋点: 按实际类型上报显示事件
        boolean tracked = false;
        // The same reporting chain as the board's loading dialog: checked in order, with the flag
        // allowing at most one report per show().
        if (VdsAgent.isRightClass("com/bigkoo/pickerview/PerformanceTimePickerView", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) picker);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/PerformanceTimePickerView", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) picker);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/PerformanceTimePickerView", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) picker);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/PerformanceTimePickerView", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) picker);
        }
    }


    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }

    /*************************************** 重要的方法 ***************************************/

    /**
     * 格式化日期操作
     */
    private String formatDateTime(Date date) {
        // Includes the time down to seconds, unlike DATE_FORMAT.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }


    /********************************** 实现View接口的交互方法 **************************************/

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    /**
     * 更新日期View
     */
    @Override
    public void updateDateView(String dateAsString) {
        // Returns the given string unchanged under the same "date" key that onDateSelected uses,
        // then closes.
        Bundle bundle = new Bundle();
        bundle.putString("date", dateAsString);

        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        // Reads the day from the widget rather than from the date argument, and returns even when
        // the tap deselects; with no selection left, the result is today's date.
        Bundle bundle = new Bundle();
        bundle.putString("date", getSelectedDateText());

        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    /**
     * 获取选择的日期的字符串格式
     */
    private String getSelectedDateText() {
        CalendarDay date = widget.getSelectedDate();

        return date == null ? DATE_FORMAT.format(new Date()) : DATE_FORMAT.format(date.getDate());
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Stores the month now shown so that the next wheel opening starts there.
        pickedDate = date.getCalendar().getTime();
    }

}
