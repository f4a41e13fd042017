/*
 * Binds EditCustomerProfileFragment's ten view fields to required views in the source view, each
 * cast to its declared type, and nulls them again in unbind. No listeners are attached.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.OneLineItemView;

public class EditCustomerProfileFragment_ViewBinding implements Unbinder {
  private EditCustomerProfileFragment target;

  /**
   * Field names do not always match their ids; for example, birthday is bound to R.id.oliv_birth.
   */
  @UiThread
  public EditCustomerProfileFragment_ViewBinding(EditCustomerProfileFragment target, View source) {
    this.target = target;

    target.customerName = Utils.findRequiredViewAsType(source, R.id.oliv_customer_name, "field 'customerName'", OneLineItemView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.oliv_sex, "field 'sex'", OneLineItemView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.oliv_wechat, "field 'wechat'", OneLineItemView.class);
    target.otherStyles = Utils.findRequiredViewAsType(source, R.id.oliv_other_styles, "field 'otherStyles'", OneLineItemView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.oliv_city, "field 'city'", OneLineItemView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.oliv_address, "field 'address'", OneLineItemView.class);
    target.idStyle = Utils.findRequiredViewAsType(source, R.id.oliv_id_style, "field 'idStyle'", OneLineItemView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.oliv_id_num, "field 'idNum'", OneLineItemView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.oliv_birth, "field 'birthday'", OneLineItemView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomerProfileFragment target = this.target;
    // Clearing the target first means that a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.sex = null;
    target.wechat = null;
    target.otherStyles = null;
    target.city = null;
    target.address = null;
    target.idStyle = null;
    target.idNum = null;
    target.birthday = null;
    target.tvStore = null;
  }
}
