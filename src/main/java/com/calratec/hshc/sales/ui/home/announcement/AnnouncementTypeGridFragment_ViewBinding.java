/*
 * Finds the grid's RecyclerView in an AnnouncementTypeGridFragment's inflated view by its id and
 * assigns it to the fragment's field, and clears that field again on unbind.
 */
package com.calratec.hshc.sales.ui.home.announcement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class AnnouncementTypeGridFragment_ViewBinding implements Unbinder {
  private AnnouncementTypeGridFragment target;

  @UiThread
  public AnnouncementTypeGridFragment_ViewBinding(AnnouncementTypeGridFragment target,
      View source) {
    this.target = target;

    // The lookup fails at once if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementTypeGridFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
