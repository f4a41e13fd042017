/*
 * Holds a dialog's content view, either inflated from a layout id or set directly, and looks up
 * child views by id to set text and click listeners. Lookups are cached as weak references keyed
 * by view id. setContentView clears that cache so that ids resolve against the new view.
 */
package com.selvenor.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 1.保存着dialog中view显示的内容
 * 2.保存着dialog中view显示的内容的缓存
 * 3.保存着dialog中view显示的内容的点击事件
 */
class DialogViewHolder {

    //dialog中view显示的内容
    private View contentView;

    //保存着dialog中view显示的内容的缓存
    private SparseArray<WeakReference<View>> viewCache = new SparseArray<>();


    public DialogViewHolder() {

    }

    /**
     * Inflated with a null parent, so the layout root's own layout_ attributes are not applied.
     */
    public DialogViewHolder(Context context, int layoutResId) {
        this();
        //打气筒
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }


    //dialog设置显示的内容
    public void setContentView(View contentView) {
        this.contentView = contentView;
        viewCache.clear();
    }


    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);

        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }


    public View getContentView() {
        return contentView;
    }

    /**
     * A cache miss, or a reference whose view was collected, triggers findViewById. A missing id
     * yields null, which is cached as well and searched again next time. A content view must
     * already be set, or NullPointerException follows.
     */
    public <T extends View> T getView(int viewId) {
        View view;
        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        if (viewWeakReference != null && viewWeakReference.get() != null) {
            view = viewWeakReference.get();
        } else {
            view = contentView.findViewById(viewId);
            viewCache.put(viewId, new WeakReference<>(view));
        }

        return (T) view;
    }

}
