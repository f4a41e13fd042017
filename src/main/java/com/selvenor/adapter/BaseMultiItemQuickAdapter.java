/*
 * Maps each list item to a view type taken from MultiItemEntity, and each view type to a layout
 * resource registered through addItemType. onCreateDefViewHolder inflates the layout found for the
 * requested type. Subclasses register their layouts before the list starts asking for holders.
 */
package com.selvenor.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = mData.get(position);
        // Items that do not implement MultiItemEntity fall back to DEFAULT_ITEM_TYPE, the key that
        // setDefaultLayout registers.
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : DEFAULT_ITEM_TYPE;
    }

    protected void setDefaultLayout(@LayoutRes int layoutId) {
        addItemType(DEFAULT_ITEM_TYPE, layoutId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        // A type with no registered layout yields DEFAULT_LAYOUT_ID instead of a layout resource.
        return layoutIds.get(viewType, DEFAULT_LAYOUT_ID);
    }

    private SparseArray<Integer> layoutIds;

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // The map is created on the first registration, and registering the same type again
        // replaces its layout.
        if (layoutIds == null) {
            layoutIds = new SparseArray<>();
        }
        layoutIds.put(type, layoutResId);
    }

    private static final int DEFAULT_ITEM_TYPE = -255;
    public static final int DEFAULT_LAYOUT_ID = -404;

}
