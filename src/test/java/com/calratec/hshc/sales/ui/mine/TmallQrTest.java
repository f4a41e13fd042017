/*
 * Drives the QR-generation screen on a 1200dp-tall screen as a logged-in user. It first walks the
 * validation toasts in their fixed order: brand, then series, then model, then term. A model that
 * has no terms gives the "期数不存在" toast. It then completes a valid pick with the 24期 term and
 * confirms the dialog. Finally it checks three things: the view screen shows the series and term,
 * the backend's newest `tmall_qcodes` row stores the periods and model, and the QR bitmap decodes
 * back to that row's url.
 */
package com.calratec.hshc.sales.ui.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.client.PickCarsFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@Config(qualifiers = "h1200dp")
public class TmallQrTest extends ScreenSteps {

    private ContainerActivity a;
    private View root;

    /**
     * Taps a form row, which must bring `PickCarsFragment` to the top, then taps the entry with
     * that name there. Last, it looks up the form as the top fragment again, so the pick is
     * expected to return to it.
     */
    private void pick(int row, String name) {
        tap(root, row);
        tap(top(a, PickCarsFragment.class).getView(), name);
        top(a, GenerateQCCodeFragment.class);
    }

    /**
     * Taps generate and compares the latest toast, so each call checks the single validation step
     * that is still unmet.
     */
    private void generateExpecting(String toast) {
        tap(root, R.id.btn_generate_qc);
        assertEquals(toast, toast());
    }

    @Test
    public void pickCarAndTermThenShowTheQrOfTheReturnedAddress() throws Exception {
        a = open(loginAs("13800000001"), "/hswk/generate_qrcode_fragment");
        root = top(a, GenerateQCCodeFragment.class).getView();
        // Opening the screen raises a toast of its own before any tap.
        assertEquals("扫码购之前必须录入线索", toast());
        generateExpecting("请选择品牌");
        pick(R.id.ll_brand_name, "吉利");
        generateExpecting("请选择车系");
        pick(R.id.ll_car_name, "帝豪");
        // With no model picked, the term row answers with the model prompt instead of opening a
        // list.
        tap(root, R.id.ll_term);
        assertEquals("请选择车型", toast());
        pick(R.id.ll_models_name, "2023款 1.5L CVT 豪华型");
        generateExpecting("请选择期数");
        tap(root, R.id.ll_term);
        // Waited for rather than read at once, because this model's missing terms are reported
        // some time after the tap.
        waitForToastText("期数不存在");

        pick(R.id.ll_brand_name, "长安");
        // Picking a new brand clears the series already chosen.
        assertEquals("", text(root, R.id.tv_serials_name));
        pick(R.id.ll_car_name, "CS75 PLUS");
        pick(R.id.ll_models_name, "2023款 1.5T 自动尊贵型");
        tap(root, R.id.ll_term);
        // The term dialog fills later, so the test waits for the 24期 entry before tapping it.
        waitFor(() -> find(dialog(), "24期") != null);
        tap(dialog(), "24期");
        tap(root, R.id.btn_generate_qc);
        // Generating opens a confirmation dialog; only "继续生成" goes on to the view screen.
        tap(dialog(), "继续生成");

        View shown = top(a, ViewQCCodeFragment.class).getView();
        assertEquals("CS75 PLUS", text(shown, R.id.tv_serials_name));
        assertEquals("24期", text(shown, R.id.tv_term));
        List<JSONObject> codes = backend.state().table("tmall_qcodes");
        // The newest row is taken as the one this generation created.
        JSONObject stored = codes.get(codes.size() - 1);
        assertEquals("24", stored.getString("periods"));
        assertEquals("2023款 1.5T 自动尊贵型", stored.getString("model"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_qc_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row into one array, in the form `RGBLuminanceSource`
        // expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Read as the pure image it is: the finder search alone misses about one address in a hundred.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(stored.getString("url"), decoded);
    }
}
