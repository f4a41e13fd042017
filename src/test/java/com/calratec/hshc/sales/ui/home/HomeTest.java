/*
 * Tests the home screen after login: the ad banner's turning and links, and its placeholder when
 * the list is empty. It also checks the function grid each role gets, where every grid item leads,
 * and the count badges with their request throttle. Launched intents are read from the shadowed
 * application or activity, and the browser extra is parsed as BrowserInfo. The grid's data is read
 * through its adapter. Tests that edit the backend's shared tables restore them in finally blocks.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.HomeFunctionsAdapter;
import com.calratec.hshc.sales.ui.MainActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.NavItem;
import com.selvenor.http.ApiConfig;
import com.selvenor.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends ScreenSteps {

    /**
     * Starts through the application context and through the activity are queued apart. The
     * application's queue is read first, and the activity's only when that one is empty; null
     * means nothing was started.
     */
    public static Intent started(Activity from) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(from).getNextStartedActivity();
    }

    /**
     * Asserts the intent targets BrowserActivity, then parses its info extra, a JSON string, into
     * a BrowserInfo.
     */
    public static BrowserInfo browserInfo(Intent i) {
        assertEquals("com.calratec.hshc.sales.ui.BrowserActivity", i.getComponent().getClassName());
        return JSON.parseObject(i.getStringExtra("info"), BrowserInfo.class);
    }

    static HomeFunctionsAdapter grid(MainActivity main) {
        return (HomeFunctionsAdapter) ((RecyclerView) main.findViewById(R.id.rv_home_grid)).getAdapter();
    }

    public static List<String> labels(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (NavItem item : grid(main).getData()) {
            out.add(item.getText());
        }
        return out;
    }

    /**
     * Scrolls first and idles the main looper so the position has a bound view holder; an
     * off-screen position would have none.
     */
    static View gridItem(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_home_grid);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerTurnsAndOpensItsLink() {
        MainActivity main = loginAs("13800000001");
        ConvenientBanner banner = main.findViewById(R.id.convenientBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertFalse("no call fills the summary counts", main.findViewById(R.id.tv_home_follow).isShown());
        // The seeded banner list gives two pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(banner.isTurning());
        // Four seconds of looper time move the turning banner by one page, from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        // Each page's click opens the browser with that banner's title and share flag. The first
        // page's URL lies under the backend's files/ad/ path.
        pager.getChildAt(0).performClick();
        BrowserInfo plain = browserInfo(started(main));
        assertEquals("新车上市", plain.getTitle());
        assertFalse(plain.isNeedShare());
        assertTrue(plain.getUrl().startsWith(backend.baseUrl() + "files/ad/"));
        pager.getChildAt(1).performClick();
        BrowserInfo shared = browserInfo(started(main));
        assertEquals("经纪人招募", shared.getTitle());
        assertTrue(shared.isNeedShare());
    }

    @Test
    public void emptyBannerListShowsPlaceholder() {
        // Empties the banner list in the shared app state for this test only; the finally block
        // puts the saved array back.
        JSONArray banners = backend.state().app.getJSONArray("homeBanners");
        backend.state().app.put("homeBanners", new JSONArray());
        try {
            MainActivity main = loginAs("13800000001");
            ConvenientBanner banner = main.findViewById(R.id.convenientBanner);
            ViewPager pager = (ViewPager) banner.getChildAt(0);
            waitFor(() -> pager.getAdapter() != null);
            // With no banners the pager still holds one placeholder page, which does not turn and
            // whose click starts nothing.
            assertEquals(1, pager.getAdapter().getCount());
            assertFalse(banner.isTurning());
            pager.getChildAt(0).performClick();
            assertNull(started(main));
        } finally {
            backend.state().app.put("homeBanners", banners);
        }
    }

    /** Each role's grid, in its order, and where each item leads: a container route, or an activity. */
    @Test
    public void gridOfEachRoleReachesItsRoutes() {
        // Marks grid items that open the browser activity rather than a container route.
        String vehicle = "BrowserActivity";
        // Each row is a login phone followed by label and target pairs. A target starting with /
        // is a container route, and any other target is the simple name of an activity class.
        Object[][] roles = {
                {"13800000001", "每日任务", "/hswk/daily_task_fragment", "添加线索", "/hswk/fragment_check_phone_number",
                        "天猫扫码购", "/hswk/generate_qrcode_fragment", "租赁计算器", "/hswk/finance_calculator_fragment",
                        "线索公海池", "/hswk/defeat_customer_pool_fragment", "视频面签", "InterviewListActivity",
                        "营销中心", "/hswk/marketing_center_fragment", "优惠申请", "/hswk/customer_manager_request",
                        "产品报价", "/hswk/car_brand_barn_fragment", "公告", "/hswk/announcement_type_grid_fragment"},
                {"13800000006", "车源供应", vehicle, "公告", "/hswk/announcement_type_grid_fragment"},
                {"13800000004", "报表看板", "/hswk/statement_first_list_fragment", "营销中心", "/hswk/marketing_center_fragment",
                        "租赁计算器", "/hswk/finance_calculator_fragment", "公告", "/hswk/announcement_type_grid_fragment"},
                {"13800000003", "待分配线索", "/hswk/will_distribute_fragment", "线索释放", "/hswk/choose_customer_manager_fragment",
                        "优惠审批", "/hswk/customer_manager_request", "报表看板", "/hswk/statement_first_list_fragment",
                        "线索公海池", "/hswk/defeat_customer_pool_fragment", "租赁计算器", "/hswk/finance_calculator_fragment",
                        "营销中心", "/hswk/marketing_center_fragment", "公告", "/hswk/announcement_type_grid_fragment"},
                {"13800000005", "优惠审批", "/hswk/customer_manager_request", "营销中心", "/hswk/marketing_center_fragment",
                        "租赁计算器", "/hswk/finance_calculator_fragment", "公告", "/hswk/announcement_type_grid_fragment"},
                {"13800000007", "资产盘点", "/hswk/check_inventory_fragment", "公告", "/hswk/announcement_type_grid_fragment"},
        };
        for (Object[] role : roles) {
            MainActivity main = loginAs((String) role[0]);
            List<String> expected = new ArrayList<>();
            // Labels sit at odd indexes, so stepping by 2 from 1 collects them in grid order.
            for (int i = 1; i < role.length; i += 2) {
                expected.add((String) role[i]);
            }
            assertEquals(expected, labels(main));
            for (int p = 0; p < expected.size(); p++) {
                // Item p's target sits right after its label, at 2 + 2p; e.g. p = 1 reads index 4.
                String target = (String) role[2 + 2 * p];
                gridItem(main, p).performClick();
                Intent i = started(main);
                // Container routes travel in the routerPath extra, while activity targets are
                // matched by class-name suffix.
                if (target.startsWith("/")) {
                    assertEquals("com.calratec.hshc.sales.ui.ContainerActivity", i.getComponent().getClassName());
                    assertEquals(target, i.getStringExtra("routerPath"));
                } else {
                    assertTrue(i.getComponent().getClassName().endsWith("." + target));
                }
                // Some items also pass a bundle. Release sets chooseManagerStyle to 2. Items
                // starting with 优惠 carry the title 我的申请 for 优惠申请 and 审批 otherwise. The vehicle
                // item's URL carries the login token and id 1006.
                if ("线索释放".equals(expected.get(p))) {
                    assertEquals(2, i.getBundleExtra("bundle").getInt("chooseManagerStyle"));
                } else if (expected.get(p).startsWith("优惠")) {
                    assertEquals("优惠申请".equals(expected.get(p)) ? "我的申请" : "审批", i.getBundleExtra("bundle").getString("title"));
                } else if (target.equals(vehicle)) {
                    assertEquals(ApiConfig.VEHICLE_SUPPLY_URL + "?token=" + LoginManager.getLoginInfo().getToken() + "&id=1006",
                            browserInfo(i).getUrl());
                }
            }
            // Only the two logins with clue screens get the clue tab selected. For every other
            // login, the clue and order tabs each toast that the role lacks the right.
            boolean clues = "13800000001".equals(role[0]) || "13800000003".equals(role[0]);
            click(main, R.id.btn_client);
            assertEquals(clues, main.findViewById(R.id.btn_client).isSelected());
            if (!clues) {
                assertEquals("此角色暂无线索管理权限", toast());
                click(main, R.id.btn_order);
                assertEquals("此角色暂无订单管理权限", toast());
            }
            main.finish();
        }
    }

    /**
     * Counts store 101's clues by the raw status code 5 rather than by the status name.
     */
    static int pendingOfStore101() {
        int n = 0;
        for (JSONObject r : backend.state().table("clues")) {
            JSONObject d = r.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
            n += "5".equals(d.getString("leadsStatus")) && "101".equals(d.getString("shopId")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void storeManagerSeesBadgeCountsThrottled() {
        int pending = pendingOfStore101();
        MainActivity main = loginAs("13800000003");
        // The first grid item is the pending clue entry, and its badge count must equal the
        // backend's.
        waitFor(() -> grid(main).getData().get(0).getCount() == pending);
        TextView badge = gridItem(main, 0).findViewById(R.id.tv_icon_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(pending), badge.getText().toString());
        int release = 0;
        while (!"线索释放".equals(grid(main).getData().get(release).getText())) {
            release++;
        }
        // The release item shows no badge.
        assertEquals(View.GONE, gridItem(main, release).findViewById(R.id.tv_icon_count).getVisibility());

        // Adds a deep copy of the first clue as one more pending clue of store 101; the finally
        // block removes it again.
        JSONObject extra = JSON.parseObject(JSON.toJSONString(backend.state().table("clues").get(0)));
        extra.put("id", 99001);
        extra.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail").put("leadsStatus", "5");
        extra.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail").put("shopId", "101");
        backend.state().table("clues").add(extra);
        try {
            // Leaving the home tab and coming back inside the throttle window keeps the old count
            // even after two more seconds, because no new count arrives.
            click(main, R.id.btn_mine);
            click(main, R.id.btn_home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(pending, grid(main).getData().get(0).getCount());
            // 25 s on: the wall clock the throttle reads does not follow the looper's.
            AppPrefs.saveLongData(main, "lastCountRequestMills", AppPrefs.getLongData(main, "lastCountRequestMills", 0L) - 25000);
            // With the stored request time moved back, the next return to the home tab fetches
            // again, and the badge reaches pending + 1.
            click(main, R.id.btn_mine);
            click(main, R.id.btn_home);
            waitFor(() -> grid(main).getData().get(0).getCount() == pending + 1);
        } finally {
            backend.state().table("clues").remove(extra);
        }
    }

    @Test
    public void branchHeadSeesApplicationsWaitingAtHisNode() {
        List<JSONObject> apps = backend.state().table("couponApplications");
        List<Long> scope = backend.state().deptScope(10);
        // The expected badge counts the seeded applications in state 1 at node 2 whose department
        // lies in department 10's scope, plus the one added below.
        int waiting = 1 + (int) apps.stream().filter(a -> a.getIntValue("state") == 1 && a.getIntValue("node") == 2
                && scope.contains(a.getLong("deptId"))).count();
        JSONObject app = JSON.parseObject("{\"id\":99002,\"deptId\":102,\"state\":1,\"node\":2}");
        apps.add(app);
        try {
            MainActivity main = loginAs("13800000005");
            // For this role, 优惠审批 is the first grid item, and its badge text shows the waiting
            // count.
            assertEquals("优惠审批", labels(main).get(0));
            waitFor(() -> grid(main).getData().get(0).getCount() == waiting);
            assertEquals(String.valueOf(waiting), ((TextView) gridItem(main, 0).findViewById(R.id.tv_icon_count)).getText().toString());
        } finally {
            apps.remove(app);
        }
    }
}
