/*
 * Shows the orders of the clue held in the static ClueNewDetailFragment.clue, either as a list or,
 * when there are none, as a placeholder. initWidget reads the order list, marks which orders may
 * show a sale button, and hands them to a ClueDetailOrderAdapter in a vertical RecyclerView. It
 * then wires child clicks. Tapping an order row opens a PreOrderFragment through the router with
 * the order number and its sale-button flag, and starts it in the parent ClueNewDetailFragment.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.router.Router;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.ClueDetailOrderAdapter;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.Clue;

import java.util.List;

@Route(path = "/hswk/clue_detail_order_fragment")
public class ClueDetailOrderFragment extends BaseNaviFragment {
    @BindView(R.id.rl_clue_order)
    RecyclerView rvClueOrder;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    

    /**
     * The same list object is given to the adapter, and the click handler indexes it by adapter
     * position.
     */
    private List<Clue.ClueOrder> orders;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clue_detail_order;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {

        // ClueNewDetailFragment.clue must already be set here. A null or empty order list shows
        // rlNoOrder and returns before any adapter or listener is created.
        orders = ClueNewDetailFragment.clue.getOrderForCluoNoDTO();
        if (orders == null || orders.size() == 0) {
            rlNoOrder.setVisibility(View.VISIBLE);
            rvClueOrder.setVisibility(View.GONE);
            return;
        }

        rlNoOrder.setVisibility(View.GONE);
        rvClueOrder.setVisibility(View.VISIBLE);

        // Flags are set before setNewData so the adapter has them when it first binds the rows.
        updateSaleButtons(orders);
        ClueDetailOrderAdapter detailOrderAdapter = new ClueDetailOrderAdapter();
        detailOrderAdapter.setNewData(orders);
        rvClueOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClueOrder.setAdapter(detailOrderAdapter);

        setItemClickListener(detailOrderAdapter);
    }

    /**
     * 根据条件显示或者隐藏销售按钮
     */
    private void updateSaleButtons(List<Clue.ClueOrder> orders) {
        for (Clue.ClueOrder order : orders) {
            // The lead detail is the same for every order, so a missing DTO or detail skips every
            // order and leaves its flag unchanged by this method.
            if (ClueNewDetailFragment.clue.getLeadDetailResponseDTO() == null) continue;
            Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetail = ClueNewDetailFragment.clue.getLeadDetailResponseDTO()
                    .getLeadDetail();
            if (leadDetail == null) continue;
            String levelName = leadDetail.getIntentionLeavelName();
            // Example: role category 0, level "b", order status PREORDER, pre-order status CREATED
            // and pay status PAID gives true. The same order with level "D", or with a pay status
            // other than PAID, gives false. Level letters match in any case, but the status
            // strings must match exactly.
            if ("PREORDER".equals(order.getOrderStatus()) && SalesUserInfo.getCurrentRoleCategory() == 0 &&
                    ("H".equalsIgnoreCase(levelName) || "A".equalsIgnoreCase(levelName) ||
                            "B".equalsIgnoreCase(levelName) || "C".equalsIgnoreCase(levelName))
                    && "CREATED".equals(order.getPreOrderStatus()) && "PAID".equals(order.getPayStatus())) {
                order.setShowSaleButton(true);
            } else {
                order.setShowSaleButton(false);
            }

        }
    }

    private void setItemClickListener(ClueDetailOrderAdapter detailOrderAdapter) {
        detailOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_change_to_sale_order:
                    ToastUtils2.showShortToast("change to");
                    break;
                case R.id.rl_pre_order:
                    // position comes from the adapter built on this same list, so it indexes
                    // orders directly.
                    if (orders != null) {
                        Clue.ClueOrder clueOrder = orders.get(position);
                        if (clueOrder != null) {
                            String orderNo = clueOrder.getOrderNo();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", orderNo);
                            bundle.putBoolean("isShowButton", clueOrder.isShowSaleButton());
                            // The parent must be a ClueNewDetailFragment, because the new fragment
                            // is started on it.
                            PreOrderFragment preOrderFragment = (PreOrderFragment) Router.route2Fragment("/hswk/pre_order_fragment", bundle);
                            ((ClueNewDetailFragment) getParentFragment()).start(preOrderFragment);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The base toolbar is hidden, since this fragment is shown inside a parent fragment.
        toolbar.setVisibility(View.GONE);
    }
}
