/*
 * Exercises the car brand screens against the test backend. These are the recommended list behind
 * the more entry, a brand's model list, the model detail with its finance schemes and stock, and
 * the recalculation screen that hands a choice back to the fragment that started it for a result.
 * One test wraps the backend's handler to trim the recommended list; another opens the model list
 * without a brand and expects the server's message as a toast. The nested Host fragment only
 * starts the recalculation for a result and keeps the bundle it gets back.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Backend;
import me.yokeyword.fragmentation.SupportFragment;

@Config(qualifiers = "h1200dp")
public class ProductQuoteTest extends ScreenSteps {

    @Test
    public void brandsRecommendedCarsModelsAndDetail() {
        MainActivity main = loginAs("13800000001");
        ContainerActivity a = open(main, "/hswk/car_brand_barn_fragment");
        View root = top(a, CarBrandBarnFragment.class).getView();
        tap(root, "更多");
        RecommendModelListFragment more = top(a, RecommendModelListFragment.class);
        assertEquals(7, ((android.support.v7.widget.RecyclerView) more.getView().findViewById(R.id.rv_common)).getAdapter().getItemCount());
        // Going back pops the recommended list, so the brand screen is on top again before a brand
        // is tapped.
        a.onBackPressed();

        tap(top(a, CarBrandBarnFragment.class).getView(), "比亚迪");
        View models = top(a, AllCarStyleListFragment.class).getView();
        waitFor(() -> find(models, "在售车型") != null);
        assertNotNull(find(models, "主推车型"));
        assertNotNull(find(models, "指导价:14.98万元"));
        tap(models, "2023款 EV 510KM 卓越型");

        View detail = top(a, CarDetailFragment.class).getView();
        // The detail arrives asynchronously, so the name is polled until it is non-empty before
        // any field is compared.
        waitFor(() -> !text(detail, R.id.tv_car_detail_name).isEmpty());
        assertEquals("比亚迪 秦PLUS 2023款 EV 510KM 卓越型", text(detail, R.id.tv_car_detail_name));
        assertEquals("指导价:14.98万元", text(detail, R.id.tv_car_detail_price));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_car_detail_tag).getVisibility());
        // Only the first line of the schemes text is compared; any further lines after the first
        // newline are not checked.
        assertEquals("首付比例20%  首付30000元  月供2359元  36期  尾款45000元", text(detail, R.id.tv_car_detail_schemes).split("\n")[0]);
        assertEquals("暂无库存信息", text(detail, R.id.tv_car_detail_stock));

        a.onBackPressed();
        // The second model carries a tag and stock data: its tag is visible and each stock entry
        // sits on its own line, unlike the first model's empty-stock text.
        tap(top(a, AllCarStyleListFragment.class).getView(), "2023款 DM-i 55KM 领先型");
        View pushed = top(a, CarDetailFragment.class).getView();
        waitFor(() -> !text(pushed, R.id.tv_car_detail_stock).isEmpty());
        assertEquals(View.VISIBLE, pushed.findViewById(R.id.tv_car_detail_tag).getVisibility());
        assertEquals("珠光白  紧张\n烈焰红  充足", text(pushed, R.id.tv_car_detail_stock));
    }

    @Test
    public void fewerThanSixRecommendedCarsStillShow() {
        // The default handler is kept so the override can build on its real response rather than
        // invent one.
        Backend.Handler all = backend.handler("wk/QueryBaseCars");
        backend.on("wk/QueryBaseCars", c -> {
            JSONObject r = (JSONObject) all.handle(c);
            JSONArray cars = r.getJSONArray("mainPushCarsList");
            // Removing index 3 repeatedly trims the list to its first three cars, so seven cars
            // take four removals; a list of three or fewer passes through unchanged.
            while (cars.size() > 3) {
                cars.remove(3);
            }
            return r;
        });
        ContainerActivity a = open(loginAs("13800000001"), "/hswk/car_brand_barn_fragment");
        tap(top(a, CarBrandBarnFragment.class).getView(), "更多");
        RecommendModelListFragment more = top(a, RecommendModelListFragment.class);
        assertEquals(3, ((android.support.v7.widget.RecyclerView) more.getView().findViewById(R.id.rv_common)).getAdapter().getItemCount());
    }

    @Test
    public void modelListWithoutBrandShowsServerMessage() {
        MainActivity main = loginAs("13800000001");
        open(main, "/hswk/all_car_style_list_fragment");
        waitForToastText("品牌不能为空");
    }

    @Test
    public void calculateAgainHandsItsChoiceBack() {
        MainActivity main = loginAs("13800000001");
        ContainerActivity a = open(main, "/hswk/car_brand_barn_fragment");
        Host host = new Host();
        top(a, CarBrandBarnFragment.class).start(host);
        // Request code 3 is the only one Host keeps, so starting with any other code would leave
        // Host.result null.
        host.startForResult((SupportFragment) com.selvenor.router.Router.route2Fragment("/hswk/calculate_money_again_fragment"), 3);
        View again = top(a, CalculateMoneyAgainFragment.class).getView();
        tap(again, R.id.tv_pay_times);
        tap(dialog(), "48期");
        tap(again, R.id.tv_commit);
        // Requiring Host on top again checks that the recalculation screen has closed before its
        // result is read.
        top(a, Host.class);
        assertEquals("48期", host.result.getString("payTimes"));
        // The added down-payment percentage was never touched, so the value returned for it is its
        // initial one.
        assertEquals("0%", host.result.getString("addPrePercent"));
    }

    /**
     * Minimal fragment with an empty frame as its view; it exists to start a fragment for a result
     * and hold what comes back.
     */
    public static class Host extends SupportFragment {
        Bundle result;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            return new android.widget.FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // The bundle is kept only for request code 3 together with result code 0; any other
            // pair sets the result to null.
            result = requestCode == 3 && resultCode == 0 ? data : null;
        }
    }
}
