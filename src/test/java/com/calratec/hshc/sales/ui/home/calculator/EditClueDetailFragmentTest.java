/*
 * Opens the clue editor by its route on top of a clue's detail, picks a consult style and a market
 * activity from lists that backend replies fill, saves, and checks the codes stored for the clue.
 * It then opens the editor for a second clue and expects saving to be refused with an ownership
 * message. Opening clues, reading leads and waiting on toasts come from ClueTest.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.ClueTest;

import org.junit.Test;

import me.yokeyword.fragmentation.SupportFragment;

/** Edits a clue's consult style and market activity, opened by its route over the clue's detail. */
public class EditClueDetailFragmentTest extends ClueTest {

    @Test
    public void editConsultStyleAndActivity() {
        keep(5002);
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_clue_detail_fragment").withInt("editClueId", 5002).navigation());
        EditClueDetailFragment f = top(EditClueDetailFragment.class);
        tap(f, R.id.tv_ask_style);
        tapShown("电话咨询");
        // The consult style label is set as soon as it is picked, but the activity label is polled
        // because it can lag behind its tap.
        assertEquals("电话咨询", text(f, R.id.tv_ask_style).getText().toString());
        tap(f, R.id.tv_activity);
        tapShown("以旧换新");
        waitFor(() -> "以旧换新".equals(text(f, R.id.tv_activity).getText().toString()));
        tap(f, R.id.tv_store);
        waitForToast("编辑线索详情成功");
        // The picked labels are stored as codes, so the backend row holds CS02 and MA02 rather
        // than the shown texts.
        assertEquals("CS02", lead(5002).getString("consultType"));
        assertEquals("MA02", lead(5002).getString("macketActivity"));
        gone(f);

        // The second editor targets clue 5004, and only the refusal toast is expected when it is
        // saved.
        detail.start((SupportFragment) ARouter.getInstance().build("/hswk/edit_clue_detail_fragment").withInt("editClueId", 5004).navigation());
        EditClueDetailFragment other = top(EditClueDetailFragment.class);
        tap(other, R.id.tv_store);
        waitForToast("不是您名下的线索");
    }

    /** Taps the text once a reply has shown it. */
    private void tapShown(String s) {
        // Each attempt forces a layout of the host window so rows added by a late reply can be
        // found; an AssertionError from tapText counts as not shown yet, and the wait retries
        // until the tap succeeds.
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
