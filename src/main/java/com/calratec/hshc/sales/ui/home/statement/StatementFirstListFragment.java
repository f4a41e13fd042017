/*
 * Shows a list of report menu entries fetched from the server under a fixed title, and opens a
 * second-level list for the tapped entry. initView sets up the RecyclerView and adapter, hooks the
 * retry button and item taps, then calls loadStatementList. That request moves stateView through
 * loading, content or retry, and fills the adapter from the JSON array in the response. A tap
 * passes the entry's name and its children to StatementSecondListFragment as route arguments and
 * pushes that fragment. The inner adapter cycles four card backgrounds by position.
 */
package com.calratec.hshc.sales.ui.home.statement;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.MenuItem;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.List;

@Route(path = "/hswk/statement_first_list_fragment")
public class StatementFirstListFragment extends BaseNaviFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;

    /**
     * Created once in initView; each successful response in loadStatementList replaces its data.
     */
    private StatementFirstAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv_no_swipe_layout;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState, View itemView) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("报表看板");
        adapter = new StatementFirstAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(15));
        mRecyclerView.setAdapter(adapter);
        // The whole list comes from one request with no paging, so load-more stays off.
        adapter.setEnableLoadMore(false);

        // The retry view reruns the same request. Both a failed call and a non-success response
        // show the retry view.
        stateView.setOnRetryClickListener(() -> loadStatementList());

        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // The item is read from the adapter's current data, so position refers to the list
            // last passed to setNewData.
            MenuItem bean = (MenuItem) quickAdapter.getData().get(position);
            // The children list is sent as an object argument, which ARouter turns into a string
            // through its SerializationService. The second fragment's injector parses it back into
            // a list.
            StatementSecondListFragment secondListFragment = (StatementSecondListFragment) ARouter.getInstance()
                    .build("/hswk/statement_second_list_fragment")
                    .withString("title", bean.getName())
                    .withObject("childrenList", bean.getChildren())
                    .navigation();
            // For a fragment route, navigation() returns the fragment instance instead of showing
            // it, so it is pushed here with start.
            start(secondListFragment);
        });

        loadStatementList();
    }

    /**
     * 加载
     */
    private void loadStatementList() {
        // Posts with no parameters. onStart shows the loading view before any response arrives.
        HttpRequests.startPost(getBaseActivity(), null, ApiConfig.STATEMENT_LIST, new RequestCallback() {

            @Override
            public void success(BaseOutput output) {
                if (BasePresenter.isSuccess(output)) {
                    // A retry reaches this line again, and the check keeps the adapter from being
                    // bound a second time. Binding first also gives setEmptyView below a list to
                    // inflate its layout into.
                    if (!adapter.isRVAlreadBind()) adapter.bindToRecyclerView(mRecyclerView);
                    stateView.showContent();
                    try {
                        // Three cases end in the empty layout: blank data, a JSON array with no
                        // items, or data that fails to parse (caught below). For example, data
                        // "[]" gives size 0 and the empty view.
                        if (!TextUtils.isEmpty(output.getData())) {
                            List<MenuItem> dataList = JsonUtils.json2ObjectArray(output.getData(), MenuItem.class);
                            if (dataList.size() == 0)
                                adapter.setEmptyView(R.layout.layout_empty_data);
                            else
                                adapter.setNewData(dataList);
                        } else {
                            adapter.setEmptyView(R.layout.layout_empty_data);
                        }
                    } catch (Exception e) {
                        adapter.setEmptyView(R.layout.layout_empty_data);
                    }


                } else {
                    // A non-success response shows the server's message and the retry view instead
                    // of content.
                    ToastUtils2.showShortToast(output.getMsg());
                    stateView.showRetry();
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                stateView.showRetry();
            }

            @Override
            public void onStart() {
                stateView.showLoading();
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }


    /**
     * Binds each MenuItem to an item_statement_first card that shows its name.
     */
    class StatementFirstAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public StatementFirstAdapter() {
            super(R.layout.item_statement_first);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MenuItem item) {
            // Position picks one of four backgrounds in a cycle: 0 gives bg01, 3 gives bg04, and 5
            // gives 5 % 4 = 1, so bg02. The else branch catches negative positions such as -1,
            // when the holder has no adapter position, because -1 % 4 is -1 in Java.
            int position = helper.getAdapterPosition();
            if (position % 4 == 0) {
                helper.getView(R.id.rl_statement_first).setBackground(getResources().getDrawable(R.drawable.statement_bg01));
            } else if (position % 4 == 1) {
                helper.getView(R.id.rl_statement_first).setBackground(getResources().getDrawable(R.drawable.statement_bg02));
            } else if (position % 4 == 2) {
                helper.getView(R.id.rl_statement_first).setBackground(getResources().getDrawable(R.drawable.statement_bg03));
            } else if (position % 4 == 3) {
                helper.getView(R.id.rl_statement_first).setBackground(getResources().getDrawable(R.drawable.statement_bg04));
            } else {
                helper.getView(R.id.rl_statement_first).setBackground(getResources().getDrawable(R.drawable.statement_bg01));
            }

            helper.setText(R.id.tv_statement_first, item.getName());

        }

        /**
         * True once bindToRecyclerView has attached the adapter and set its RecyclerView
         * reference.
         */
        public boolean isRVAlreadBind() {
            return this.getRecyclerView() != null;
        }
    }


}
