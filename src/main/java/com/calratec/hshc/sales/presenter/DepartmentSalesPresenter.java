/*
 * Loads department sales statistics for a date range, flattens the returned department tree into a
 * list of linked nodes, and serves one level of that tree at a time to a BottomCountListView.
 * onCreate sets the date bounds (start at the first of the current month, end and "today" at
 * yesterday) and then requests data. A successful response rebuilds levelItems through loadTree
 * and buildLevels and shows the root's children. handleItemClick and getData(int, String) drill
 * down by matching department names against levelItems, so names act as keys. The date fields are
 * shared state that the request-count and validation helpers read.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.DateUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.calratec.hshc.sales.ui.bean.StoreStatistics;
import com.calratec.hshc.sales.view.BottomCountListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DepartmentSalesPresenter extends BasePresenter {

    /**
     * Dates are held as yyyy-MM-dd strings. minDate is set once in onCreate as the earliest
     * selectable day, and endDate starts equal to todayDate, which is yesterday.
     */
    private String minDate;
    private String startDate;
    private String endDate;
    private String todayDate;

    private BottomCountListView view;
    /**
     * Sentinel key meaning the top department; getData, getChildItems and findDataByDeptName swap
     * it for the root's own name.
     */
    private final String rootKey = "root";

    /**
     * Holds the department tree flattened depth-first by buildLevels. Index 0 is the root after a
     * load, so the level lookups need a successful load first, or get(0) throws
     * IndexOutOfBoundsException.
     */
    private List<StoreStatistics.StoreNodeLink> levelItems = new ArrayList<StoreStatistics.StoreNodeLink>();

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Depth of the department whose children are listed, so the listed rows sit one level deeper.
     */
    private int currentLevelIndex = 0;
    /**
     * Deepest level index holding any node; for example, root, child and grandchild give 2.
     */
    private int maxLevel = 0;

    public DepartmentSalesPresenter(Context context, BottomCountListView view) {
        super(context);
        this.view = view;
    }

    public String getDate20150101() {
        return minDate != null ? minDate : "";
    }

    public String getSelectedStartDate() {
        return startDate != null ? startDate : "";
    }

    public void setSelectedStartDate(String date) {
        this.startDate = date;
    }

    public String getSelectedEndDate() {
        return endDate != null ? endDate : "";
    }

    public void setSelectedEndDate(String date) {
        this.endDate = date;
    }

    public int getmCurrentLevelIndex() {
        return currentLevelIndex;
    }

    public void setmCurrentLevelIndex(int index) {
        currentLevelIndex = index;
    }

    public String getTodayDate() {
        return todayDate != null ? todayDate : "";
    }

    public void setTodayDate(String date) {
        todayDate = date;
    }

    @Override
    public void onCreate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so month 0 is January; only the day matters because the
        // result is formatted.
        calendar.set(2015, 0, 1);
        minDate = dateFormat.format(calendar.getTime());
        startDate = getMonthStartDate();
        todayDate = endDate = DateUtils.getYesterday();

        getData();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void getData(String startTime, String endTime) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", AppPrefs.getUserAccount());
        params.put("beginTime", startTime);
        params.put("endTime", endTime);

        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.DEPT_SALES_STATISTICS_URL, new RequestCallback() {
            @Override
            public void onCompleteRequest() {

            }

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void success(BaseOutput baseOutput) {
                // baseOutput is checked for null before getCode, and only a non-empty data string
                // is parsed. An empty parsed list leaves the list untouched but still hides the
                // dialog.
                if (baseOutput != null && baseOutput.getCode().equals("1") && !TextUtils.isEmpty(baseOutput.getData())) {
                    List<StoreStatistics> stores = JsonUtils.json2ObjectArray(baseOutput.getData(), StoreStatistics.class);
                    if (ListUtils.notEmpty(stores) && stores.size() > 0) {
                        // loadTree resets currentLevelIndex to 0, so this call always shows the
                        // root's children.
                        loadTree(stores);
                        getData(currentLevelIndex, rootKey);
                    }
                } else {
                    if (baseOutput != null && !TextUtils.isEmpty(baseOutput.getMsg())) {
                        view.showErrorMsg(baseOutput.getMsg());
                    }
                    view.updateRequestFailUIs();
                }
                view.hideProgressDialog();
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                view.showErrorMsg(e.getMessage());
                view.hideProgressDialog();
                view.updateRequestFailUIs();
            }
        });
    }

    public void getData() {
        getData(startDate, endDate);
    }

    private void loadTree(List<StoreStatistics> stores) {

        levelItems.clear();
        currentLevelIndex = 0;
        maxLevel = 0;

        List<StoreStatistics> levels = new ArrayList<StoreStatistics>();
        levels.add(stores.get(0));
        buildLevels(levels, 0, null);
    }

    /**
     * Counts whole days from the fixed day set on c0 to the same clock time yesterday. The
     * division truncates, so a span of ten full days gives 10.
     */
    private int getDaysSince2018() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1); // yesterday
        long todayMs = c.getTimeInMillis();

        Calendar c0 = Calendar.getInstance();
        c0.set(2018, 0, 1);
        long startMs = c0.getTimeInMillis();

        return (int) ((todayMs - startMs) / (24 * 60 * 60 * 1000));
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    public String getEndTimeRequestCount() {
        // Day count from startDate to todayDate as a negated string; for example, a start ten days
        // before today gives "-10" and the same day gives "0".
        long days = (dateToStamp(todayDate) - dateToStamp(startDate)) / (24 * 60 * 60 * 1000);
        return days == 0 ? "0" : "-" + days;
    }

    private long dateToStamp(String s) {
        return DateUtils.dateToStamp(s, dateFormat);
    }

    public String getStartTimeRequestCount() {
        long startTime = dateToStamp(endDate);
        int daysSince2018 = stampToDayIndex(startTime);
        return daysSince2018 == 0 ? "0" : "-" + daysSince2018;
    }

    /**
     * The lenient Calendar turns day-of-month 0 into the last day of the previous month, so the
     * base sits one day before the first of the month set here and keeps the current clock time.
     */
    private int stampToDayIndex(long mills) {
        Calendar c = Calendar.getInstance();
        c.set(2018, 0, 0);
        return (int) ((mills - c.getTimeInMillis()) / (24 * 60 * 60 * 1000));
    }

    public void handleItemClick(StoreStatistics item) {
        // Only departments with children drill down, and getStoreChidren must not return null.
        if (item.getStoreChidren().size() > 0) {
            currentLevelIndex = getLevelIndexOf(item);
            getData(currentLevelIndex, item.getDeptName());
        }
    }

    /**
     * levelIndex is the depth of the department named key. The view gets that department's
     * children, its display name and, for the bottom total line, its own statistics, which are
     * null if the name is not found.
     */
    public void getData(int levelIndex, String key) {
        List<StoreStatistics> items = getChildItems(levelIndex, key);
        if (key.equals(rootKey)) {
            key = levelItems.get(0).getData().getDeptName();
        }

        view.updateList(items, currentLevelIndex, key);
        StoreStatistics parent = findDataByDeptName(key);
        view.updateBottomTotalCountLine(parent);
    }

    private int getLevelIndexOf(StoreStatistics item) {
        for (StoreStatistics.StoreNodeLink link : levelItems) {
            // Names are the only key, so the first node with a matching name wins, and an unknown
            // name falls back to level 0.
            if (link.getData().getDeptName().equals(item.getDeptName())) {
                return link.getLevelIndex();
            }
        }
        return 0;
    }

    private List<StoreStatistics> getChildItems(int levelIndex, String key) {
        boolean rootKey = key.equals(this.rootKey);
        int childLevelIndex = levelIndex + 1; // next level
        List<StoreStatistics> items = new ArrayList<StoreStatistics>();
        String rootDeptName = levelItems.get(0).getData().getDeptName();
        if (rootKey) {
            key = rootDeptName;
        }
        for (StoreStatistics.StoreNodeLink link : levelItems) {
            if (link.getLevelIndex() == childLevelIndex) {
                // Children are matched by their parent's name, so two same-level departments
                // sharing a name have their children returned together. The root has no parent and
                // is never collected.
                if (link.getPre() != null && link.getPre().getData().getDeptName().equals(key)) {
                    items.add(link.getData());
                }
            }
        }

        return items;
    }

    private StoreStatistics findDataByDeptName(String key) {
        if (rootKey.equals(key)) {
            return levelItems.get(0).getData();
        }

        for (StoreStatistics.StoreNodeLink link : levelItems) {
            if (link.getData().getDeptName().equals(key)) {
                return link.getData();
            }
        }

        return null;
    }

    public boolean hasNextLevel(int levelIndex) {
        // True when items at levelIndex + 1 can have children; for example, with maxLevel 2 it
        // holds for 0 and fails for 1.
        return levelIndex + 1 < maxLevel;
    }

    /**
     * Adds each node before recursing into its children. For root A with children B and C, and D
     * under B, levelItems becomes A(0), B(1), D(2), C(1); id is the position among siblings and
     * pre links to the parent node.
     */
    private int buildLevels(List<StoreStatistics> levels, int rootLevelIndex, StoreStatistics.StoreNodeLink preNode) {

        for (int i = 0; i < levels.size(); i++) {
            StoreStatistics.StoreNodeLink node = new StoreStatistics.StoreNodeLink();
            node.setData(levels.get(i));
            node.setId(i);
            node.setLevelIndex(rootLevelIndex);
            node.setPre(preNode);
            levelItems.add(node);

            if (levels.get(i).getStoreChidren().size() > 0) {
                buildLevels(levels.get(i).getStoreChidren(), rootLevelIndex + 1, node);
            }
        }

        // Runs after the children are added, so deeper recursive calls have already raised
        // maxLevel; only levels that hold nodes count.
        if (rootLevelIndex > this.maxLevel) {
            this.maxLevel = rootLevelIndex;
        }

        return rootLevelIndex;
    }

    public boolean nextLevelHasChildElements(int nextLevelIndex) {
        // For integer indexes, nextLevelIndex + 2 <= maxLevel is the same test as
        // hasNextLevel(nextLevelIndex).
        return nextLevelIndex + 2 <= maxLevel;
    }

    public boolean isStartGreaterThanEndDate() {
        long startDate = parseDateMillis(this.startDate);
        long endDate = parseDateMillis(this.endDate);

        // Besides reporting the invalid range, this resets endDate to todayDate as a side effect;
        // startDate stays as chosen.
        if (startDate > endDate) {
            this.endDate = this.todayDate;
            return true;
        } else {
            return false;
        }
    }

    public String getParentDeptNameByChildDeptName(String name) {
        for (StoreStatistics.StoreNodeLink link : levelItems) {
            // The root has no pre link, so it never matches, and a root or unknown name yields
            // null.
            if (link.getPre() != null) {
                if (link.getData().getDeptName().equals(name)) {
                    return link.getPre().getData().getDeptName();
                }
            }
        }
        return null;
    }

    private String getMonthStartDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(c.getTime());
    }

    /**
     * Any parse failure, including a null string, is caught and yields 0, which compares earlier
     * than any date after the epoch.
     */
    private long parseDateMillis(String date) {
        long result = 0;
        try {
            result = dateFormat.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
