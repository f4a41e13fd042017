/*
 * Fills the home-screen function grid from NavItem entries. Each cell gets an icon, a label and an
 * optional count badge. convertFunction sets the icon inside a try block, then sets the label and
 * badge in finally, so they are filled whether or not the icon call failed.
 */
package com.calratec.hshc.sales.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.selvenor.entity.NavItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;

import java.util.List;

public class HomeFunctionsAdapter extends BaseQuickAdapter<NavItem, BaseViewHolder> {

    public HomeFunctionsAdapter(@Nullable List<NavItem> data) {
        super(R.layout.item_home_grid, data);
    }

    public HomeFunctionsAdapter() {
        super(R.layout.item_home_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NavItem item) {
        convertFunction(helper, item);
    }

    /**
     * If setting item.getImageRes() throws, for example on an id that does not resolve, the cell
     * falls back to icon_mr instead of failing to bind.
     */
    protected void convertFunction(BaseViewHolder helper, final NavItem item) {
        try {
            helper.setImageResource(R.id.iv_home_icon, item.getImageRes());
        } catch (Exception e) {
            helper.setImageResource(R.id.iv_home_icon, R.drawable.icon_mr);
        } finally {
            helper.setText(R.id.tv_home_icon, item.getText());
            // The badge is shown only when it is enabled and the count is positive, else it is gone.
            // Counts above 99 are capped, e.g. 150 shows "99+".
            if (item.isShowCount() && item.getCount() > 0) {
                helper.setVisible(R.id.tv_icon_count, item.isShowCount());
                int count = item.getCount();
                helper.setText(R.id.tv_icon_count, count > 99 ? "99+" : String.valueOf(count));
            } else {
                // BaseViewHolder.setVisible toggles between VISIBLE and INVISIBLE, so the view is
                // set to GONE directly to free the badge's space.
                helper.getView(R.id.tv_icon_count).setVisibility(View.GONE);
            }
        }
    }
}
