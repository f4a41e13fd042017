/*
 * Shows the child reports of one menu entry passed in from the first list, and opens a tapped
 * report's URL through the browser route. title and childrenList come from route arguments.
 * initView sets the title, fills the adapter from childrenList or shows the empty layout, and
 * wires item taps to openDetail. No network request is made here.
 */
package com.calratec.hshc.sales.ui.home.statement;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.UserInfo;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.MenuItem;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.List;

@Route(path = "/hswk/statement_second_list_fragment")
public class StatementSecondListFragment extends BaseNaviFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;

    /**
     * Route argument "title": the entry name sent by the first list.
     */
    @Autowired
    String title;

    /**
     * Route argument "childrenList", parsed by the injector from its serialized form. It may be
     * null if no serializer was available or nothing was passed.
     */
    @Autowired
    List<MenuItem> childrenList;

    private StatementSecondAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv_no_swipe_layout;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState, View itemView) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2(title);

        adapter = new StatementSecondAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_grey_color));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(15));
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);


        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            MenuItem bean = (MenuItem) quickAdapter.getData().get(position);
            openDetail(bean);
        });

        // A null child list and an empty one both end in the empty layout.
        if (childrenList != null && childrenList.size() > 0)
            adapter.setNewData(childrenList);
        else
            adapter.setEmptyView(R.layout.layout_empty_data);

    }


    /**
     * Opens the report only when the item exists, has a non-empty URL and a user is logged in. If
     * any of these is missing, a toast shows instead. The URL is wrapped in a BrowserInfo and sent
     * as an object argument to the browser route, with no-op transition animations.
     */
    private void openDetail(MenuItem bean) {
        UserInfo userInfo = LoginManager.getLoginInfo();
        if (bean != null && !TextUtils.isEmpty(bean.getUrl()) && userInfo != null) {
            BrowserInfo info = new BrowserInfo(bean.getUrl(), false, true);
            ARouter.getInstance().build("/hswk/browser_activity")
                    .withObject("info", info)
                    .withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
        } else {
            ToastUtils2.showShortToast("此报表暂无详情");
        }
    }


    /**
     * Binds each child MenuItem to an item_statement_second row that shows only its name.
     */
    class StatementSecondAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public StatementSecondAdapter() {
            super(R.layout.item_statement_second);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tv_statement_second, item.getName());

        }

    }


}
