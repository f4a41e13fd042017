/*
 * Click listener that reports each click to VdsAgent and then calls
 * MyMessageFragment.navigateToPhoneEditor with the clicked view and a flag fixed when the listener
 * is built.
 */
package com.calratec.hshc.sales.ui.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyMessageClickListener implements android.view.View.OnClickListener {
  private final MyMessageFragment myMessageFragment;

  /**
   * Set once in the constructor, so passing a different value to navigateToPhoneEditor needs a new
   * listener.
   */
  private final boolean checked;

  MyMessageClickListener(MyMessageFragment myMessageFragment, boolean checked) {
    this.myMessageFragment = myMessageFragment;
    this.checked = checked;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    myMessageFragment.navigateToPhoneEditor(checked, view);
  }
}
