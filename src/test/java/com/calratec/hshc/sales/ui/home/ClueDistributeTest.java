/*
 * Tests the store manager's clue distribution screens against the backend's stored state. It
 * covers picking pending clues and a customer manager, paging with the twenty-clue selection cap,
 * reassigning one clue with a typed reason, and releasing a manager's clues back to the store's
 * pending pool. Each test logs in as the same user and drives the screens through the ClueTest
 * helpers. It waits on the app's toasts, then checks the changed rows of the backend's clue
 * tables.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.selvenor.router.Router;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ClueDistributeTest extends ClueTest {

    @Test
    public void distributePendingClues() {
        ContainerActivity c = openHomeItem(loginAs("13800000003"), "待分配线索");
        RecyclerView rv = list(top(c), R.id.rv_will_distribute);
        // Pending counts store 101's clues in 门店待分配 for any manager; the list shows at most one
        // page of ten, e.g. 15 pending gives 10 rows.
        int pending = count("101", null, "门店待分配");
        assertEquals(Math.min(pending, 10), rows(rv));
        // Confirming with nothing checked is refused with a toast before any manager list opens.
        clickIn(top(c), R.id.right_text);
        waitToast("至少选择1条线索进行分配");
        TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertTrue("the name shows beside the check box", name.getWidth() > 0);
        // The first row's customer name is kept so that clue can be found in the backend once it
        // has left the list.
        String first = name.getText().toString();
        clickRow(rv, 0, R.id.rl_parent_select);
        clickRow(rv, 1, R.id.rl_parent_select);
        // Confirming with two rows checked opens the manager chooser, whose header counts the
        // selection.
        clickIn(top(c), R.id.right_text);
        RecyclerView managers = list(top(c), R.id.rv);
        assertEquals("选中待分配线索共计2条", ((TextView) managers.findViewById(R.id.tv_num_clue)).getText().toString());
        clickIn(top(c), R.id.right_text);
        waitToast("请选择一位客户经理");
        clickRow(managers, 2, R.id.rl_manager);
        clickIn(top(c), R.id.right_text);
        // The confirm dialog must be accepted before the clues are assigned.
        dialogClick(R.id.tv_confirm_confirm);
        waitToast("分配线索成功");
        // The list reloads without the two assigned clues, again capped at ten rows.
        waitFor(() -> rows(rv) == Math.min(pending - 2, 10));
        assertEquals(pending - 2, count("101", null, "门店待分配"));
        JSONObject moved = null;
        // Finds the first row's clue by customer name among the stored clues; if names repeat, the
        // last match wins.
        for (JSONObject r : backend.state().table("clues")) {
            if (first.equals(r.getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO").getString("customerName"))) {
                moved = lead(r);
            }
        }
        assertEquals("李娜", moved.getString("saleName"));
        // An assigned clue moves from 门店待分配 to 待跟进.
        assertEquals("待跟进", moved.getString("leadsStatusName"));
    }

    @Test
    public void pagesAndSelectsAtMostTwenty() {
        List<JSONObject> clues = backend.state().table("clues");
        JSONObject seed = clues.stream().filter(r -> r.getIntValue("id") == 5006).findFirst().get();
        // Copies clue 5006 until store 101 has 22 pending clues, enough for paging and for more
        // than 20 checkable rows. The loop adds 22 minus the current count, e.g. 7 copies when 15
        // are pending. Each copy has id 9000 + i and an empty saleId.
        for (int i = count("101", null, "门店待分配"); i < 22; i++) {
            JSONObject r = JSONObject.parseObject(seed.toJSONString());
            r.put("id", 9000 + i);
            lead(r).put("leadsStatusName", "门店待分配");
            lead(r).put("saleId", "");
            clues.add(r);
        }
        // The finally block removes every copy by its id range, so the shared clue table is
        // restored even when a step fails.
        try {
            pageAndSelect();
        } finally {
            clues.removeIf(r -> r.getIntValue("id") >= 9000 && r.getIntValue("id") < 9100);
        }
    }

    private void pageAndSelect() {
        ContainerActivity c = openHomeItem(loginAs("13800000003"), "待分配线索");
        RecyclerView rv = list(top(c), R.id.rv_will_distribute);
        int pending = count("101", null, "门店待分配");
        // Scrolling to the last loaded row asks for the next page, and each pass waits for the row
        // count to grow until every pending clue is loaded.
        while (rows(rv) < pending) {
            int n = rows(rv);
            rv.scrollToPosition(n - 1);
            waitFor(() -> rows(rv) > n);
        }
        // Twenty checks are accepted, and the twenty-first is refused with the cap toast.
        for (int i = 0; i < 20; i++) {
            clickRow(rv, i, R.id.rl_parent_select);
        }
        clickRow(rv, 20, R.id.rl_parent_select);
        waitToast("每次最多分配20条线索");
        android.support.v7.widget.Toolbar bar = top(c).findViewById(R.id.toolbar_common);
        // The toolbar's back button is found by type as an ImageButton child; clicking it must ask
        // whether to go back.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertEquals("是否返回?", ((TextView) dialogWith(R.id.tv_confirm_content).findViewById(R.id.tv_confirm_content)).getText().toString());
    }

    @Test
    public void redistributeNeedsReason() {
        MainActivity main = loginAs("13800000003");
        // Opens the chooser directly by route with a reassignment bundle: single choice, style 1,
        // the redistribute flag and the one clue id 5005.
        Bundle b = new Bundle();
        b.putBoolean("isSingleChoose", true);
        b.putInt("chooseManagerStyle", 1);
        b.putBoolean("isDistributeAgin", true);
        b.putStringArrayList("leadIdList", new ArrayList<>(java.util.Collections.singletonList("5005")));
        Router.route2Container("/hswk/choose_customer_manager_fragment", b);
        ContainerActivity c = next(main, ContainerActivity.class);
        RecyclerView managers = list(top(c), R.id.rv);
        assertEquals("选中待分配线索共计1条", ((TextView) managers.findViewById(R.id.tv_num_clue)).getText().toString());
        clickRow(managers, 1, R.id.rl_manager);
        clickIn(top(c), R.id.right_text);
        ((EditText) dialogWith(R.id.et_reason).findViewById(R.id.et_reason)).setText("换人");
        dialogClick(R.id.tv_confirm);
        waitToast("原因不能少于5个字");
        ((EditText) dialogWith(R.id.et_reason).findViewById(R.id.et_reason)).setText("客户要求更换客户经理");
        dialogClick(R.id.tv_confirm);
        waitToast("分配线索成功");
        // A successful save closes the reason dialog.
        assertNull(findDialogWith(R.id.et_reason));
        JSONObject d = lead(backend.state().table("clues").stream().filter(r -> r.getIntValue("id") == 5005).findFirst().get());
        // Clue 5005 now belongs to manager 1001, picked at row 1, and the newest distribution log
        // entry carries the typed reason.
        assertEquals("1001", d.getString("saleId"));
        List<JSONObject> log = backend.state().table("clueDistributions");
        assertEquals("客户要求更换客户经理", log.get(log.size() - 1).getString("remark"));
    }

    @Test
    public void releaseManagersClues() {
        ContainerActivity c = openHomeItem(loginAs("13800000003"), "线索释放");
        RecyclerView managers = list(top(c), R.id.rv);
        // The release screen lists the store's two managers.
        assertEquals(2, rows(managers));
        clickIn(top(c), R.id.right_text);
        waitToast("请选择一位客户经理");
        clickRow(managers, 0, R.id.rl_manager);
        clickIn(top(c), R.id.right_text);
        dialogClick(R.id.tv_confirm_confirm);
        EditText reason = dialogWith(R.id.et_reason).findViewById(R.id.et_reason);
        // An empty reason and a two-character reason each get their own toast.
        dialogClick(R.id.tv_confirm);
        waitToast("请输入原因");
        reason.setText("调岗");
        dialogClick(R.id.tv_confirm);
        waitToast("至少输入5个字符");
        // Counts are taken just before the release: manager 1001's 待跟进 and 跟进中 clues, and the
        // store's pending pool.
        int following = count("101", "1001", "待跟进", "跟进中");
        int pending = count("101", null, "门店待分配");
        reason.setText("客户经理张伟调岗");
        dialogClick(R.id.tv_confirm);
        // The success toast depends on whether the manager held any releasable clues.
        waitToast(following > 0 ? "释放成功" : "客户经理张伟名下没有可释放的线索");
        assertNull(findDialogWith(R.id.et_reason));
        // Released clues leave the manager and join the pool, so the pool grows by exactly the
        // following count, e.g. 3 following plus 5 pending gives 8.
        assertEquals(0, count("101", "1001", "待跟进", "跟进中"));
        assertEquals(pending + following, count("101", null, "门店待分配"));
    }
}
