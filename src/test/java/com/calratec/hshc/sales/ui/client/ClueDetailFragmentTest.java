/*
 * Tests the older clue detail screen, opened through its container route with the bundle it
 * expects, plus the search page and card-use notes started from it. openOld logs in, fills a
 * transfer object from the backend's lead record and routes. Each test then waits for backend data
 * to show before asserting. The subscriber method on this class captures the event the search page
 * posts.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.selvenor.event.MessageItem;
import com.selvenor.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import me.yokeyword.fragmentation.SupportFragment;

/** The old clue detail, the search page and the card use notes, opened by their routes. */
public class ClueDetailFragmentTest extends ClueTest {
    /**
     * Set by onSearch when the search page posts; it changes only while this test is registered on
     * the default bus.
     */
    private MessageItem searched;

    /** Opens /hswk/clue_detail_fragment with the bundle its initWidget reads. */
    protected ClueDetailFragment openOld(String account, int id, boolean defeat) {
        main = loginAs(account);
        ClueDetailFragment.ClueDetailTransData t = new ClueDetailFragment.ClueDetailTransData();
        t.setId(id);
        // For an id missing from the backend the status is empty and no fragment is awaited, so
        // the caller gets null and checks the not-found toast instead.
        t.setClueStatus(lead(id) == null ? "" : lead(id).getString("leadsStatusName"));
        t.setDefeatName("张伟");
        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putSerializable("transData", t);
        b.putBoolean("isDefeat", defeat);
        Router.route2Container("/hswk/clue_detail_fragment", b);
        host = next(main, ContainerActivity.class);
        return lead(id) == null ? null : top(ClueDetailFragment.class);
    }

    @Test
    public void showsStoredClue() {
        ClueDetailFragment f = openOld("13800000001", 5002, false);
        waitFor(() -> "林芳".equals(text(f, R.id.tv_clue_detail_customer_name).getText().toString()));
        assertEquals("线索详情", text(f, R.id.base_activity_title).getText().toString());
        assertEquals("女士", text(f, R.id.tv_clue_detail_gender).getText().toString());
        assertEquals("13900000002", text(f, R.id.tv_clue_detail_mobile_number).getText().toString());
        assertEquals(lead(5002).getString("leadCode"), text(f, R.id.tv_clue_detail_clue_number).getText().toString());
        assertEquals("跟进中", text(f, R.id.tv_clue_detail_clue_state).getText().toString());
        assertEquals("30000元", text(f, R.id.tv_clue_detail_downpayment_budget).getText().toString());
        assertEquals("15万元", text(f, R.id.tv_clue_detail_whole_budget).getText().toString());
        assertEquals("比亚迪-宋PLUS-2023款 DM-i 110KM 旗舰型", text(f, R.id.tv_clue_detail_like_brand1).getText().toString());
        assertEquals(View.GONE, f.getView().findViewById(R.id.tv_clue_detail_like_brand_container2).getVisibility());
        assertEquals("杭州西湖店", text(f, R.id.tv_clue_detail_section_belong).getText().toString());
        assertEquals("浙江省杭州市西湖区", text(f, R.id.tv_clue_detail_city).getText().toString());
        // Each follow-record list holds one row; the folded one becomes visible only after the
        // arrow tap.
        assertEquals(1, ((ViewGroup) f.getView().findViewById(R.id.ll_defeat_detail_follow_record_first)).getChildCount());
        assertEquals(1, ((ViewGroup) f.getView().findViewById(R.id.ll_defeat_detail_follow_record_fold)).getChildCount());
        tap(f, R.id.iv_defeat_detail_arrow_follow_record);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_defeat_detail_follow_record_fold).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.iv_defeat_detail_edit_buy_will).getVisibility());

        // An unknown id must give the not-found toast and close the host.
        openOld("13800000001", 9999, false);
        waitForToast("线索不存在");
        waitFor(() -> host.isFinishing());
    }

    @Test
    public void activatesDefeatedClue() {
        // The snapshot lets restoreClues undo the activation, which writes to the backend shared
        // with the other tests.
        keep(5009);
        ClueDetailFragment f = openOld("13800000001", 5009, true);
        waitFor(() -> "郑强".equals(text(f, R.id.tv_clue_detail_customer_name).getText().toString()));
        assertEquals("战败线索详情", text(f, R.id.base_activity_title).getText().toString());
        assertEquals("张伟", text(f, R.id.tv_defeat_clue_defeater).getText().toString());
        tap(f, R.id.btn_activate);
        waitForToast("激活战败线索成功");
        // The backend record changes before the screen does, so the label is waited for on its
        // own; the activate button is hidden afterwards.
        assertEquals("待跟进", lead(5009).getString("leadsStatusName"));
        waitFor(() -> "待跟进".equals(text(f, R.id.tv_clue_detail_clue_state).getText().toString()));
        assertEquals(View.GONE, f.getView().findViewById(R.id.btn_activate).getVisibility());
    }

    @Test
    public void searchPageAndCardNotes() {
        ClueDetailFragment f = openOld("13800000003", 5006, false);
        assertEquals("分配", text(f, R.id.tv_distribute).getText().toString());
        // Registers so that onSearch receives the posted event, and unregisters before the card
        // page opens.
        EventBus.getDefault().register(this);
        // The search page is built through ARouter with from and currentIndex extras; the from
        // value 31 must come back unchanged in the event.
        f.start((SupportFragment) ARouter.getInstance().build("/hswk/search_fragment").withInt("from", 31).withInt("currentIndex", 2).navigation());
        SearchFragment s = top(SearchFragment.class);
        tap(s, R.id.tv_search);
        waitForToast("查询条件不能为空");
        // The query has outer and inner spaces, yet the posted content is the name without any of
        // them, and the page removes itself after posting.
        type(s, R.id.et_search, " 林 芳 ");
        assertEquals(View.VISIBLE, s.getView().findViewById(R.id.iv_text_clear).getVisibility());
        tap(s, R.id.tv_search);
        gone(s);
        assertEquals("林芳", searched.getContent());
        assertEquals(31, searched.getFrom());
        EventBus.getDefault().unregister(this);

        f.start(new CardUseCaseFragment());
        CardUseCaseFragment card = top(CardUseCaseFragment.class);
        assertNotNull(findText(card.getView(), "卡券使用说明"));
    }

    /**
     * EventBus calls this on the posting thread; only the latest event is kept.
     */
    @Subscribe
    public void onSearch(MessageItem item) {
        searched = item;
    }
}
