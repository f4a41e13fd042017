/*
 * A three-step picker for province, then city, then county, shown in one ListView whose adapter is
 * swapped as the level changes. The constructor inflates the views, creates the three adapters and
 * requests the provinces. Tapping a row stores its position, loads the next level over HTTP, and
 * moves to that level only after a non-empty list arrives. When a county is tapped, or the next
 * level comes back empty, the listener receives the chosen province, city and county, with null
 * for any level that has no selection. The fields for lists, selected positions and the current
 * level are shared by the click handlers, the HTTP callbacks and the adapters.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.HashMap;
import java.util.List;

/**
 * 客户来源选择(省、市、区/县)
 *
 */

public class ClientSourceSelector implements AdapterView.OnItemClickListener {
    //当前页面层级
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    /**
     * Marks a level with no selection. Both notifyClientProvinceSelected and the adapters' check
     * marks test for it before indexing a list.
     */
    private static final int NO_INDEX = -1;
    private static final int INDEX_ZERO = 0;
    private static final int INDEX_ONE = 1;

    private OnDismissClickListener dismissListener;
    private OnClientProvinceSelectedListener clientSourceListener;

    private final Context context;
    private View rootView;
    private ProgressBar progressBar;
    private ListView listView;
    private View indicator;//选择器的指示线
    private ImageView closeButton;
    private TextView provinceText, cityText, countyText, streetText;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;

    //数据：省
    private List<ConfigItem> provinces;
    //数据：市
    private List<ConfigItem> cities;
    //数据：区
    private List<ConfigItem> counties;

    //选中的省的位置
    private int selectedProvince = NO_INDEX;
    //选中的市的位置
    private int selectedCity = NO_INDEX;
    //选中的区的位置
    private int selectedCounty = NO_INDEX;

    /**
     * Decides which adapter onItemClick reads from and which tab the indicator moves to. It
     * changes only after a load succeeds or a tab is clicked, not when a row is tapped.
     */
    private int currentLevel = LEVEL_PROVINCE;

    /**
     * The order matters: views must exist before the adapters are used, and both must exist before
     * the province response arrives. context is cast to BaseActivity for every request, so it must
     * be one, or a ClassCastException follows.
     */
    public ClientSourceSelector(Context context) {
        this.context = context;
        initViews();
        createAdapters();
        loadProvinces();
    }

