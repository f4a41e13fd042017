/*
 * Connects SearchActivity's back icon, search field, search button and clear icon to the
 * activity's fields. Clicks on the back, search and clear views go to onViewClicked through
 * debouncing listeners. The single-argument constructor uses the window's decor view as the lookup
 * root. unbind clears the fields and detaches the three stored listeners, and throws if it is
 * called again.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSearchBack;

  private View viewTextClear;

  private View viewSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the decor view means the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'mBackIV' and method 'onViewClicked'");
    target.mBackIV = Utils.castView(view, R.id.iv_search_back, "field 'mBackIV'", ImageView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit field has no click handling, so it needs only a typed lookup and no view is kept
    // for unbinding.
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTV' and method 'onViewClicked'");
    target.mSearchTV = Utils.castView(view, R.id.tv_search, "field 'mSearchTV'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'mClearIV' and method 'onViewClicked'");
    target.mClearIV = Utils.castView(view, R.id.iv_text_clear, "field 'mClearIV'", ImageView.class);
    viewTextClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target also marks whether the binding is live: the first unbind sets it to null, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mSearchET = null;
    target.mSearchTV = null;
    target.mClearIV = null;

    // Detaching each listener drops its reference to the activity.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTextClear.setOnClickListener(null);
    viewTextClear = null;
  }
}
