/*
 * Shows a car offer that was passed in as a Parcelable, with its brand, series, model and period
 * count. Next to it are a QR code built from the offer's URL and the logged-in user's name, store
 * and avatar. newInstance(CarQCode) stores the offer under the key "bean". onCreateView binds the
 * annotated fields through ButterKnife, and initWidget then reads the bean back and fills those
 * fields. When no bean is present, the screen keeps only its title.
 */
package com.calratec.hshc.sales.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.utils.QRCodeUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarQCode;

/**
 * Shows the QR code of a car offer together with the logged-in user's info.
 */
public class ViewQCCodeFragment extends BaseNaviFragment {

  @BindView(R.id.tv_term)
  TextView tvTerm;

  @BindView(R.id.iv_qc_code)
  ImageView ivQcCode;

  @BindView(R.id.tv_name)
  TextView tvUserName;

  @BindView(R.id.tv_station)
  TextView tvStore;

  @BindView(R.id.tv_brand_name)
  TextView tvBrandName;

  @BindView(R.id.tv_serials_name)
  TextView tvSerialsName;

  @BindView(R.id.tv_models_name)
  TextView tvModelsName;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;

  /**
   * Content encoded in the QR code, taken from the offer once a bean is found.
   */
  private String url;

  /**
   * Set from the arguments in initWidget, and stays null when the fragment was built without a
   * bean.
   */
  CarQCode carQCode;

  /**
   * Creates the fragment with an empty argument bundle, so initWidget finds no bean and leaves
   * every view unfilled.
   */
  public static ViewQCCodeFragment newInstance() {

    Bundle args = new Bundle();

    ViewQCCodeFragment fragment = new ViewQCCodeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static ViewQCCodeFragment newInstance(CarQCode carQCode) {
    Bundle args = new Bundle();
    args.putParcelable("bean", carQCode);
    ViewQCCodeFragment fragment = new ViewQCCodeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_qc_code;
  }

  @Override
  public void setListener(View decorView) {

  }

  @Override
  public void initView(Bundle savedInstanceState, View decorView) {
    setTitleText2(getString(R.string.title_view_qc));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Must run after super.onCreateView returns the root view, and the annotated fields stay null
    // until this call.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public boolean onBackPressedSupport() {
    return super.onBackPressedSupport();
  }

  @Override
  protected void initWidget(Bundle savedInstanceState, View decorView) {
    Bundle bundle = getArguments();
    // Nothing is filled in when the fragment has no arguments or no "bean" entry.
    if (bundle != null) {
      carQCode = bundle.getParcelable("bean");
      if (carQCode == null) {
        return;
      }
      url = carQCode.getUrl();
      UserInfo userInfo = LoginManager.getLoginInfo();
      // Without a logged-in user, the name, store and avatar views keep their layout defaults, but
      // the QR code and offer details are still filled.
      if (userInfo != null) {
        tvUserName.setText(userInfo.getName());
        // A null org name gives an empty store line instead of a bare prefix.
        tvStore.setText(userInfo.getOrgName() != null ? "所属门店 " + userInfo.getOrgName() : "");

        // Only the string "0" selects the boy image, and any other value, including null, gets the
        // girl image.
        if ("0".equals(userInfo.getSex())) {
          ivAvatar.setImageResource(R.drawable.user_photo_boy);
        } else {
          ivAvatar.setImageResource(R.drawable.user_photo_girl);
        }
      }
      // The dimension in pixels is passed as the size argument of createQRCodeWithLogo5, together
      // with the logo drawable converted to a Bitmap.
      int size = getResources().getDimensionPixelSize(R.dimen.qcode_border_width);
      Bitmap bitmap = QRCodeUtils.drawableToBitmap(getResources().getDrawable(R.drawable.tm_logo));
      ivQcCode.setImageBitmap(QRCodeUtils.createQRCodeWithLogo5(url, size, bitmap));

      tvBrandName.setText(carQCode.getBrand());
      tvSerialsName.setText(carQCode.getSeries());
      tvModelsName.setText(carQCode.getMotorcycle_type());
      tvTerm.setText(carQCode.getNumber_of_periods());
    }
  }
}
