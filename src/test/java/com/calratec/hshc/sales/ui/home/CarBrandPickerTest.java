/*
 * Drives the car brand picker end to end. It opens the picker route and reads the indexed list's
 * rows. It then taps through a brand, series and model, checks which model rows appear, and checks
 * whether saving leaves the picker on top.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Brands indexed A-Z by pinyin (the start's dictionary reads 长 in 长安/长城 as CHANG), series and models on tap. */
public class CarBrandPickerTest extends AddClueSteps {

    @Test
    public void brandsIndexedByPinyinThenSeriesAndModels() {
        ContainerActivity a = route(start("13800000001"), "/hswk/car_brand_picker_fragment", null);
        // The indexable layout's first child is read as the RecyclerView holding both letter
        // headers and brand rows, so each child is cast to a TextView.
        RecyclerView rows = (RecyclerView) ((ViewGroup) view(a, R.id.brand_indexableLayout)).getChildAt(0);
        // Nine children are four letter headers plus five brands; waiting on that count lets the
        // list load before it is read.
        waitFor(() -> rows.getChildCount() == 9);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        // Each header sits right before its brands, and 长安 and 长城 both fall under C.
        assertEquals(Arrays.asList("B", "比亚迪", "C", "长安", "长城", "D", "大众", "J", "吉利"), texts);
        tapText(a, "长安");
        tapText(a, "UNI-T");
        // Only the first series' model shows at this point.
        waitFor(() -> withText(top(a).getView(), "2023款 1.5T 尊享型") != null);
        assertEquals(null, withText(top(a).getView(), "2023款 1.5T 自动尊贵型"));
        // Another brand needs its own series and model before 保存 returns.
        tapText(a, "2023款 1.5T 尊享型");
        // Another series drops that model too.
        tapText(a, "CS75 PLUS");
        waitFor(() -> withText(top(a).getView(), "2023款 1.5T 自动尊贵型") != null);
        tap(a, R.id.right_text);
        assertTrue(top(a) instanceof CarBrandPickerFragment);
        // 比亚迪 is saved with only its series list shown and no model tapped, and the picker again
        // stays on top.
        tapText(a, "比亚迪");
        waitFor(() -> withText(top(a).getView(), "秦PLUS") != null);
        tap(a, R.id.right_text);
        assertTrue(top(a) instanceof CarBrandPickerFragment);
    }
}
