/*
 * Radio-group listener that reports each checked change to VdsAgent and then passes the group and
 * the new checked id, unchanged, to FeedbackFragment.onFeedbackTypeChanged.
 */
package com.calratec.hshc.sales.ui.mine;

import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FeedbackCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final FeedbackFragment feedbackFragment;

  FeedbackCheckedListener(FeedbackFragment feedbackFragment) {
    this.feedbackFragment = feedbackFragment;
  }

  @Override
  @Instrumented
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    VdsAgent.onCheckedChanged(this, group, checkedId);
    // RadioGroup reports -1 as checkedId when the selection is cleared, and that value is
    // forwarded as is.
    feedbackFragment.onFeedbackTypeChanged(group, checkedId);
  }
}
