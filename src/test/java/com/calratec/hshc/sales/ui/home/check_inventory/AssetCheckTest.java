/*
 * Drives the asset check work orders against the test backend's tables. It covers the paged
 * pending list, the records inside one order, search, deletion after a confirmation, submission,
 * and registering either a car by photo or in-car goods by VIN. The static helpers find fragments,
 * force RecyclerView layouts so rows can be clicked, map backend ids to list positions and read
 * backend rows. openOrders logs in and opens the order list, and openOrder then opens one pending
 * order by its id. Toasts are read through toast(), which also handles toasts built from a custom
 * view.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.bean.TaskPage;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.ui.client.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvenor.router.Router;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class AssetCheckTest extends AppTest {

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // The shadow's recorded text wins; only when it is null and the latest toast has a custom
        // view is the text read from that view's message child, with null if there is no such
        // child.
        if (s != null || t == null || t.getView() == null) {
            return s;
        }
        TextView m = t.getView().findViewById(R.id.message);
        return m == null ? null : m.getText().toString();
    }

    static void waitToast(String text) {
        // The expected text must be non-null, since equals is called on it each time the condition
        // is polled.
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Depth-first over added fragments and their child managers, returning the first added match
     * in manager order or null; a fragment that is not added is skipped together with its
     * children.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Looks only one level down, in the child managers of the activity's added fragments, and
     * returns the match with this zero-based index across all of them. After the match the counter
     * is negative, so later instances never replace it; too large an index gives null. For
     * example, index 1 is the second tab page.
     */
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type, int index) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (type.isInstance(c) && index-- == 0) {
                    found = type.cast(c);
                }
            }
        }
        return found;
    }

    private static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView create and bind
        // view holders, which the position lookups below need.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static int count(Fragment f, int id) {
        // Counts the adapter's data list rather than getItemCount, which for this adapter can
        // include extra rows such as a load-more footer.
        return ((BaseQuickAdapter) list(f, id).getAdapter()).getData().size();
    }

    private static View row(Fragment f, int id, int position) {
        RecyclerView rv = list(f, id);
        rv.scrollToPosition(position);
        // Scrolling only requests a new layout; this second forced layout binds the holder at the
        // target position before it is looked up.
        list(f, id);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(Fragment f, int id, long recordOrOrderId) {
        java.util.List data = ((BaseQuickAdapter) list(f, id).getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            // Any item that is not a task record is read as a work order, so one helper serves
            // both lists; -1 means the id is not in the list.
            long v = o instanceof TaskPage.TaskRecord ? ((TaskPage.TaskRecord) o).getId() : ((WorkOrderPage.WorkOrder) o).getId();
            if (v == recordOrOrderId) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject row(String table, long id) {
        // Linear scan of the table by its id column, returning null when no row matches; the
        // deletion test relies on that null.
        for (JSONObject r : backend.state().table(table)) {
            if (r.getLongValue("id") == id) {
                return r;
            }
        }
        return null;
    }

    private static void confirm(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's message must match before its confirm button is pressed.
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_confirm_content)).getText().toString());
        d.findViewById(R.id.tv_confirm_confirm).performClick();
    }

    private static ContainerActivity openOrders() {
        Activity main = loginAs("13800000007");
        Router.route2Container("/hswk/check_inventory_fragment");
        return next(main, ContainerActivity.class);
    }

    /** Opens the pending order's records from the list. */
    private static ContainerActivity openOrder(ContainerActivity orders, long id) {
        // The pending tab is placeholder page 0, and its list must have loaded before the id can
        // be mapped to a row.
        CheckAssetPlaceHolderFragment pending = find(orders, CheckAssetPlaceHolderFragment.class, 0);
        waitFor(() -> count(pending, R.id.rv_today_performance) > 0);
        row(pending, R.id.rv_today_performance, indexOf(pending, R.id.rv_today_performance, id)).performClick();
        return next(orders, ContainerActivity.class);
    }

    @Test
    public void workOrdersPageAndRecordsAreSearchedDeletedAndSubmitted() {
        ContainerActivity orders = openOrders();
        CheckAssetPlaceHolderFragment pending = find(orders, CheckAssetPlaceHolderFragment.class, 0);
        waitFor(() -> count(pending, R.id.rv_today_performance) == 20);
        // Binding row 19, the last of the first 20, triggers the load of the next page, which
        // brings the count to 21.
        row(pending, R.id.rv_today_performance, 19);
        waitFor(() -> count(pending, R.id.rv_today_performance) == 21);

        ContainerActivity op = openOrder(orders, 5001);
        CheckAssetOperationFragment records = find(op.getSupportFragmentManager(), CheckAssetOperationFragment.class);
        waitFor(() -> count(records, R.id.rv_asset_op) == 3);

        click(op, R.id.tv_search_asset_op);
        SearchActivity search = next(op, SearchActivity.class);
        type(search, R.id.et_search, "183701");
        click(search, R.id.tv_search);
        // The search is typed in a separate activity but filters the order screen's records list,
        // where 2 of the 3 records match.
        waitFor(() -> count(records, R.id.rv_asset_op) == 2);
        click(op, R.id.iv_text_clear);
        waitFor(() -> count(records, R.id.rv_asset_op) == 3);

        row(records, R.id.rv_asset_op, indexOf(records, R.id.rv_asset_op, 7003)).findViewById(R.id.iv_delete_asset_op).performClick();
        confirm("是否删除");
        waitToast("删除成功");
        waitFor(() -> count(records, R.id.rv_asset_op) == 2);
        // The record has left the backend table as well as the list.
        assertNull(row("taskRecords", 7003));

        click(op, R.id.tv_submit_work);
        waitToast("提交作业成功");
        assertEquals(2, row("workOrders", 5001).getIntValue("status"));
        // Pausing and resuming the list activity makes it reload: the submitted order leaves the
        // pending tab and the pending count is back to 20.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(orders);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(orders);
        waitFor(() -> count(pending, R.id.rv_today_performance) == 20 && indexOf(pending, R.id.rv_today_performance, 5001) < 0);
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second tab holds placeholder page 1, and that page lists the submitted order.
        CheckAssetPlaceHolderFragment done = find(orders, CheckAssetPlaceHolderFragment.class, 1);
        waitFor(() -> indexOf(done, R.id.rv_today_performance, 5001) >= 0);
    }

    @Test
    public void registerACarWithAPhoto() throws Exception {
        ContainerActivity op = openOrder(openOrders(), 5002);
        CheckAssetOperationFragment records = find(op.getSupportFragmentManager(), CheckAssetOperationFragment.class);
        waitFor(() -> records.getView() != null);
        click(op, R.id.tv_register_goods);
        // For order 5002 only car registration opens; the goods button adds no cargo fragment.
        assertNull(find(op.getSupportFragmentManager(), RegisterCargoFragment.class));
        click(op, R.id.tv_register_car);
        RegisterCarFragment car = find(op.getSupportFragmentManager(), RegisterCarFragment.class);
        assertNotNull(car);
        click(op, R.id.btn_commit);
        assertEquals("请先拍照", toast());
        click(op, R.id.btn_recognition);
        assertEquals("请先拍照", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(op, R.id.iv_preview);
        // The request intent is read before next() so the result can later be delivered against
        // that same request.
        Intent camera = shadowOf(op).peekNextStartedActivityForResult().intent;
        TakePhotoActivity take = next(op, TakePhotoActivity.class);
        click(take, R.id.iv_take_photo);
        waitFor(() -> take.findViewById(R.id.cl_done_take).getVisibility() == View.VISIBLE);
        click(take, R.id.iv_save_photo);
        assertEquals("拍摄失败,请重试!", toast());

        // The emulated camera takes empty pictures: the photo is the one a device camera saves.
        File photo = new File(op.getExternalFilesDir(null), RegisterCarFragment.PHOTO_FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the saved file's path as the camera screen's result with result code 1, and the
        // form reads that path from the filePath extra.
        shadowOf(op).receiveResult(camera, 1, new Intent().putExtra("filePath", photo.getAbsolutePath()));
        click(op, R.id.btn_recognition);
        // No VIN is recognised in the blank picture, so the number is typed by hand afterwards.
        waitToast("未能识别车架号，请手动输入");

        type(op, R.id.et_input_number, "LSGKB54H7NW012345");
        click(op, R.id.btn_commit);
        waitFor(() -> count(records, R.id.rv_asset_op) == 1);
        JSONObject rec = backend.state().table("taskRecords").get(backend.state().table("taskRecords").size() - 1);
        assertEquals("LSGKB54H7NW012345", rec.getString("vin"));
        // A car registration is stored with mode 1, the goods registration below with mode 2, and
        // the image URL must be a key among the files the backend received.
        assertEquals(1, rec.getIntValue("mode"));
        assertEquals("孙丽", rec.getString("regUserName"));
        assertTrue(backend.state().files.containsKey(rec.getString("imgUrl")));

        row(records, R.id.rv_asset_op, 0).performClick();
        RegisterCarFragment edit = find(op.getSupportFragmentManager(), RegisterCarFragment.class);
        // Tapping the saved record reopens the car form; the wait lasts until the uploaded image
        // is loaded into the preview as a bitmap.
        waitFor(() -> ((ImageView) edit.getView().findViewById(R.id.iv_preview)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("LSGKB54H7NW012345", ((TextView) edit.getView().findViewById(R.id.et_input_number)).getText().toString());
        edit.getView().findViewById(R.id.btn_recognition).performClick();
        // Lets ButterKnife's click debouncer re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Recognition on a reopened record asks for a new photo rather than using the stored one.
        assertEquals("请重新拍照", toast());
    }

    @Test
    public void registerInCarGoods() {
        ContainerActivity op = openOrder(openOrders(), 5003);
        CheckAssetOperationFragment records = find(op.getSupportFragmentManager(), CheckAssetOperationFragment.class);
        waitFor(() -> records.getView() != null);
        click(op, R.id.tv_register_car);
        // Order 5003 is the reverse of 5002: only goods registration opens.
        assertNull(find(op.getSupportFragmentManager(), RegisterCarFragment.class));
        click(op, R.id.tv_register_goods);
        RegisterCargoFragment goods = find(op.getSupportFragmentManager(), RegisterCargoFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue("the VIN can be typed", op.findViewById(R.id.et_car_number).onCheckIsTextEditor());
        type(op, R.id.et_car_number, "LSGKB54H7NW0");
        click(op, R.id.btn_commit);
        // The VIN length is checked before the goods selection: 12 characters are refused.
        assertEquals("车架号应为17位", toast());
        type(op, R.id.et_car_number, "LFVBA24B9N3067890");
        click(op, R.id.btn_commit);
        assertEquals("请选择随车物品", toast());

        TextView spare = row(goods, R.id.rv, 0).findViewById(R.id.tv);
        // The left drawable is kept to compare by identity, since selecting the row swaps it for a
        // different object.
        Object before = spare.getCompoundDrawables()[0];
        row(goods, R.id.rv, 0).performClick();
        row(goods, R.id.rv, 3).performClick();
        assertTrue(before != ((TextView) row(goods, R.id.rv, 0).findViewById(R.id.tv)).getCompoundDrawables()[0]);
        click(op, R.id.btn_commit);
        waitFor(() -> count(records, R.id.rv_asset_op) == 1);
        JSONObject rec = backend.state().table("taskRecords").get(backend.state().table("taskRecords").size() - 1);
        assertEquals("LFVBA24B9N3067890", rec.getString("vin"));
        assertEquals(2, rec.getIntValue("mode"));
        // Rows 0 and 3 were selected and are stored with stockStatus 1, while row 1, left
        // untouched, has 0.
        assertEquals(1, rec.getJSONArray("itemDTOList").getJSONObject(0).getIntValue("stockStatus"));
        assertEquals(0, rec.getJSONArray("itemDTOList").getJSONObject(1).getIntValue("stockStatus"));
        assertEquals(1, rec.getJSONArray("itemDTOList").getJSONObject(3).getIntValue("stockStatus"));
    }
}
