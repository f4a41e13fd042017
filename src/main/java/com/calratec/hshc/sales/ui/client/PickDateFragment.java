/*
 * Shows a month calendar for picking one day and returns it as a yyyy-MM-dd string. initView sets
 * the allowed range from the arguments. An empty nextDay caps the range at today; otherwise the
 * range runs between date and date shifted by nextDay days, and selectedDate is marked and shown.
 * Tapping a day sends the formatted selection back at once with result code 0 and pops. Backing
 * out sends currentStatus with no bundle.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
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

@Route(path = "/hswk/pick_date_fragment")
public class PickDateFragment extends BaseNaviFragment implements DateView, OnDateSelectedListener, OnMonthChangedListener {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_RANGE_START = 1;
    public static final int MODE_RANGE_END = 2;
    public static final int MODE_NONE = 3;
    /**
     * Shared by every parse and format in this class; SimpleDateFormat is not thread-safe, so it
     * suits UI-thread use only.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    @Autowired(name = "date")
    String date;
    @Autowired(name = "selectedDate")
    String selectedDate;
    /**
     * An empty string selects the up-to-today range; any other value is parsed as a signed whole
     * number of days.
     */
    @Autowired(name = "nextDay")
    String nextDay;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @Autowired(name = "current_status")
    int currentStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL | MaterialCalendarView.SHOW_OUT_OF_RANGE);
        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        setTitleText2("选择日期");
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        Date date1 = Calendar.getInstance().getTime();
        // With an empty offset there is no lower bound and the upper bound is now, so future days
        // cannot be picked.
        if (nextDay.equals("")) {

            Calendar maxDate = Calendar.getInstance();
            maxDate.setTime(date1);
            widget.state().edit().setMaximumDate(maxDate).commit();
            widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL | MaterialCalendarView.SHOW_OUT_OF_RANGE);
        } else {

            // nextDate is date moved by the offset; for example, an offset of 3 adds 3 ×
            // 86,400,000 = 259,200,000 ms.
            String nextDate = getDateStr(date,Long.parseLong(nextDay));
            try {
                Calendar minDate1 = Calendar.getInstance();
                minDate1.setTime(DATE_FORMAT.parse(date));

                Date date2 = DATE_FORMAT.parse(nextDate);
                Calendar maxDate1 = Calendar.getInstance();
                maxDate1.setTime(date2);

                // A positive offset allows date through nextDate.
                if (Long.parseLong(nextDay) > 0) {
                    widget.state().edit()
                            .setMinimumDate(minDate1)
                            .setMaximumDate(maxDate1)
                            .commit();
                } else if (Long.parseLong(nextDay) == 0) {
                    // A zero offset pins both bounds to date, so one day is selectable.
                    widget.state().edit()
                            .setMinimumDate(minDate1)
                            .setMaximumDate(minDate1)
                            .commit();
                }else{
                    // A negative offset places nextDate before date, so the bounds swap to keep
                    // the minimum no later than the maximum.
                    widget.state().edit()
                            .setMinimumDate(maxDate1)
                            .setMaximumDate(minDate1)
                            .commit();
                }

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DAY_OF_MONTH, 0);

                String maxDateTest = DATE_FORMAT.format(cal.getTime());
                long startTimestamp = TimeUtils.date2Millis(DATE_FORMAT.parse(maxDateTest));
                long endTimestamp = TimeUtils.date2Millis(DATE_FORMAT.parse(selectedDate));

                Calendar dd = Calendar.getInstance();

                // selectedDate must parse; it both marks the selection and picks the month shown.
                dd.setTime(DATE_FORMAT.parse(selectedDate));
                widget.setSelectedDate(dd);
                widget.setCurrentDate(dd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    final void onBackClicked(View view) {
        setFragmentResult(currentStatus, null);
        pop();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取指定日期之后第 next 天的日期，解析失败时返回空串
     */
    public static String getDateStr(String dateTime,long next) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String nextDay = "";
        try {
            Date date = sdf.parse(dateTime);
            long timeStamp = date.getTime();
            // One day is 1000 × 3600 × 24 = 86,400,000 ms, which fits in an int; multiplying by
            // the long next widens the product to long.
            long sigleDayTime = 1 * 1000 * 3600 * 24;
            // A negative next moves the date backwards by that many days.
            timeStamp = timeStamp + sigleDayTime * next;
            date = new Date(timeStamp);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            nextDay = sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextDay;
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void updateDateView(String date) {

        // Takes the same result path as a calendar tap, but with the string it was given.
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        setFragmentResult(0, bundle);
        pop();
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        Bundle bundle = new Bundle();
        // Reads the widget's current selection rather than the callback's date argument.
        bundle.putString("date", getSelectedDateText());
        setFragmentResult(0, bundle);
        pop();
    }

    private String getSelectedDateText() {
        final CalendarDay date = widget.getSelectedDate();
        // With no selection, today's date is returned instead.
        if (date == null) {
            return DATE_FORMAT.format(new Date());
        }
        return DATE_FORMAT.format(date.getDate());
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }
}
