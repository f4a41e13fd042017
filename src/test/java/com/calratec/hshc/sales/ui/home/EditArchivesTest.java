/*
 * Pushes the customer archive editor and the buy-car intention editor by their routes onto a
 * clue's detail screen. It then walks each editor through its validation toasts and a successful
 * save and checks the stored clue data. Further passes save a second record, then check the
 * refusals for an unknown customer id and for a clue the user does not own.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.ClueTest;

import org.junit.Test;

import me.yokeyword.fragmentation.SupportFragment;

/** The customer archive and buy-car intention editors, opened by their routes over a clue's detail. */
public class EditArchivesTest extends ClueTest {

    @Test
    public void editClientArchives() {
        keep(5002, 5004);
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        // The archive editor is keyed by the customer id 2002, while the buy-car editor below is
        // keyed by the clue id.
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_client_archives_fragment").withInt("id", 2002).navigation());
        EditClientArchivesFragment f = top(EditClientArchivesFragment.class);
        // Tapping save runs validation first: an empty name and a one-character name each get
        // their own toast, so a name must have 2 to 5 characters.
        tap(f, R.id.tv_store);
        waitForToast("请输入姓名!");
        type(f, R.id.et_client_name, "林");
        tap(f, R.id.tv_store);
        waitForToast("客户姓名范围2~5个字");
        type(f, R.id.et_client_name, "林芳华");
        type(f, R.id.et_client_wechat, "wx-lfh");
        // The sex is picked from a chooser and shows in its field before saving.
        tap(f, R.id.tv_sex);
        tapText("男");
        assertEquals("男", text(f, R.id.tv_sex).getText().toString());
        tap(f, R.id.tv_store);
        waitForToast("编辑成功！");
        // After the save, the stored name, sex and WeChat id match what was typed.
        JSONObject p = phone(5002);
        assertEquals("林芳华", p.getString("customerName"));
        assertEquals("男", p.getString("sex"));
        assertEquals("wx-lfh", p.getString("wechatNo"));
        gone(f);

        // Customer 2004 saves with only a new name typed, so the other fields are not required.
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_client_archives_fragment").withInt("id", 2004).navigation());
        EditClientArchivesFragment other = top(EditClientArchivesFragment.class);
        type(other, R.id.et_client_name, "赵静静");
        tap(other, R.id.tv_store);
        waitForToast("编辑成功！");
        gone(other);
        // Id 2999 passes the form's checks, but the save is refused because no such customer
        // exists.
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_client_archives_fragment").withInt("id", 2999).navigation());
        EditClientArchivesFragment none = top(EditClientArchivesFragment.class);
        type(none, R.id.et_client_name, "无此人");
        tap(none, R.id.tv_store);
        waitForToast("客户不存在");
    }

    @Test
    public void editBuyCarWill() {
        keep(5002);
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_buy_car_will_fragment").withInt("clientBuyCarId", 5002).navigation());
        EditBuyCarWillFragment f = top(EditBuyCarWillFragment.class);
        // Commit checks the down payment budget before the intended model, so each missing field
        // gets its own toast in that order.
        tap(f, R.id.tv_commit);
        waitForToast("请输入首付预算");
        type(f, R.id.et_car_pre_budget, "50000");
        type(f, R.id.et_car_bear_budget, "4000");
        tap(f, R.id.tv_commit);
        waitForToast("请选择意向车型");
        // Choosing a brand, series and model and then tapping 保存 returns to the editor, whose
        // field shows the count of chosen cars, 1辆.
        tap(f, R.id.tv_like_car_style);
        tapShown("大众");
        tapShown("朗逸");
        tapShown("2023款 1.5L 自动满逸版");
        tapShown("保存");
        waitFor(() -> "1辆".equals(text(f, R.id.tv_like_car_style).getText().toString()));
        tap(f, R.id.tv_like_car);
        tapShown("MPV");
        tap(f, R.id.tv_speed_box);
        tapShown("手动挡");
        // The car budget must lie between 1 and 99: 100 is refused and 12 is accepted.
        type(f, R.id.et_car_budget, "100");
        tap(f, R.id.tv_commit);
        waitForToast("整车预算必须在1~99之间!");
        type(f, R.id.et_car_budget, "12");
        tap(f, R.id.tv_commit);
        waitForToast("编辑购车意向成功！");
        JSONObject b = clue(5002).getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention");
        assertEquals("MPV", b.getString("carPreference"));
        assertEquals("手动挡", b.getString("gearBox"));
        assertEquals(50000, b.getIntValue("downPaymentBudget"));
        // The typed 12 is stored as 120000, so the field's unit is ten thousand.
        assertEquals("120000", b.getString("carBudget"));
        assertEquals("朗逸", b.getJSONArray("intentionCarDTOList").getJSONObject(0).getString("intentionalSeriesName"));
        gone(f);

        // Clue 5004 passes the form's checks with zero budgets, but the commit is refused because
        // the clue is not under the logged-in user.
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_buy_car_will_fragment").withInt("clientBuyCarId", 5004).navigation());
        EditBuyCarWillFragment other = top(EditBuyCarWillFragment.class);
        type(other, R.id.et_car_pre_budget, "0");
        type(other, R.id.et_car_bear_budget, "0");
        tap(other, R.id.tv_like_car_style);
        tapShown("大众");
        tapShown("朗逸");
        tapShown("2023款 1.5L 自动满逸版");
        tapShown("保存");
        waitFor(() -> "1辆".equals(text(other, R.id.tv_like_car_style).getText().toString()));
        tap(other, R.id.tv_commit);
        waitForToast("不是您名下的线索");
    }

    /** Taps the text once a reply has shown it. */
    private void tapShown(String s) {
        // Retries until the tap succeeds. Each try asks for a fresh layout so newly loaded rows
        // get views, and an AssertionError from the tap counts as not yet shown.
        waitFor(() -> {
            host.getWindow().getDecorView().requestLayout();
            try {
                tapText(s);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
    }
}
