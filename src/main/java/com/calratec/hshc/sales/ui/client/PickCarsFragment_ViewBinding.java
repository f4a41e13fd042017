/*
 * Connects PickCarsFragment to its layout. The constructor finds the indexed brand list and the
 * series/model RecyclerView by id in the given root and assigns them to the fragment's fields, and
 * unbind sets them back to null. Both ids are required, so a layout lacking either, or holding
 * another view type there, throws on lookup.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class PickCarsFragment_ViewBinding implements Unbinder {
  private PickCarsFragment target;

  @UiThread
  public PickCarsFragment_ViewBinding(PickCarsFragment target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout_pick, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mSeriesModelRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_series_model, "field 'mSeriesModelRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCarsFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexableLayout = null;
    target.mSeriesModelRecylerView = null;
  }
}
