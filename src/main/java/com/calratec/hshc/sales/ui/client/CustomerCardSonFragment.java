package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.router.Router;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.CustomerCardAdapter;
import com.calratec.hshc.sales.presenter.CardListPresenter;
import com.calratec.hshc.sales.role.CustomerLevelUtils;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.bean.CouponDetail;
import com.calratec.hshc.sales.view.CustomerCardView;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.List;

/**
 * 可使用或者不可用的卡券列表
 */
@Route(path = "/hswk/customer_card_son_fragment")
public class CustomerCardSonFragment extends BaseFragment implements CustomerCardView {

    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Clue clue;
    private CardListPresenter presenter;
    private CustomerCardAdapter adapter;

    int cardType;
    private int pageIndex = 1;
    private final int firstPage = 1;

    @Autowired
    Bundle args;
    String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // adapter is created in initData, which BaseFragment runs before initView.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_use_case:
                    openCouponDetail(adapter1, position);
                    break;
                case R.id.tv_use_now:
                    navigateToAddOrder(position);
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(5));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // Pull-to-refresh reuses pageIndex, which stays 1 here, so every load fetches the first
        // page again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadCardList());
        loadCardList();
    }

    private final int firstIndex = 0;

    @Override
    protected void initData(Bundle bundle, View view) {
        // "type" is the parent's page index: 0 for usable, 1 for unusable.
        cardType = args.getInt("type");
        phoneNumber = args.getString("phoneNumber");
        try {
            clue = (Clue) args.getSerializable("clue");
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
        // The presenter gets the type shifted by one, so page 0 becomes 1 and page 1 becomes 2.
        // The adapter keeps the unshifted value.
        presenter = new CardListPresenter(getContext(), this, cardType + 1);
        adapter = new CustomerCardAdapter(cardType);
    }

    /**
     * Only a customer manager can reach the order screen, and only when the lead's intention level
     * is H, A, B or C. A store manager gets a notice; any other role gets no response.
     */
    private void navigateToAddOrder(int position) {
        Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetail = clue.getLeadDetailResponseDTO().getLeadDetail();
        Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
        String intentionLeavelName = leadDetail.getIntentionLeavelName();
        boolean isCustomer = CustomerLevelUtils.isCustomerManagerRole();
        boolean isStoreManager = CustomerLevelUtils.isStoreManagerRole();
        if (isCustomer) {//客户经理
            if (!"H".equals(intentionLeavelName) && !"A".equals(intentionLeavelName) && !"B".equals(intentionLeavelName) && !"C".equals(intentionLeavelName)) {
                ToastUtils2.showShortToast("非意向中的线索不支持使用优惠券");
            } else {
                String mobile = leadsPhoneDTO.getMobile();
                Bundle bundle = new Bundle();
                bundle.putString("phone", mobile);
                bundle.putSerializable("clue", clue);
                bundle.putInt("useCouponPosition", position);
                bundle.putBoolean("isNullClue", false);
                bundle.putBoolean("isFromCard", true);
                // The order screen is started through the parent, so this fragment must be hosted
                // in CustomerCardFragment or the cast fails.
                AddNewOrderlFragment fragment = (AddNewOrderlFragment) Router.route2Fragment("/hswk/add_new_order_fragment", bundle);
                ((CustomerCardFragment) getParentFragment()).start(fragment);
            }
        } else if (isStoreManager) {
            ToastUtils2.showShortToast("非客户经理角色无法使用优惠券");
        }
    }

    /**
     * 打开卡券的介绍
     */
    private void openCouponDetail(BaseQuickAdapter adapter, int position) {
        // position indexes the adapter's current data. The page URL is COUPON_DETAIL_URL followed
        // by the coupon's info id.
        CouponDetail couponDetail = (CouponDetail) adapter.getData().get(position);
        if (couponDetail != null) {
            Router.route2BrowserActivity(new BrowserInfo(ApiConfig.COUPON_DETAIL_URL + couponDetail.getCouponInfoId(), false));
        }
    }

    /**
     * 加载卡券列表
     */
    private void loadCardList() {
        presenter.fetchCardList(pageIndex, phoneNumber);
    }


    @Override
    public void updateCustomerCardView(List<CouponDetail> list) {
        adapter.setNewData(list);
    }

    @Override
    public void updateNoDataView() {
        // The empty view needs the adapter attached to the RecyclerView, so it is bound once here
        // if it is not already bound.
        if (!adapter.isRVAlreadyBind()) {
            adapter.bindToRecyclerView(mRecyclerView);
        }
        adapter.setEmptyView(R.layout.base_empty);
    }

    @Override
    public void showProgress() {
        // The refresh spinner also serves as the progress indicator for every load.
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void dismissProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils2.showShortToast(errorMsg);
    }
}
