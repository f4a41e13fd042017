/*
 * Shows the announcement categories in a two-column grid and opens a category's announcement list
 * when a cell is tapped. initView builds the grid and calls loadTypes, which posts the request,
 * and the callbacks switch the shared stateView between loading, content and retry. On success the
 * reply is parsed into GridItem rows, the first market-announcement entry is dropped, and what is
 * left is shown or else the empty view. A tap builds an AnnouncementListFragment through the
 * router, with the category's name and id as arguments, and pushes it.
 */
package com.calratec.hshc.sales.ui.home.announcement;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.imageloader.ImageLoaderFactory;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.GridItem;
import com.calratec.hshc.sales.widgets.GridDividerDecoration;

import java.util.HashMap;
import java.util.List;

@Route(path = "/hswk/announcement_type_grid_fragment")
public class AnnouncementTypeGridFragment extends BaseNaviFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;

    private AnnouncementTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv_no_swipe_layout;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View bodyView) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View bodyView) {
        setTitleText2("公告");
        adapter = new AnnouncementTypeAdapter();
        // Tapping retry on the error state simply runs the same category request again.
        stateView.setOnRetryClickListener(() -> loadTypes());
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            GridItem item = (GridItem) adapter.getData().get(position);
            // The router returns the fragment instance for this path, which is then started as a
            // child screen, and its title and categoryId are filled from these strings.
            AnnouncementListFragment fragment = (AnnouncementListFragment) ARouter.getInstance()
                    .build("/hswk/announcement_list_fragment")
                    .withString("title",item.getName())
                    .withString("categoryId",String.valueOf(item.getId()))
                    .navigation();
            start(fragment);
        });
        // Two cells per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(context));
        mRecyclerView.setAdapter(adapter);
        loadTypes();
    }

    private void loadTypes() {
        HashMap<String, Object> rqMap = new HashMap<>();
        rqMap.put("client", "501");
        HttpRequests.startPost(getBaseActivity(), rqMap, ApiConfig.ANNOUNCEMENT_CATEGORIES,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        if (BasePresenter.isSuccess(output)){
                            // The adapter is bound to the RecyclerView only once, so a retry after
                            // an earlier success does not bind it again.
                            if(!adapter.isRVAlreadBind()){
                                adapter.bindToRecyclerView(mRecyclerView);
                            }
                            // The content is shown before parsing, so the empty view, not the
                            // retry view, covers bad or empty data.
                            stateView.showContent();
                            try{
                                if(!TextUtils.isEmpty(output.getData())){
                                    List<GridItem> gridItems = JsonUtils.json2ObjectArray(output.getData(), GridItem.class);
                                    if(ListUtils.notEmpty(gridItems)){
                                        // the market announcement category is not shown here
                                        for(GridItem item : gridItems){
                                            // Only the first item matching the market-announcement
                                            // name or either code is removed.
                                            if("市场公告".equals(item.getName()) || "news_schd".equals(item.getCode()) || "WK_MKT_001".equals(item.getCode())){
                                                gridItems.remove(item);
                                                // The loop stops after the removal, because going on
                                                // over a list changed inside a for-each could throw
                                                // ConcurrentModificationException.
                                                break ;
                                            }
                                        }
                                        // The list is checked again, because a single-item reply
                                        // that was removed leaves nothing to show.
                                        if(ListUtils.notEmpty(gridItems)){
                                            adapter.setNewData(gridItems);
                                        }else{
                                            adapter.setEmptyView(R.layout.layout_empty_data);
                                        }
                                    }else{
                                        adapter.setEmptyView(R.layout.layout_empty_data);
                                    }
                                }else{
                                    adapter.setEmptyView(R.layout.layout_empty_data);
                                }
                            }catch (Exception e){
                                // Any parsing error shows the empty view and not the retry state.
                                adapter.setEmptyView(R.layout.layout_empty_data);
                            }

                        }else{
                            // The server's message is shown, and retry is offered because nothing
                            // was loaded.
                            ToastUtils2.showShortToast(output.getMsg());
                            stateView.showRetry();
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable error) {
                        // A network failure only switches to the retry state, with no toast.
                        stateView.showRetry();
                    }

                    @Override
                    public void onStart() {
                        // The loading state is shown when the request starts, and it is replaced
                        // by content or retry in the callbacks above.
                        stateView.showLoading();
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });

    }

    class AnnouncementTypeAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder viewHolder, GridItem item) {
            bindItem(viewHolder, item);
        }

        AnnouncementTypeAdapter() {
            super(R.layout.item_announcement_grid);
        }

        protected void bindItem(BaseViewHolder holder, GridItem item) {
            // The icon is loaded only when a URL is present, with the same placeholder for loading
            // and errors.
            if(!TextUtils.isEmpty(item.getIcon())){
                ImageLoaderFactory.getRequest().display(context, (ImageView) holder.getView(R.id.iv_announce_grid),
                        item.getIcon(), R.drawable.icon_mr, R.drawable.icon_mr);
            }
            String name = item.getName();
            // Names longer than 8 characters are cut to their first 8, e.g. a 10-character name
            // shows 8 characters.
            holder.setText(R.id.tv_announce_grid, name.length()>8 ? name.substring(0,8) : name);
        }

        /**
         * True once bindToRecyclerView has attached this adapter to a RecyclerView.
         */
        public boolean isRVAlreadBind(){
            return null != getRecyclerView();
        }
    }


}
