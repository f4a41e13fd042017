/*
 * Robolectric test of the report screens for one account. The first list shows only that role's
 * report groups, and the second list opens a report page. That page loads in BrowserActivity in
 * landscape, and its HTML comes from the test backend.
 */
package com.calratec.hshc.sales.ui.home.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.BrowserActivity;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1200dp")
public class StatementTest extends ScreenSteps {

    @Test
    public void reportGroupsOfTheRoleThenAReportPage() throws Exception {
        ContainerActivity a = open(loginAs("13800000004"), "/hswk/statement_first_list_fragment");
        View first = top(a, StatementFirstListFragment.class).getView();
        waitFor(() -> find(first, "分部报表") != null);
        // This role sees two groups, and the store report group is not among them.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        assertNull(find(first, "门店报表"));
        tap(first, "分部报表");

        View second = top(a, StatementSecondListFragment.class).getView();
        // An entry with no page only shows a toast and stays on the list.
        tap(second, "暂无页面");
        assertEquals("此报表暂无详情", toast());
        tap(second, "分部汇总");
        BrowserActivity browser = next(a, BrowserActivity.class);
        // The page URL is the backend base URL plus the report's code as a query parameter.
        assertEquals(backend.baseUrl() + "h5/statement?code=branch_total",
                shadowOf((WebView) browser.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        // page reads the HTML that was loaded; it must hold the branch heading and a store cell.
        String html = page(browser);
        assertTrue(html, html.contains("<p>杭州分部 近30天</p>") && html.contains("<td>杭州滨江店</td>"));
    }
}
