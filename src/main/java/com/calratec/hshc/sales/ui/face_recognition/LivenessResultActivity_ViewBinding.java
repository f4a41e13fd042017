/*
 * Binds the ten view fields of LivenessResultActivity to views found by id, and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one looks up
 * each id under source. The findRequired lookups throw when a view is missing or has the wrong
 * type. unbind drops the stored target first, so a second call fails instead of clearing the
 * fields twice.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class LivenessResultActivity_ViewBinding implements Unbinder {
	private LivenessResultActivity target;

	@UiThread
	public LivenessResultActivity_ViewBinding(LivenessResultActivity target) {
		// The decor view covers the whole window, so the content must already be set when this
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LivenessResultActivity_ViewBinding(LivenessResultActivity target, View source) {
		this.target = target;

		// The description string names the field in the exception thrown if the lookup fails.
		target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
		target.btnResult = Utils.findRequiredViewAsType(source, R.id.btn_result, "field 'btnResult'", Button.class);
		target.tvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tvSignName'", TextView.class);
		target.tvResultAmount = Utils.findRequiredViewAsType(source, R.id.tv_result_amount, "field 'tvResultAmount'", TextView.class);
		target.tvResultPeriod = Utils.findRequiredViewAsType(source, R.id.tv_result_period, "field 'tvResultPeriod'", TextView.class);
		target.tvContractNumber = Utils.findRequiredViewAsType(source, R.id.tv_contract_number, "field 'tvContractNumber'", TextView.class);
		target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
		target.tvContractSalesMan = Utils.findRequiredViewAsType(source, R.id.tv_contract_sales_man, "field 'tvContractSalesMan'", TextView.class);
		target.viewResult1 = Utils.findRequiredView(source, R.id.view_result_1, "field 'viewResult1'");
		target.viewResult2 = Utils.findRequiredView(source, R.id.view_result_2, "field 'viewResult2'");
	}

	@Override
	@CallSuper
	public void unbind() {
		LivenessResultActivity target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from holding views after unbinding.
		target.ivResult = null;
		target.btnResult = null;
		target.tvSignName = null;
		target.tvResultAmount = null;
		target.tvResultPeriod = null;
		target.tvContractNumber = null;
		target.tvProductName = null;
		target.tvContractSalesMan = null;
		target.viewResult1 = null;
		target.viewResult2 = null;
	}
}
