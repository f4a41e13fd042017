/*
 * Lets the user walk a four-level tree of named nodes, fetched over HTTP when the object is built,
 * and reports the chosen path to a listener. The constructor starts one request, either for a
 * single store tree or for a channel or option tree. Each response reaches the UI through a
 * Handler whose branches store a level's list, swap the ListView's adapter and advance currentTab.
 * A row tap records that level's index, clears every deeper level and posts the tapped node's
 * children back through the same Handler, which dispatches the selection when no children remain.
 * The four adapters read the shared lists and selected indices straight from the outer object, and
 * every change ends by refreshing the tabs and animating the indicator under the active one.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener itself so one handler serves all four levels, switching on
 * currentTab to learn which list a tapped position indexes.
 */
public class AddressSelectorView implements AdapterView.OnItemClickListener {
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_COUNTY = 2;
    private static final int TAB_STREET = 3;
    /**
     * Marks a level with no chosen row; every selected index starts here and is reset to it
     * whenever a shallower level changes.
     */
    private static final int NO_SELECTION = -1;
    /**
     * Handler codes; MSG_PROVINCES through MSG_STREETS each carry the list for the level of the
     * same number, and the branch for that code shows it.
     */
    private static final int MSG_PROVINCES = 0;
    private static final int MSG_CITIES = 1;
    private static final int MSG_COUNTIES = 2;
    private static final int MSG_STREETS = 3;
    private static final int MSG_STORES = 4;
    /**
     * Carries a raw top-level list that the Handler filters by node name before showing it as the
     * first level.
     */
    private static final int MSG_FILTER_STORES = 4;
    private static final int MSG_RESERVED_5 = 5;
    private static final int MSG_RESERVED_6 = 6;
    private static final int MSG_RESERVED_7 = 7;
    private ProgressBar loadingProgress;
    private ListView listView;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private StreetAdapter streetAdapter;
    /**
     * Current list for each level, shared with the adapters, which read these fields on every
     * getCount and getView. Replacing a field and notifying its adapter is how a level's rows
     * change, and deeper levels are set to null when a shallower choice changes.
     */
    private List<ProvinceNode> provinces;
    private List<ProvinceNode.CityNode> cities;
    private List<ProvinceNode.CityNode.DistrictNode> counties;
    private List<ProvinceNode.CityNode.DistrictNode.StreetNode> streets;
    private TextView selectNameText;
    private OnChannelSelectedListener onAddressSelectedListener;
    private OnDismissClickListener dismissNotificationListener;
    private View rootView;
    private View indicator;
    private TextView provinceView;
    private TextView cityView;
    private TextView countyView;
    private TextView streetView;
    private ImageView closeButton;
    private final int firstTab;
    private final int lastTab;
    /**
     * Position of the chosen row within the matching list, or NO_SELECTION; an index only means
     * something against the list that was current when it was set.
     */
    private int selectedProvinceIndex;
    private int selectedCityIndex;
    private int selectedCountyIndex;
    private int selectedStreetIndex;
    /**
     * Level whose list the ListView shows; onItemClick uses it to decide which list a position
     * belongs to, and updateTabVisibility disables the tab for it.
     */
    private int currentTab;
    private Handler messageHandler;
    private final Context context;
    /**
     * When true the constructor loads the store tree instead of the area tree chosen by
     * dialogType.
     */
    private boolean showStoreOnly;
    private LoadingDialog loadingDialog;
    /**
     * 0 selects the channel tree with name filtering, 3 only swaps the header text, and any other
     * value loads the option tree unfiltered.
     */
    private int dialogType;