    private void createAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        listView = (ListView) rootView.findViewById(R.id.listView);
        indicator = rootView.findViewById(R.id.indicator);
        provinceText = (TextView) rootView.findViewById(R.id.textViewProvince);
        // The province tab is the only tab shown from the start. The others are shown by
        // updateTabVisibility once their lists arrive.
        provinceText.setVisibility(View.VISIBLE);
        cityText = (TextView) rootView.findViewById(R.id.textViewCity);
        countyText = (TextView) rootView.findViewById(R.id.textViewCounty);
        streetText = (TextView) rootView.findViewById(R.id.textViewStreet);
        closeButton = (ImageView) rootView.findViewById(R.id.x_iv);
        // The close button calls dismissListener with no null check, so
        // setDismissNotificationListener must be called before the user can tap it; BottomDialog
        // does this right after construction.
        closeButton.setOnClickListener(new DismissClickListener());
        provinceText.setOnClickListener(new ProvinceTabClickListener());
        // The county tab gets no click handler, so only the province and city tabs let the user go
        // back.
        cityText.setOnClickListener(new CityTabClickListener());
        TextView selectName = (TextView) rootView.findViewById(R.id.select_name_tv);
        selectName.setText("所在城市");
        listView.setOnItemClickListener(this);
        animateIndicatorToCurrentTab();
    }

    public View getView() {
        return rootView;
    }


    /**
     * The work is posted to the root view, so it runs in a later pass of the UI thread. The tab
     * positions and widths are therefore read at that time rather than during construction.
     * currentLevel is also read only when the runnable runs.
     */
    private void animateIndicatorToCurrentTab() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                final AnimatorSet animatorSet;
                switch (currentLevel) {
                    case LEVEL_PROVINCE:
                        animatorSet = createIndicatorAnimator(provinceText);
                        animatorSet.start();
                        break;
                    case LEVEL_CITY:
                        animatorSet = createIndicatorAnimator(cityText);
                        animatorSet.start();
                        break;
                    case LEVEL_COUNTY:
                        animatorSet = createIndicatorAnimator(countyText);
                        animatorSet.start();
                        break;
                }

            }
        });
    }

    /**
     * Moves the indicator from its current X to the target tab's X, and at the same time grows or
     * shrinks its width to the tab's measured width. For example, an indicator at x=0 with width
     * 120, moving to a tab at x=150 with width 90, slides to 150 while narrowing to 90.
     */
    private AnimatorSet createIndicatorAnimator(TextView target) {
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), target.getX());
        final ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(layoutParams.width, target.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updateAnimation) {
                // The width has to be written back through setLayoutParams on each frame;
                // ObjectAnimator cannot animate the layout width directly.
                layoutParams.width = (Integer) updateAnimation.getAnimatedValue();
                indicator.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(positionAnimator, widthAnimator);
        return set;
    }

    /**
     * A tab is visible only while its list holds items. The tab for the current level is disabled
     * so that it cannot be clicked again. The street tab is never changed here.
     */
    private void updateTabVisibility() {
        provinceText.setVisibility(ListUtils.notEmpty(provinces) ? View.VISIBLE : View.GONE);
        cityText.setVisibility(ListUtils.notEmpty(cities) ? View.VISIBLE : View.GONE);
        countyText.setVisibility(ListUtils.notEmpty(counties) ? View.VISIBLE : View.GONE);

        provinceText.setEnabled(currentLevel != LEVEL_PROVINCE);
        cityText.setEnabled(currentLevel != LEVEL_CITY);
        countyText.setEnabled(currentLevel != LEVEL_COUNTY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (currentLevel) {
            //省份
            case LEVEL_PROVINCE:
                // The list stays on provinces until loadCities succeeds, because currentLevel is
                // changed only inside that callback.
                ConfigItem province = provinceAdapter.getItem(position);
                provinceText.setText(province.getName());
                cityText.setText("请选择");
                countyText.setText("请选择");
                streetText.setText("请选择");
                // Clearing the cities, counties and their indexes keeps an old city or county from
                // being reported for the new province.
                cities = null;
                counties = null;
                cityAdapter.notifyDataSetChanged();
                // selectedProvince is set before provinceAdapter.notifyDataSetChanged so that the
                // redraw moves the check mark to the new row.
                selectedProvince = position;
                selectedCity = NO_INDEX;
                selectedCounty = NO_INDEX;
                provinceAdapter.notifyDataSetChanged();
                // Cities are requested by the province's code, while counties below are requested
                // by the city's id.
                loadCities(province.getCode());
                break;

            //市
            case LEVEL_CITY:
                // The county list and its adapter are left as they were; they are replaced only
                // when loadCounties succeeds.
                ConfigItem city = cityAdapter.getItem(position);
                cityText.setText(city.getName());
                countyText.setText("请选择");
                streetText.setText("请选择");
                selectedCity = position;
                selectedCounty = NO_INDEX;
                cityAdapter.notifyDataSetChanged();
                // ConfigItem ids are reset to list positions for provinces and counties, but
                // cities keep the id parsed from the response, so the server's city id is what is
                // sent here.
                loadCounties(city.getId());
                break;

            //区/县
            case LEVEL_COUNTY:
                ConfigItem county = countyAdapter.getItem(position);
                countyText.setText(county.getName());
                selectedCounty = position;
                countyAdapter.notifyDataSetChanged();
                // Tapping a county is the normal end of the flow: all three levels are reported,
                // and the level stays at county.
                notifyClientProvinceSelected();
                break;
        }
        // Runs after every branch so that tab visibility and enabled states follow the new
        // selection and currentLevel.
        updateTabVisibility();
    }

    //通知选择器：客户省市选中
    private void notifyClientProvinceSelected() {
        if (clientSourceListener != null) {
            ConfigItem province = null;
            if (provinces != null && selectedProvince != NO_INDEX) {
                province = provinces.get(selectedProvince);
            }
            ConfigItem city = null;
            if (cities != null && selectedCity != NO_INDEX) {
                city = cities.get(selectedCity);
            }
            ConfigItem county = null;
            if (counties != null && selectedCounty != NO_INDEX) {
                county = counties.get(selectedCounty);
            }
            clientSourceListener.onClientProvinceSelected(province, city, county);
        }
    }

    private void countAdapterItems() {
        listView.getAdapter().getCount();
    }

    private HashMap<String, Object> buildRequestMap(String methodCode, String code) {
        String processCode = methodCode.substring(0,1);
        String processMethod = methodCode.substring(1,2);
        HashMap<String, Object> map = new HashMap<>();
        map.put("processCode", processCode);
        map.put("processMethod", processMethod);
        map.put("methodCode", methodCode);
        map.put("code", code);
        return map;
    }

    /**
     * 加载省份数据
     */
    private void loadProvinces() {
        // The request has no parameters. Failure and the other callbacks are empty, so an error
        // leaves the list blank and the spinner state unchanged.
        HttpRequests.startPost((BaseActivity) context, null, ApiConfig.GET_PROVINCES, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                String code = output.getCode();
                String data = output.getData();
                // An empty response body returns before anything is stored, so provinces stays
                // null and the list stays empty.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                List<ConfigItem> list = JsonUtils.json2ObjectArray(data, ConfigItem.class);
                // Each id is set to the item's position, so getItemId and the adapter's
                // selected-row test match by position. For example, the third province gets id 2.
                for (int i = 0; i < list.size(); i++) {
                    ConfigItem item = list.get(i);
                    item.setId(i);
                }
                provinces = list;
                provinceAdapter.notifyDataSetChanged();
                // The adapter is attached only here, after the data arrives, at the province
                // level.
                listView.setAdapter(provinceAdapter);
                updateTabVisibility();
                countAdapterItems();
                animateIndicatorToCurrentTab();
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 加载区/县数据
     */
    private void loadCounties(int cityId) {
        // Sends the city's id under the key cityId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        HttpRequests.startPost((BaseActivity) context, map, ApiConfig.GET_COUNTIES, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                String code = output.getCode();
                String data = output.getData();
                // An empty body returns early without notifying the listener, so the flow stalls
                // at the city level.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                List<ConfigItem> list = JsonUtils.json2ObjectArray(data, ConfigItem.class);
                // Ids are reset to positions 0..n-1, as for provinces, so selectedCounty and the
                // check mark line up.
                for (int i = 0; i < list.size(); i++) {
                    ConfigItem item = list.get(i);
                    item.setId(i);
                }
                counties = list;
                countyAdapter.notifyDataSetChanged();
                // With at least one county the picker moves to the county level. With none, the
                // selection ends here and is reported with a null county.
                if (ListUtils.notEmpty(counties)) {
                    listView.setAdapter(countyAdapter);
                    currentLevel = LEVEL_COUNTY;
                } else {
                    //选择器结束
                    notifyClientProvinceSelected();
                }
                updateTabVisibility();
                countAdapterItems();
                animateIndicatorToCurrentTab();
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 加载市数据
     */
    private void loadCities(String provinceCode) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the province code under the key provinceCode.
        map.put("provinceCode", provinceCode);
        HttpRequests.startPost((BaseActivity) context, map, ApiConfig.GET_CITIES, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                String code = output.getCode();
                String data = output.getData();
                // Unlike the other loaders, the ids parsed here are kept, and an empty body simply
                // skips everything.
                if (!TextUtils.isEmpty(data)) {
                    List<ConfigItem> list = JsonUtils.json2ObjectArray(data, ConfigItem.class);
                    cities = list;
                    cityAdapter.notifyDataSetChanged();
                    // A non-empty list moves the picker to the city level. An empty one ends the
                    // selection and reports the province only.
                    if (ListUtils.notEmpty(cities)) {
                        listView.setAdapter(cityAdapter);
                        currentLevel = LEVEL_CITY;
                    } else {
                        //选择器结束
                        notifyClientProvinceSelected();
                    }
                    updateTabVisibility();
                    countAdapterItems();
                    animateIndicatorToCurrentTab();
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * ListView的数据源：省
     */
    private class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 while provinces is null, so the ListView never calls getItem on a null
            // list.
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public ConfigItem getItem(int position) {
            return provinces.get(position);
        }

        @Override
        public long getItemId(int position) {
            ConfigItem item = getItem(position);
            return item.getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through the view tag: a new row is inflated and its holder stored
            // only when convertView is null.
            ProvinceAdapter.ProvinceViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new ProvinceAdapter.ProvinceViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (ProvinceAdapter.ProvinceViewHolder) convertView.getTag();
            }
            ConfigItem item = getItem(position);
            holder.textView.setText(item.getName());
            // The selected row is found by comparing ids, not positions. Because province ids
            // equal their positions, exactly one row is checked and its text disabled.
            boolean selected = selectedProvince != NO_INDEX && provinces.get(selectedProvince).getId() == item.getId();
            holder.textView.setEnabled(!selected);
            holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class ProvinceViewHolder {
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * ListView 的数据源：市
     */
    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public ConfigItem getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            ConfigItem area = getItem(position);
            return area.getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new CityViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            ConfigItem item = getItem(position);
            holder.textView.setText(item.getName());
            // City ids come from the response rather than positions, so any rows that share the
            // selected city's id are all shown checked.
            boolean selected = selectedCity != NO_INDEX && cities.get(selectedCity).getId() == item.getId();
            holder.textView.setEnabled(!selected);
            holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class CityViewHolder {
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * ListView 的数据源：区/县
     */
    private class CountyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return counties == null ? 0 : counties.size();
        }

        @Override
        public ConfigItem getItem(int position) {
            return counties.get(position);
        }

        @Override
        public long getItemId(int position) {
            ConfigItem area = getItem(position);
            return area.getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new CountyViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (CountyViewHolder) convertView.getTag();
            }
            ConfigItem item = getItem(position);
            holder.textView.setText(item.getName());
            // County ids were reset to positions in loadCounties, so only the row at
            // selectedCounty is checked.
            boolean selected = selectedCounty != NO_INDEX && counties.get(selectedCounty).getId() == item.getId();
            holder.textView.setEnabled(!selected);
            holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * 区/县
         */
        class CountyViewHolder {
            //文本框
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * 关闭按钮点击监听
     */
    private class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Passes the close request to the owner, which for BottomDialog dismisses the dialog.
            dismissListener.onDismissClick();
        }
    }

    /**
     * 省 tab 点击监听
     */
    private class ProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Going back keeps every stored selection and list. Only the adapter, the scroll
            // position and the tab states change.
            currentLevel = LEVEL_PROVINCE;
            //显示省份数据
            listView.setAdapter(provinceAdapter);
            if (selectedProvince != NO_INDEX) {
                // Scrolls so the chosen province's row is at the top.
                listView.setSelection(selectedProvince);
            }
            updateTabVisibility();
        }
    }

    /**
     * 市 tab 点击监听
     */
    private class CityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reachable only while the city tab is visible, which means the cities list is
            // non-empty.
            currentLevel = LEVEL_CITY;
            //显示市的数据
            listView.setAdapter(cityAdapter);
            if (selectedCity != NO_INDEX) {
                listView.setSelection(selectedCity);
            }
            // Unlike the load callbacks, the tab handlers do not call
            // animateIndicatorToCurrentTab, so the indicator stays where it was.
            updateTabVisibility();
        }
    }

    public OnClientProvinceSelectedListener getOnClientSourceSelectedListener() {
        return clientSourceListener;
    }

    public OnDismissClickListener getDismissNotificationListener() {
        return dismissListener;
    }

    public void setOnClientSourceSelectedListener(OnClientProvinceSelectedListener listener) {
        // May be set at any time before the selection finishes. If none is set,
        // notifyClientProvinceSelected does nothing.
        clientSourceListener = listener;
    }

    public void setDismissNotificationListener(OnDismissClickListener listener) {
        dismissListener = listener;
    }
}
