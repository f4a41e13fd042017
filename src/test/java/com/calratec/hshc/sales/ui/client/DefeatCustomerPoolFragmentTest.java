/*
 * Exercises the defeated-clue pool list: paging by ten, search through the search screen, the type
 * filter, two time sorts, an empty result, clearing the search and activating one clue.
 * addDefeated puts eleven copies into the fake backend's clue table before login. removeAdded
 * takes the same objects out after the test so later tests see the table as before. Rows are read
 * through the fragment's adapter. loaded() is the shared wait: refresh finished, an exact row
 * count and, when one is given, the expected first name.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.DefeatPoolAdapter;
import com.calratec.hshc.sales.ui.bean.ClientFollowInfo;
import com.calratec.hshc.sales.ui.home.daily_task.DailyTaskTest;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DefeatCustomerPoolFragmentTest extends ClueTest {
    /**
     * Milliseconds in one day, declared long so that products like (20 - i) * DAY stay in long
     * arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final List<JSONObject> added = new ArrayList<>();

    /** Eleven more defeated clues of the store, copies of the seed one: odd ones sleeping, failed i days ago, created 20 - i days ago. */
    private void addDefeated() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 11; i++) {
            // Serialising and parsing again gives a separate tree, so the edits below leave the
            // seed clue untouched; OrderedField keeps its key order.
            JSONObject r = JSON.parseObject(clue(5009).toJSONString(), Feature.OrderedField);
            r.put("id", 7000 + i);
            JSONObject p = r.getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO");
            p.put("customerName", String.format("池客%02d", i));
            p.put("customerMobile", String.format("137000000%02d", i));
            JSONObject d = r.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
            // Odd i are sleeping and even i invalid, so the invalid filter later leaves five
            // copies: i = 2, 4, 6, 8, 10.
            d.put("failureType", i % 2 == 1 ? "sleep" : "invalid");
            // For i = 1 the failure was one day ago and for i = 11 eleven days ago, so 池客01 is the
            // newest failure and 池客10 the oldest among the invalid ones.
            d.put("failureTime", now - i * DAY);
            // Creation time runs the other way: i = 2 was created 18 days ago and i = 10 ten days
            // ago, so ascending creation time puts 池客02 first.
            d.put("createTime", now - (20 - i) * DAY);
            added.add(r);
        }
        backend.state().table("clues").addAll(added);
    }

    @After
    public void removeAdded() {
        backend.state().table("clues").removeAll(added);
    }

    private DefeatPoolAdapter adapter(DefeatCustomerPoolFragment f) {
        return (DefeatPoolAdapter) f.mRecyclerView.getAdapter();
    }

    private List<String> names(DefeatCustomerPoolFragment f) {
        List<String> out = new ArrayList<>();
        for (ClientFollowInfo c : adapter(f).getData()) {
            out.add(c.getCustomerName());
        }
        return out;
    }

    private void loaded(DefeatCustomerPoolFragment f, int size, String first) {
        // The size must match exactly, so a list still growing or a page too long keeps the wait
        // going; a null first skips the name check, as for the empty result.
        waitFor(() -> !f.mSwipeRefreshLayout.isRefreshing() && adapter(f).getData().size() == size
                && (first == null || first.equals(names(f).get(0))));
    }

    /**
     * Opens the search screen from the pool's search field, types the text and submits; the pool
     * is then expected to reload with that text.
     */
    private void search(DefeatCustomerPoolFragment f, String text) {
        tap(f, R.id.tv_defeat_pool_search1);
        SearchActivity s = next(host, SearchActivity.class);
        ((android.widget.EditText) s.findViewById(R.id.et_search)).setText(text);
        tap(s.findViewById(R.id.tv_search));
    }

    @Test
    public void poolFiltersSortsSearchesPagesAndActivatedClueLeaves() {
        addDefeated();
        main = loginAs("13800000001");
        host = DailyTaskTest.openFromHome(main, "线索公海池");
        DefeatCustomerPoolFragment f = top(DefeatCustomerPoolFragment.class);
        loaded(f, 10, "池客01");

        // Search through the search screen: page one has ten, scrolling to the end loads the eleventh.
        search(f, "池客");
        loaded(f, 10, "池客01");
        assertEquals("池客", text(f, R.id.tv_defeat_pool_search1).getText().toString());
        RecyclerView rv = f.mRecyclerView;
        // A detail opened from the search and closed again keeps it: the next page is of the search.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClueNewDetailFragment opened = top(ClueNewDetailFragment.class);
        host.onBackPressed();
        gone(opened);
        // Scrolling to the tenth row reaches the end of page one and must fetch page two, which
        // holds the eleventh match; every row must still match the search.
        rv.scrollToPosition(9);
        waitFor(() -> adapter(f).getData().size() == 11);
        for (String name : names(f)) {
            assertTrue(name, name.startsWith("池客"));
        }
        ClientFollowInfo row = adapter(f).getData().get(0);
        assertEquals("张伟", row.getFailureName());
        assertEquals("杭州西湖店", row.getSaleDep());
        assertEquals("休眠", row.getLeadsStatus());

        // Type filter and sort.
        tap(f, R.id.fl_defeat_pool_type);
        tap(f, R.id.tv_invalid);
        // Five invalid rows, with 池客02 first: it is the most recent invalid failure, two days ago.
        loaded(f, 5, "池客02");
        for (ClientFollowInfo c : adapter(f).getData()) {
            assertEquals("无效", c.getLeadsStatus());
        }
        tap(f, R.id.fl_defeat_pool_sort_time);
        tap(f, R.id.tv_defeat_positive);
        // Ascending failure time puts 池客10 first, since it failed ten days ago.
        loaded(f, 5, "池客10");
        tap(f, R.id.fl_defeat_pool_sort_time);
        tap(f, R.id.tv_create_positive);
        loaded(f, 5, "池客02");
        assertEquals("创建时间由远到近", text(f, R.id.tv_defeat_pool_sort_time).getText().toString());

        // An empty search text is refused; nothing found shows the empty list; clearing brings all back.
        tap(f, R.id.tv_defeat_pool_search1);
        SearchActivity s = next(host, SearchActivity.class);
        // Submitting with the field empty keeps the search screen open, so the test finishes it by
        // hand before searching again.
        tap(s.findViewById(R.id.tv_search));
        assertEquals("查询条件不能为空", lastToast());
        s.finish();
        search(f, "没有这个人");
        loaded(f, 0, null);
        tap(f, R.id.iv_text_clear);
        // Clearing restores the unfiltered pool, which includes a seed clue's name outside the
        // copies.
        waitFor(() -> names(f).contains("郑强"));

        // A row opens the clue in defeat mode; activating it takes it out of the pool.
        int at = names(f).indexOf("池客04");
        rv.scrollToPosition(at);
        // Idling the main looper lets the scroll lay out the row before its view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        ClueNewDetailFragment detail = top(ClueNewDetailFragment.class);
        assertTrue(ClueNewDetailFragment.isDefeat);
        waitFor(() -> "激活".equals(text(detail, R.id.tv_1_center).getText().toString()));
        tap(detail, R.id.tv_1_center);
        waitForToast("线索激活成功");
        // Activation closes the detail's host and changes the clue's status in the backend; a
        // freshly opened pool still lists other copies but no longer this one.
        assertTrue(host.isFinishing());
        assertEquals("待跟进", lead(7004).getString("leadsStatusName"));
        host = DailyTaskTest.openFromHome(main, "线索公海池");
        DefeatCustomerPoolFragment again = top(DefeatCustomerPoolFragment.class);
        waitFor(() -> names(again).contains("池客05"));
        assertFalse(names(again).contains("池客04"));
    }
}
