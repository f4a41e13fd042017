/*
 * Drives the announcement screens against the test backend: the category grid, the paged notice
 * list and the browser page a notice opens. The first test follows one user's categories into the
 * notice list. It scrolls to the last row of the first 20 to pull the second page, then checks
 * that tapping a notice starts the browser with the notice's id and the session token in its URL.
 * The second test reaches the market notices from the marketing centre and expects exactly one
 * notice there.
 */
package com.calratec.hshc.sales.ui.home.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.BrowserActivity;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.home.MarketingCenterFragment;
import com.selvenor.data.LoginManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1200dp")
public class AnnouncementTest extends ScreenSteps {

    @Test
    public void categoriesThenPagedNoticesOfTheDepartmentAndTheNoticePage() throws Exception {
        ContainerActivity a = open(loginAs("13800000001"), "/hswk/announcement_type_grid_fragment");
        View grid = top(a, AnnouncementTypeGridFragment.class).getView();
        waitFor(() -> find(grid, "公司公告") != null);
        // This user's grid has two categories, and the market category is not among them.
        assertEquals(2, ((RecyclerView) grid.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        assertNull(find(grid, "市场公告"));
        tap(grid, "公司公告");

        View list = top(a, AnnouncementListFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.rv_today_performance);
        waitFor(() -> find(list, "杭州分部年终冲刺安排") != null);
        // The first page holds 20 notices, and the second page is requested only when its last row
        // is reached.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolling to position 19, the last loaded row, is what starts the load of the next page.
        rv.scrollToPosition(19);
        // the second page: 23 notices for all plus 1 for the Hangzhou branch, none of Shanghai's
        waitFor(() -> rv.getAdapter().getItemCount() == 24);
        rv.scrollToPosition(0);
        tap(list, "杭州分部年终冲刺安排");
        BrowserActivity browser = next(a, BrowserActivity.class);
        // The expected URL is the backend base, then the notice path with id 30, then the token of
        // the current login, so a different login or notice changes it.
        assertEquals(backend.baseUrl() + "h5/notice?id=30&token=" + LoginManager.getLoginInfo().getToken(),
                shadowOf((WebView) browser.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        // The page text is the HTML the backend served for that URL, and it must carry the
        // notice's title as a heading.
        assertTrue(page(browser).contains("<h2>杭州分部年终冲刺安排</h2>"));
    }

    @Test
    public void marketNoticesFromTheMarketingCentre() {
        ContainerActivity a = open(loginAs("13800000003"), "/hswk/marketing_center_fragment");
        View center = top(a, MarketingCenterFragment.class).getView();
        // The marketing centre grid has two entries, and the market notices entry is one of them.
        assertEquals(2, ((RecyclerView) center.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        tap(center, "市场公告");
        View list = top(a, AnnouncementListFragment.class).getView();
        waitFor(() -> find(list, "双十二到店礼") != null);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_today_performance)).getAdapter().getItemCount());
    }
}