    /**
     * The context must be a BaseActivity, since both loaders cast it to one to start their
     * request.
     */
    public AddressSelectorView(Context context, int dialogType, boolean isShowStore) {
        this.firstTab = 0;
        this.lastTab = 3;
        this.selectedProvinceIndex = NO_SELECTION;
        this.selectedCityIndex = NO_SELECTION;
        this.selectedCountyIndex = NO_SELECTION;
        this.selectedStreetIndex = NO_SELECTION;
        this.currentTab = TAB_PROVINCE;
        // Built without a Looper argument, so the callback runs on the constructing thread's
        // Looper; every list change and adapter swap happens there, whichever thread sends the
        // message.
        this.messageHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch(msg.what) {
                    case MSG_PROVINCES:
                        // currentTab is left untouched, so the first level shows without changing
                        // which tab is active.
                        AddressSelectorView.this.provinces = (List<ProvinceNode>) msg.obj;
                        AddressSelectorView.this.provinceAdapter.notifyDataSetChanged();
                        AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.provinceAdapter);
                        break;
                    case MSG_CITIES:
                        AddressSelectorView.this.cities = (List<ProvinceNode.CityNode>) msg.obj;
                        AddressSelectorView.this.cityAdapter.notifyDataSetChanged();
                        // When ListUtils.notEmpty rejects the child list the walk ends here: the
                        // selection made so far is dispatched and currentTab stays on the parent
                        // level.
                        if (ListUtils.notEmpty(AddressSelectorView.this.cities)) {
                            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.cityAdapter);
                            AddressSelectorView.this.currentTab = TAB_CITY;
                        } else {
                            AddressSelectorView.this.dispatchSelection();
                        }
                        break;
                    case MSG_COUNTIES:
                        AddressSelectorView.this.counties = (List<ProvinceNode.CityNode.DistrictNode>) msg.obj;
                        AddressSelectorView.this.countyAdapter.notifyDataSetChanged();
                        if (ListUtils.notEmpty(AddressSelectorView.this.counties)) {
                            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.countyAdapter);
                            AddressSelectorView.this.currentTab = TAB_COUNTY;
                        } else {
                            AddressSelectorView.this.dispatchSelection();
                        }
                        break;
                    case MSG_STREETS:
                        AddressSelectorView.this.streets = (List<ProvinceNode.CityNode.DistrictNode.StreetNode>) msg.obj;
                        AddressSelectorView.this.streetAdapter.notifyDataSetChanged();
                        if (ListUtils.notEmpty(AddressSelectorView.this.streets)) {
                            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.streetAdapter);
                            AddressSelectorView.this.currentTab = TAB_STREET;
                        } else {
                            AddressSelectorView.this.dispatchSelection();
                        }
                        break;
                    case MSG_FILTER_STORES:
                        // keep only the "门店" entries
                        List<ProvinceNode> pList = (List<ProvinceNode>) msg.obj;
                         // A fresh list is built so only top-level nodes whose name equals the
                         // literal remain; every other node from the response is dropped, and a
                         // response with no match leaves the first level empty.
                         AddressSelectorView.this.provinces = new ArrayList<>();
                        for (ProvinceNode p :
                                pList) {
                            if("门店".equals(p.getName())){
                                 AddressSelectorView.this.provinces.add(p);
                            }
                        }
                        AddressSelectorView.this.provinceAdapter.notifyDataSetChanged();
                        AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.provinceAdapter);
                        break;
                }

                // Run after every message whichever branch handled it, so tab visibility, enabled
                // state and the indicator follow the lists just stored.
                AddressSelectorView.this.updateTabVisibility();
                AddressSelectorView.this.checkAdapter();
                AddressSelectorView.this.refreshIndicator();
                return true;
            }
        });
        this.context = context;
        showStoreOnly = isShowStore;
        loadingDialog = new LoadingDialog(this.context);
        this.dialogType = dialogType;
        // Views and adapters are created before any request starts, since the Handler branches
        // dereference both the ListView and the adapters.
        initViews();
        initAdapters();
        if (showStoreOnly) {
            loadStores();
        } else {
            loadAreas(dialogType);
        }

    }

    private void initViews() {
        // Inflated with no parent, so the root's own layout params are not applied until the
        // caller adds getView()'s result to a container.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.address_selector, null);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.progressBar);
        listView = (ListView) rootView.findViewById(R.id.listView);
        indicator = rootView.findViewById(R.id.indicator);
        provinceView = (TextView) rootView.findViewById(R.id.textViewProvince);
        cityView = (TextView) rootView.findViewById(R.id.textViewCity);
        countyView = (TextView) rootView.findViewById(R.id.textViewCounty);
        streetView = (TextView) rootView.findViewById(R.id.textViewStreet);
        closeButton = (ImageView) rootView.findViewById(R.id.x_iv);
        selectNameText = (TextView) rootView.findViewById(R.id.select_name_tv);
        closeButton.setOnClickListener(new DismissClickListener());
        provinceView.setOnClickListener(new ProvinceTabListener());
        cityView.setOnClickListener(new CityTabListener());
        countyView.setOnClickListener(new CountyTabListener());
        streetView.setOnClickListener(new StreetTabListener());
        // Only type 3 changes the header text; the request it makes is the same option tree as any
        // other non-zero type.
        if (dialogType == 3) {
            selectNameText.setText("战败原因");
        }
        listView.setOnItemClickListener(this);
        // Queued this early so the indicator moves under the first tab once the runnable runs.
        refreshIndicator();
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
        streetAdapter = new StreetAdapter();
    }

    private HashMap<String, Object> buildParams(String methodCode, String code) {
        String proCode = methodCode.substring(0, 1);
        String proMethod = methodCode.substring(1, 2);
        HashMap<String, Object> param = new HashMap<>();
        param.put("processCode", proCode);
        param.put("processMethod", proMethod);
        param.put("methodCode", methodCode);
        param.put("code", code);

        return param;
    }

    /**
     * Posts an empty parameter map to the store endpoint. The LoadingDialog is shown when the
     * request starts, and dismiss is called from success, failure and completion, whichever of
     * them run.
     */
    private void loadStores() {
        HashMap<String, Object> param = new HashMap<>();
        HttpRequests.startPost((BaseActivity) context, param, ApiConfig.STORE_TREE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                // The store endpoint returns a single root node. It is wrapped in a one-element
                // list so the province tab shows that one entry, and the user descends from there;
                // a body that does not parse gives an empty list. Unlike loadAreas, the response
                // code is not checked here.
                ProvinceNode step1Node = JsonUtils.json2Object(output.getData(), ProvinceNode.class);
                List<ProvinceNode> list = new ArrayList<ProvinceNode>();
                if (step1Node != null) {
                    list.add(step1Node);
                }
                messageHandler.sendMessage(Message.obtain(messageHandler, MSG_PROVINCES, list));
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                // Checks the shown object against four types in turn and reports it to the
                // tracking agent as the first that matches; the tracked flag skips the later
                // checks after a match.
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) loadingDialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends no parameters. Type 0 reads the channel tree and routes it through the name filter;
     * any other type reads the option tree and shows it as received.
     */
    private void loadAreas(final int type) {
        HttpRequests.startPost((BaseActivity) context, null, type == 0 ? ApiConfig.CHANNEL_TREE : ApiConfig.OPTION_TREE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Only a response code of "1" counts as success; any other code shows the server's
                // message in a short toast and posts nothing.
                if (output.getCode().equals("1")) {
                    List<ProvinceNode> list = JsonUtils.json2ObjectArray(output.getData(), ProvinceNode.class);
                    // A body that does not parse to a list posts nothing, leaving the first level
                    // empty.
                    if (list != null) {
                        if (type == 0) {
                            messageHandler.sendMessage(Message.obtain(messageHandler, MSG_FILTER_STORES, list));
                        } else {
                            messageHandler.sendMessage(Message.obtain(messageHandler, MSG_PROVINCES, list));

                        }
                    }
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            // Failure, start and completion are ignored on this path, so it shows no loading
            // dialog and gives no feedback on a failed request.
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
     * Deferred with post rather than run inline; the switch reads currentTab when the runnable
     * runs, so several posts in a row all animate toward the latest tab.
     */
    private void refreshIndicator() {
        this.rootView.post(() -> {
            switch(AddressSelectorView.this.currentTab) {
                case TAB_PROVINCE:
                    AddressSelectorView.this.animateIndicatorTo(AddressSelectorView.this.provinceView).start();
                    break;
                case TAB_CITY:
                    AddressSelectorView.this.animateIndicatorTo(AddressSelectorView.this.cityView).start();
                    break;
                case TAB_COUNTY:
                    AddressSelectorView.this.animateIndicatorTo(AddressSelectorView.this.countyView).start();
                    break;
                case TAB_STREET:
                    AddressSelectorView.this.animateIndicatorTo(AddressSelectorView.this.streetView).start();
                    break;
                default:
                    return;
            }

        });
    }

    /**
     * Builds, without starting, an animation that slides the indicator's X to the tab's X while
     * resizing its width to the tab's measured width. For example, an indicator at x 0 with width
     * 120 moving to a tab at x 150 with width 90 travels 0 to 150 as its width shrinks 120 to 90,
     * both on the same eased timing.
     */
    private AnimatorSet animateIndicatorTo(TextView view) {
        final ObjectAnimator translation = ObjectAnimator.ofFloat(this.indicator, "X", new float[]{this.indicator.getX(), view.getX()});
        final ViewGroup.LayoutParams params = this.indicator.getLayoutParams();
        ValueAnimator addressSelectorView = ValueAnimator.ofInt(new int[]{params.width, view.getMeasuredWidth()});
        addressSelectorView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator1) {
                // View has no width property for ObjectAnimator, so each frame writes the value
                // into the shared LayoutParams and reapplies them, which requests a new layout
                // pass.
                params.width = ((Integer) valueAnimator1.getAnimatedValue()).intValue();
                AddressSelectorView.this.indicator.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Set on the AnimatorSet, the interpolator applies to both child animations, so the move
        // and the resize stay in step.
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(new Animator[]{translation, addressSelectorView});
        return animatorSet;
    }

    /**
     * The returned view holds all the picker's widgets; the object that built it keeps the state
     * and listeners, so the caller must hold on to this instance too.
     */
    public View getView() {
        return this.rootView;
    }

    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tap to the tracking agent before any picker logic runs.
        VdsAgent.onItemClick(this, parent, view, position, id);
        switch(this.currentTab) {
            case TAB_PROVINCE:
                // For example, with provinces [A, B], tapping position 1 sets
                // selectedProvinceIndex to 1, clears cities, counties and streets, and posts B's
                // children; if B has none, the Handler dispatches (B, null, null, null).
                ProvinceNode item = this.provinceAdapter.getItem(position);
                this.provinceView.setText(item.getName());
                this.cityView.setText("请选择");
                this.countyView.setText("请选择");
                this.streetView.setText("请选择");
                // Deeper lists are nulled and their adapters notified so no rows or check marks
                // from the previous path survive, and their tabs hide at the next
                // updateTabVisibility.
                this.cities = null;
                this.counties = null;
                this.streets = null;
                this.cityAdapter.notifyDataSetChanged();
                this.countyAdapter.notifyDataSetChanged();
                this.streetAdapter.notifyDataSetChanged();
                this.selectedProvinceIndex = position;
                this.selectedCityIndex = NO_SELECTION;
                this.selectedCountyIndex = NO_SELECTION;
                this.selectedStreetIndex = NO_SELECTION;
                // Redraws the province rows so the check mark moves to the newly chosen one.
                this.provinceAdapter.notifyDataSetChanged();
                // The children are queued, not shown here; the Handler switches to the city level,
                // or dispatches if there are none, only after this method returns.
                this.postCities(item.getChildren());
                break;
            case TAB_CITY:
                ProvinceNode.CityNode cityNode = this.cityAdapter.getItem(position);
                this.cityView.setText(cityNode.getName());
                this.countyView.setText("请选择");
                this.streetView.setText("请选择");
                this.counties = null;
                this.streets = null;
                this.countyAdapter.notifyDataSetChanged();
                this.streetAdapter.notifyDataSetChanged();
                this.selectedCityIndex = position;
                this.selectedCountyIndex = NO_SELECTION;
                this.selectedStreetIndex = NO_SELECTION;
                this.cityAdapter.notifyDataSetChanged();
                // As with provinces, the county list is queued and the Handler decides between
                // showing it and dispatching.
                this.postCounties(cityNode.getChildren());
                break;
            case TAB_COUNTY:
                ProvinceNode.CityNode.DistrictNode countyNode = this.countyAdapter.getItem(position);
                this.countyView.setText(countyNode.getName());
                this.streetView.setText("请选择");
                this.streets = null;
                this.streetAdapter.notifyDataSetChanged();
                this.selectedCountyIndex = position;
                this.selectedStreetIndex = NO_SELECTION;
                this.countyAdapter.notifyDataSetChanged();
                // Unlike the two levels above, an empty child list is caught here and dispatched
                // at once rather than going through the Handler.
                if (ListUtils.notEmpty(countyNode.getChildren())) {
                    this.postStreets(countyNode.getChildren());
                } else {
                    this.dispatchSelection();
                }
                break;
            case TAB_STREET:
                ProvinceNode.CityNode.DistrictNode.StreetNode streetNode = this.streetAdapter.getItem(position);
                this.streetView.setText(streetNode.getName());
                this.selectedStreetIndex = position;
                this.streetAdapter.notifyDataSetChanged();
                // Streets are the last level, so a tap dispatches straight away; tapping another
                // street dispatches again with the new choice.
                this.dispatchSelection();
        }

        // These run before any queued child list is handled, so they still see the old currentTab;
        // the Handler repeats them after it switches levels.
        this.updateTabVisibility();
        this.refreshIndicator();
    }

    /**
     * Each list is posted under the MSG_* code whose handler branch shows that level.
     */
    private void postCities(List<ProvinceNode.CityNode> cities) {
        // The message is queued, so it is handled only after the current click handling has
        // finished.
        this.messageHandler.sendMessage(Message.obtain(this.messageHandler, MSG_CITIES, cities));
    }

    private void postCounties(List<ProvinceNode.CityNode.DistrictNode> counties) {
        this.messageHandler.sendMessage(Message.obtain(this.messageHandler, MSG_COUNTIES, counties));
    }

    private void postStreets(List<ProvinceNode.CityNode.DistrictNode.StreetNode> streets) {
        this.messageHandler.sendMessage(Message.obtain(this.messageHandler, MSG_STREETS, streets));
    }

    /**
     * Each level is looked up by its stored index in the current list. A level is reported as null
     * when its list is null or its index is NO_SELECTION. Nothing happens if no listener is set.
     */
    private void dispatchSelection() {
        // For example, provinces [A, B] at index 1, cities [C] at index 0 and counties null report
        // (B, C, null, null).
        if (this.onAddressSelectedListener != null) {
            ProvinceNode province = this.provinces != null && this.selectedProvinceIndex != NO_SELECTION ? (ProvinceNode) this.provinces.get(this.selectedProvinceIndex) : null;
            ProvinceNode.CityNode city = this.cities != null && this.selectedCityIndex != NO_SELECTION ? (ProvinceNode.CityNode) this.cities.get(this.selectedCityIndex) : null;
            ProvinceNode.CityNode.DistrictNode county = this.counties != null && this.selectedCountyIndex != NO_SELECTION ? (ProvinceNode.CityNode.DistrictNode) this.counties.get(this.selectedCountyIndex) : null;
            ProvinceNode.CityNode.DistrictNode.StreetNode street = this.streets != null && this.selectedStreetIndex != NO_SELECTION ? (ProvinceNode.CityNode.DistrictNode.StreetNode) this.streets.get(this.selectedStreetIndex) : null;
            this.onAddressSelectedListener.onChannelSelected(province, city, county, street);
        }

    }

    /**
     * A tab is shown only while its level has items, and the active tab is disabled so tapping it
     * again does nothing; every other visible tab stays tappable for jumping back.
     */
    private void updateTabVisibility() {
        this.provinceView.setVisibility(ListUtils.notEmpty(this.provinces) ? View.VISIBLE : View.GONE);
        this.cityView.setVisibility(ListUtils.notEmpty(this.cities) ? View.VISIBLE : View.GONE);
        this.countyView.setVisibility(ListUtils.notEmpty(this.counties) ? View.VISIBLE : View.GONE);
        this.streetView.setVisibility(ListUtils.notEmpty(this.streets) ? View.VISIBLE : View.GONE);
        this.provinceView.setEnabled(this.currentTab != TAB_PROVINCE);
        this.cityView.setEnabled(this.currentTab != TAB_CITY);
        this.countyView.setEnabled(this.currentTab != TAB_COUNTY);
        this.streetView.setEnabled(this.currentTab != TAB_STREET);
    }

    private void checkAdapter() {
        this.listView.getAdapter().getCount();
    }

    public OnChannelSelectedListener getOnAddressSelectedListener() {
        return this.onAddressSelectedListener;
    }

    /**
     * Without a listener set, dispatchSelection does nothing, so a finished path is not reported
     * anywhere.
     */
    public void setOnAddressSelectedListener(OnChannelSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public OnDismissClickListener getDismissNotificationListener() {
        return dismissNotificationListener;
    }

    /**
     * The close button's handler calls this listener directly, so it has to be set before the
     * close button can be tapped.
     */
    public void setDismissNotificationListener(OnDismissClickListener dismissNotificationListener) {
        this.dismissNotificationListener = dismissNotificationListener;
    }

    /**
     * Holds no data of its own: it reads streets and selectedStreetIndex from the outer object on
     * every call, so a change shows only after notifyDataSetChanged or a new setAdapter.
     */
    private class StreetAdapter extends BaseAdapter {
        private StreetAdapter() {
        }

        public int getCount() {
            // A null list, as left after a shallower level changes, shows zero rows.
            return AddressSelectorView.this.streets == null?0:AddressSelectorView.this.streets.size();
        }

        public ProvinceNode.CityNode.DistrictNode.StreetNode getItem(int position) {
            return (ProvinceNode.CityNode.DistrictNode.StreetNode)AddressSelectorView.this.streets.get(position);
        }

        public long getItemId(int position) {
            // Row ids come from the node ids, not from positions.
            return this.getItem(position).getId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AddressSelectorView.StreetAdapter.ViewHolder holder;
            // Inflates a row only when none is offered for reuse; the ViewHolder cached in the tag
            // saves repeating the findViewById lookups on recycled rows.
            if(convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new AddressSelectorView.StreetAdapter.ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView)convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (AddressSelectorView.StreetAdapter.ViewHolder)convertView.getTag();
            }

            ProvinceNode.CityNode.DistrictNode.StreetNode street = this.getItem(position);
            holder.label.setText(street.getName());
            // A row counts as selected when its id equals the id of the node at
            // selectedStreetIndex, so two streets that share an id would both show the check mark.
            boolean isSelected = selectedStreetIndex != AddressSelectorView.NO_SELECTION && ((ProvinceNode.CityNode.DistrictNode.StreetNode)streets.get(selectedStreetIndex)).getId() == street.getId();
            // The chosen row's label is disabled and its check mark shown; every other row is
            // enabled with the mark hidden, which clears leftovers from a recycled row.
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected?View.VISIBLE:View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView checkMark;

            ViewHolder() {
            }
        }
    }

    /**
     * Same pattern as StreetAdapter, over counties and selectedCountyIndex.
     */
    private class CountyAdapter extends BaseAdapter {
        private CountyAdapter() {
        }

        public int getCount() {
            return AddressSelectorView.this.counties == null?0:AddressSelectorView.this.counties.size();
        }

        public ProvinceNode.CityNode.DistrictNode getItem(int position) {
            return (ProvinceNode.CityNode.DistrictNode)AddressSelectorView.this.counties.get(position);
        }

        public long getItemId(int position) {
            return this.getItem(position).getId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AddressSelectorView.CountyAdapter.ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new AddressSelectorView.CountyAdapter.ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView)convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (AddressSelectorView.CountyAdapter.ViewHolder)convertView.getTag();
            }

            ProvinceNode.CityNode.DistrictNode county = this.getItem(position);
            holder.label.setText(county.getName());
            // Compares by id against the node at selectedCountyIndex, so the mark follows the
            // chosen node's id, not just its position.
            boolean isSelected = selectedCountyIndex != AddressSelectorView.NO_SELECTION && ((ProvinceNode.CityNode.DistrictNode)counties.get(selectedCountyIndex)).getId() == county.getId();
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected?View.VISIBLE:View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView checkMark;

            ViewHolder() {
            }
        }
    }

    /**
     * Same pattern as StreetAdapter, over cities and selectedCityIndex.
     */
    private class CityAdapter extends BaseAdapter {
        private CityAdapter() {
        }

        public int getCount() {
            return AddressSelectorView.this.cities == null?0:AddressSelectorView.this.cities.size();
        }

        public ProvinceNode.CityNode getItem(int position) {
            return (ProvinceNode.CityNode)AddressSelectorView.this.cities.get(position);
        }

        public long getItemId(int position) {
            return this.getItem(position).getId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AddressSelectorView.CityAdapter.ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new AddressSelectorView.CityAdapter.ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView)convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (AddressSelectorView.CityAdapter.ViewHolder)convertView.getTag();
            }

            ProvinceNode.CityNode city = this.getItem(position);
            holder.label.setText(city.getName());
            boolean isSelected = selectedCityIndex != AddressSelectorView.NO_SELECTION && ((ProvinceNode.CityNode)cities.get(selectedCityIndex)).getId() == city.getId();
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected?View.VISIBLE:View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView checkMark;

            ViewHolder() {
            }
        }
    }

    /**
     * Same pattern as StreetAdapter, over provinces and selectedProvinceIndex.
     */
    private class ProvinceAdapter extends BaseAdapter {
        private ProvinceAdapter() {
        }

        public int getCount() {
            return AddressSelectorView.this.provinces == null?0:AddressSelectorView.this.provinces.size();
        }

        public ProvinceNode getItem(int position) {
            return (ProvinceNode)AddressSelectorView.this.provinces.get(position);
        }

        public long getItemId(int position) {
            return this.getItem(position).getId();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AddressSelectorView.ProvinceAdapter.ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new AddressSelectorView.ProvinceAdapter.ViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView)convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (AddressSelectorView.ProvinceAdapter.ViewHolder)convertView.getTag();
            }

            ProvinceNode province = this.getItem(position);
            holder.label.setText(province.getName());
            // For example, with selectedProvinceIndex 1 and provinces [A with id 10, B with id
            // 20], only the row whose node id is 20 shows the check mark.
            boolean isSelected = selectedProvinceIndex != AddressSelectorView.NO_SELECTION && ((ProvinceNode)provinces.get(selectedProvinceIndex)).getId() == province.getId();
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected?View.VISIBLE:View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView label;
            ImageView checkMark;

            ViewHolder() {
            }
        }
    }

    /**
     * Jumps back to the county level with its list as it stands; deeper levels are kept, so the
     * user can return to them until a different county is tapped.
     */
    private class CountyTabListener implements View.OnClickListener {
        private CountyTabListener() {
        }
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AddressSelectorView.this.currentTab = TAB_COUNTY;
            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.countyAdapter);
            if(AddressSelectorView.this.selectedCountyIndex != NO_SELECTION) {
                // Scrolls so the chosen row is in view when the list is shown again.
                AddressSelectorView.this.listView.setSelection(AddressSelectorView.this.selectedCountyIndex);
            }

            AddressSelectorView.this.updateTabVisibility();
            AddressSelectorView.this.refreshIndicator();
        }
    }

    /**
     * Same as the county tab, for the city level and its stored index.
     */
    private class CityTabListener implements View.OnClickListener {
        private CityTabListener() {
        }
            @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AddressSelectorView.this.currentTab = TAB_CITY;
            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.cityAdapter);
            if(AddressSelectorView.this.selectedCityIndex != NO_SELECTION) {
                AddressSelectorView.this.listView.setSelection(AddressSelectorView.this.selectedCityIndex);
            }

            AddressSelectorView.this.updateTabVisibility();
            AddressSelectorView.this.refreshIndicator();
        }
    }

    /**
     * Same as the county tab, for the first level; no data is reloaded, the stored list is shown
     * again.
     */
    private class ProvinceTabListener implements View.OnClickListener {
        private ProvinceTabListener() {
        }
            @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AddressSelectorView.this.currentTab = TAB_PROVINCE;
            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.provinceAdapter);
            if(AddressSelectorView.this.selectedProvinceIndex != NO_SELECTION) {
                AddressSelectorView.this.listView.setSelection(AddressSelectorView.this.selectedProvinceIndex);
            }

            AddressSelectorView.this.updateTabVisibility();
            AddressSelectorView.this.refreshIndicator();
        }
    }

    private class DismissClickListener implements View.OnClickListener {
        private DismissClickListener() {
        }
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Only notifies the listener; closing whatever container holds the view is left to
            // that listener.
            AddressSelectorView.this.dismissNotificationListener.onDismissClick();
        }
    }

    /**
     * Same as the county tab, for the street level and its stored index.
     */
    private class StreetTabListener implements View.OnClickListener {
        private StreetTabListener() {
        }
            @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AddressSelectorView.this.currentTab = TAB_STREET;
            AddressSelectorView.this.listView.setAdapter(AddressSelectorView.this.streetAdapter);
            if(AddressSelectorView.this.selectedStreetIndex != NO_SELECTION) {
                AddressSelectorView.this.listView.setSelection(AddressSelectorView.this.selectedStreetIndex);
            }

            AddressSelectorView.this.updateTabVisibility();
            AddressSelectorView.this.refreshIndicator();
        }
    }
}
