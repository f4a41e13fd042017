/*
 * Binds CheckAssetOperationFragment's view fields and click handlers to the inflated layout and
 * removes them on unbind. Each clickable view is found with findRequiredView, cast to its field
 * type, kept in a private field, and given a DebouncingOnClickListener that forwards to the
 * matching fragment method. The list and the other layout views are only found and cast. Keeping
 * the clickable views lets unbind detach their listeners after the fragment's fields have been
 * nulled. unbind works once; a second call throws IllegalStateException.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class CheckAssetOperationFragment_ViewBinding implements Unbinder {
  private CheckAssetOperationFragment target;

  /**
   * This and the following view fields exist only so that unbind can remove listeners from views
   * the fragment no longer references.
   */
  private View searchView;

  private View registerCarView;

  private View registerGoodsView;

  private View submitWorkView;

  private View clearView;

  @UiThread
  public CheckAssetOperationFragment_ViewBinding(final CheckAssetOperationFragment target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view in turn.
    View view;
    // If the id is missing, the required lookup throws with a message that names both the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_search_asset_op, "field 'etSearchAssetOp' and method 'onTvSearchAssetOpClicked'");
    target.etSearchAssetOp = Utils.castView(view, R.id.tv_search_asset_op, "field 'etSearchAssetOp'", TextView.class);
    searchView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchAssetOpClicked();
      }
    });
    // The list and refresh views have no click handler, so they are only found and cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_asset_op, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_asset_op, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register_car, "field 'tvRegisterCar' and method 'onTvRegisterCarClicked'");
    target.tvRegisterCar = Utils.castView(view, R.id.tv_register_car, "field 'tvRegisterCar'", TextView.class);
    registerCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterCarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_goods, "field 'tvRegisterGoods' and method 'onTvRegisterGoodsClicked'");
    target.tvRegisterGoods = Utils.castView(view, R.id.tv_register_goods, "field 'tvRegisterGoods'", TextView.class);
    registerGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterGoodsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_work, "field 'tvSubmitWork' and method 'onTvSubmitWorkClicked'");
    target.tvSubmitWork = Utils.castView(view, R.id.tv_submit_work, "field 'tvSubmitWork'", TextView.class);
    submitWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitWorkClicked();
      }
    });
    // The bottom bar is bound without a listener; the fragment uses it only to hide the whole bar.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'delIv' and method 'delIvClicked'");
    target.delIv = Utils.castView(view, R.id.iv_text_clear, "field 'delIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delIvClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAssetOperationFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it keeps no references to the destroyed layout.
    target.etSearchAssetOp = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvRegisterCar = null;
    target.tvRegisterGoods = null;
    target.tvSubmitWork = null;
    target.clBottom = null;
    target.delIv = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds.
    searchView.setOnClickListener(null);
    searchView = null;
    registerCarView.setOnClickListener(null);
    registerCarView = null;
    registerGoodsView.setOnClickListener(null);
    registerGoodsView = null;
    submitWorkView.setOnClickListener(null);
    submitWorkView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
