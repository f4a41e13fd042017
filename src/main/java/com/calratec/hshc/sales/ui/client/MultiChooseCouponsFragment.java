/*
 * Shows a list of car offers that slides up from the bottom, lets the user check several, and
 * returns the choice to the fragment that opened it. The list comes from a list passed inside
 * couponBundle (couponList) or, when that is absent, from a presenter fetch kept in offerList.
 * Each toggle rebuilds selectedIds and checkedOffers and asks the presenter again with the checked
 * ids. The answer arrives in updateMultiCoupons, which re-marks every shown offer as checked or
 * usable and binds a new adapter. The clickable flag blocks further taps until that answer or
 * showCouponError arrives.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.utils.NetworkUtils;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.SalesPresenter;
import com.calratec.hshc.sales.view.MultiCouponView;
import com.calratec.hshc.sales.adapter.MultiChooseCouponsAdapter;
import com.calratec.hshc.sales.ui.bean.CarOffer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/hswk/multi_choose_coupons_fragment")
public class MultiChooseCouponsFragment extends BaseFragment implements MultiCouponView {

    SalesPresenter presenter;

    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_close)
    View viewClose;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private MultiChooseCouponsAdapter couponAdapter;

    /**
     * Cleared when a tap sends a request and set again by updateMultiCoupons or showCouponError,
     * so taps are ignored while a request from a tap is pending.
     */
    private boolean clickable = true;
    /**
     * Ids of the checked offers, rebuilt on each toggle and passed to fetchCarOfferList.
     */
    List<Integer> selectedIds = new ArrayList<>();
    /**
     * Copies of the checked offers that carry only the checked flag, id, amount, name and type
     * info; initData seeds it with the passed-in originals instead. Its size decides which branch
     * updateMultiCoupons takes.
     */
    List<CarOffer> checkedOffers = new ArrayList<>();
    /**
     * Working list for updateMultiCoupons: the checked copies first, then the offers the presenter
     * returned.
     */
    List<CarOffer> mergedOffers = new ArrayList<>();
    private String provinceCode;
    private String cityCode;
    private String carCode;
    private String carId;
    private int buyType;
    private int productLineType;
    private String orgCode;
    /**
     * Offers passed in through couponBundle. Null means the shown list is offerList, and
     * updateMultiCoupons sets this to null after a plain fetch so later taps use offerList.
     */
    private ArrayList<CarOffer> couponList;
    List<CarOffer> offerList = new ArrayList<>();
    List<CarOffer> extraOffers = new ArrayList<>();
    @Autowired
    String customerMobile;

    @Autowired
    ArrayList<CarOffer> couponListFrom;

    @Autowired
    Bundle couponBundle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_choose_coupons;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }


    @OnClick({R.id.tv_confirm, R.id.view_close, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:

                Bundle bundle = new Bundle();
                // Only offers whose type info equals the literal below add to the price, but every
                // checked offer counts in couponNum. For example, checked amounts 100 and 50 of
                // that type plus 30 of another type give couponPrice 150 and couponNum 3.
                int couponsPrice = 0;
                for (CarOffer carOffer : checkedOffers) {
                    if ("代金券".equals(carOffer.getCouponTypeInfo())) {
                        couponsPrice += carOffer.getAmount();
                    }
                }

                bundle.putInt("couponNum", checkedOffers.size());
                bundle.putInt("couponPrice", couponsPrice);
                // Returns whichever list is currently shown, so the opener receives the offers
                // with the checked and usable flags set here.
                if(couponList == null){
                    bundle.putSerializable("couponList", (ArrayList) offerList);
                }else{
                    bundle.putSerializable("couponList", couponList);
                }

                // Request code 7 is also used by updateMultiCoupons for the no-data result, so the
                // receiver tells the two apart by the keys present.
                setFragmentResult(7, bundle);
                // falls through to close the dialog
            case R.id.view_close:
            case R.id.iv_close:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Replaces the base animations with the bottom-dialog enter and exit ones.
        fragmentAnimator.setEnter(R.anim.bottom_dialog_enter);
        fragmentAnimator.setExit(R.anim.bottom_dialog_exit);
        return fragmentAnimator;
    }
    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        presenter = new SalesPresenter(getContext(), this);
        // couponBundle must be set before this runs; the list is read from its "couponListFrom"
        // entry, not from the couponListFrom field.
        couponList = (ArrayList<CarOffer>) couponBundle.getSerializable("couponListFrom");
        provinceCode = couponBundle.getString("provinceCode");
        cityCode = couponBundle.getString("cityCode");
        carCode = couponBundle.getString("carCode");
        carId = couponBundle.getString("carId");
        buyType = couponBundle.getInt("buyType");
        productLineType = couponBundle.getInt("productLineType");
        orgCode = couponBundle.getString("orgCode");
        // Without a passed list nothing is shown yet; the fetch with null ids carries no
        // selection, and updateMultiCoupons builds the list from the answer.
        if (couponList == null) {
            presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, null);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvCoupons.setLayoutManager(layoutManager);
            couponAdapter = new MultiChooseCouponsAdapter();
            couponAdapter.setNewData(couponList);
            rvCoupons.setAdapter(couponAdapter);
            // Seeds checkedOffers with the pre-checked originals, so confirming without a tap
            // still reports them.
            for (CarOffer couponListBean : couponList) {
                if (couponListBean.isChecked()) {
                    checkedOffers.add(couponListBean);
                }
            }
            couponAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                if (clickable) {
                    clickable = false;
                    // Offline, the tap does not toggle the row; it only refetches with no
                    // selection, and clickable stays false until the answer comes.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        CarOffer carOffer = couponList.get(position);
                        carOffer.setChecked(!carOffer.isChecked());
                        // The checked set is rebuilt from the list's flags instead of adding or
                        // removing one entry, so it mirrors the flags exactly.
                        selectedIds.clear();
                        checkedOffers.clear();

                        for (CarOffer couponListBean : couponList) {
                            if (couponListBean.isChecked()) {
                                selectedIds.add(couponListBean.getId());
                                CarOffer offer = new CarOffer();
                                offer.setChecked(true);
                                offer.setId(couponListBean.getId());
                                offer.setAmount(couponListBean.getAmount());
                                offer.setName(couponListBean.getName());
                                offer.setCouponTypeInfo(couponListBean.getCouponTypeInfo());
                                checkedOffers.add(offer);
                            }
                        }
                        presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, selectedIds);
                    } else {
                        presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, null);
                    }
                }
            });
        }
    }


    @Override
    public void updateMultiCoupons(List<CarOffer> carOffers) {
        // Re-enables taps now that an answer has come.
        clickable = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // If the view has been destroyed the answer is dropped, but clickable is still set to
        // true.
        if (rvCoupons != null) {
            rvCoupons.setLayoutManager(layoutManager);
            couponAdapter = new MultiChooseCouponsAdapter();
            // With nothing checked, the answer is the full list to show. An empty answer closes
            // the dialog with isNoData under code 7; otherwise the answer becomes offerList and
            // couponList is dropped.
            if (checkedOffers.size() == 0) {
                if (carOffers.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNoData", true);
                    setFragmentResult(7, bundle);
                    pop();
                    return;
                }
                couponAdapter.setNewData(carOffers);
                offerList = carOffers;
                couponList = null;
            } else {
                // Checked copies come before the returned offers, so a checked id is matched
                // against its copy first and stays checked.
                mergedOffers.clear();
                mergedOffers.addAll(checkedOffers);
                if(carOffers != null) {
                    mergedOffers.addAll(carOffers);
                }
                // Offers found among the checked and returned ones stay usable; all others are disabled
                if(couponList == null){
                    // For each shown offer, the inner loop stops at the first merged entry with
                    // the same id, takes that entry's checked flag and marks the offer usable.
                    // Every non-matching entry passed before the match resets both flags to false,
                    // so an offer with no match ends unchecked and unusable. For example, with
                    // merged ids 5 and 8, shown offer 8 is first reset by 5 and then matched by 8,
                    // while shown offer 12 ends unchecked and unusable.
                    for (CarOffer carOffer : offerList) {
                        for (CarOffer couponListBean : mergedOffers) {
                            if (carOffer.getId() == couponListBean.getId()) {
                                if (couponListBean.isChecked()) {
                                    carOffer.setChecked(true);
                                } else {
                                    carOffer.setChecked(false);
                                }
                                carOffer.setUseble(true);
                                break;
                            } else {
                                carOffer.setChecked(false);
                                carOffer.setUseble(false);
                            }
                        }
                    }
                    couponAdapter.setNewData(offerList);
                }else{
                    // Same marking as above, applied to the passed-in list.
                    for (CarOffer carOffer : couponList) {
                        for (CarOffer couponListBean : mergedOffers) {
                            if (carOffer.getId() == couponListBean.getId()) {
                                if (couponListBean.isChecked()) {
                                    carOffer.setChecked(true);
                                } else {
                                    carOffer.setChecked(false);
                                }
                                carOffer.setUseble(true);
                                break;
                            } else {
                                carOffer.setChecked(false);
                                carOffer.setUseble(false);
                            }
                        }
                    }
                    couponAdapter.setNewData(couponList);
                }


            }
            // A new adapter is attached on each answer, so the click listener has to be set again
            // below.
            rvCoupons.setAdapter(couponAdapter);
            // The listener reads the list that is actually shown, offerList or couponList, so the
            // tapped position maps to the right offer.
            if(couponList == null){
                couponAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    if (clickable) {
                        clickable = false;
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            CarOffer carOffer = offerList.get(position);
                            carOffer.setChecked(!carOffer.isChecked());
                            selectedIds.clear();
                            checkedOffers.clear();

                            for (CarOffer couponListBean : offerList) {
                                if (couponListBean.isChecked()) {
                                    selectedIds.add(couponListBean.getId());
                                    CarOffer offer = new CarOffer();
                                    offer.setChecked(true);
                                    offer.setId(couponListBean.getId());
                                    offer.setAmount(couponListBean.getAmount());
                                    offer.setCouponTypeInfo(couponListBean.getCouponTypeInfo());
                                    offer.setName(couponListBean.getName());
                                    checkedOffers.add(offer);
                                }
                            }
                            presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, selectedIds);
                        } else {
                            presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, null);
                        }
                    }
                });

            }else{
                couponAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    if (clickable) {
                        clickable = false;
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            CarOffer carOffer = couponList.get(position);
                            carOffer.setChecked(!carOffer.isChecked());
                            selectedIds.clear();
                            checkedOffers.clear();

                            for (CarOffer couponListBean : couponList) {
                                if (couponListBean.isChecked()) {
                                    selectedIds.add(couponListBean.getId());
                                    CarOffer offer = new CarOffer();
                                    offer.setChecked(true);
                                    offer.setId(couponListBean.getId());
                                    offer.setAmount(couponListBean.getAmount());
                                    offer.setCouponTypeInfo(couponListBean.getCouponTypeInfo());
                                    offer.setName(couponListBean.getName());
                                    checkedOffers.add(offer);
                                }
                            }
                            presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, selectedIds);
                        } else {
                            presenter.fetchCarOfferList(customerMobile, buyType, productLineType, orgCode, carCode, carId, provinceCode, cityCode, null);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void showCouponError(String errorMsg, boolean isClickable) {
        ToastUtils2.showShortToast(errorMsg);
        // The presenter decides whether taps resume after a failed request; false keeps the list
        // locked.
        clickable = isClickable;
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils2.showShortToast(errorMsg);
    }
}
