/*
 * Hosts the client list as a tab pager whose tabs depend on the sales role: category 0 gets five
 * tabs and other categories get six. Each page is a placeholder fragment created by route, with
 * its tab index passed as "type". A search screen opened from the search box reports back over
 * EventBus with a from-31 MessageItem, and the fragment remembers the page that search belongs to.
 * The clear icon posts a RefreshEvent to every page. initData must run before initView, because
 * initView reads tabTitles.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.IdListModel;
import com.selvenor.event.MessageItem;
import com.selvenor.event.RefreshEvent;
import com.selvenor.event.StringListModel;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.DensityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.home.ChooseCustomerManagerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/clue_list_fragment")
public class ClientListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_defeat_pool_search1)
    TextView mTvSearch1;
    @BindView(R.id.iv_text_clear)
    ImageView ivTextClear;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    private TextView filterView;
    private ClientListPagerAdapter pagerAdapter;
    private int currentPage = 0;
    /**
     * Page a keyword was entered on. 99 matches no page of either tab set (five or six), so
     * onPageScrolled posts nothing before the first search.
     */
    private int searchIndex = 99;
    private String searchKeyword;
    private String[] customerTabTitles = {"全部", "待跟进", "跟进中", "已进件", "已提车"};
    private String[] storeTabTitles = {"全部", "待分配", "待跟进", "跟进中", "已进件", "已提车"};
    /**
     * Chosen in initData from the role; its length sets the page count, the offscreen limit and
     * the tab labels.
     */
    private String[] tabTitles = null;

    public static ClientListFragment newInstance() {
        Bundle args = new Bundle();
        ClientListFragment fragment = new ClientListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Category 0 gets the customer layout and any other category the store layout; the same
        // test picks the tab titles and the page fragment class.
        return (SalesUserInfo.getCurrentRoleCategory() == 0 ? R.layout.fragment_client_list_customer : R.layout.fragment_client_list_store);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Only role category 3 from RoleManager has a filter button, and its layout must contain
        // tv_client_list_filter or the listener line throws.
        if (RoleManager.getCurrentRoleCategory() == 3) {
            filterView = view.findViewById(R.id.tv_client_list_filter);
            filterView.setOnClickListener(this::onFilterClicked);
        }
        // A limit equal to the page count keeps every page's view alive, so each page stays
        // registered on EventBus and keeps its loaded list while off screen.
        mViewpager.setOffscreenPageLimit(tabTitles.length);
        pagerAdapter = new ClientListPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(this);
        mTabLayout.setViewPager(mViewpager, tabTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout.setIndicatorWidth(DensityUtils.dp2px(getActivity(), 10f));
        mTabLayout.setDividerPadding(DensityUtils.dp2px(getActivity(), 1f));
        mTabLayout.setCurrentTab(0);
    }

    final void onFilterClicked(View view) {
        openChooseManager();
    }

    private void openChooseManager() {
        Bundle args = new Bundle();

        // Opens the customer-manager chooser inside the container activity, allowing several
        // managers and using the check-all style.
        args.putBoolean("isSingleChoose", false);
        args.putInt("chooseManagerStyle", ChooseCustomerManagerFragment.STYLE_CHECK_ALL);

        ARouter.getInstance()
                .build("/hswk/container_activity")
                .withString("routerPath", "/hswk/choose_customer_manager_fragment")
                .withBundle("bundle", args)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(getActivity());
    }

    @Override
    protected void initData(Bundle bundle, View view) {

        EventBus.getDefault().register(this);

        if (SalesUserInfo.getCurrentRoleCategory() == 0) {
            tabTitles = customerTabTitles;
        } else {
            tabTitles = storeTabTitles;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void dosearchRequest(MessageItem item) {
        // Only from-31 items with text are taken, and the keyword is tied to the current page: a
        // search made on page 2 sets searchIndex to 2.
        if (item != null && item.getFrom() == 31 && !TextUtils.isEmpty(item.getContent())) {
            mTvSearch1.setText(item.getContent());
            ivTextClear.setVisibility(View.VISIBLE);
            searchIndex = currentPage;
            searchKeyword = item.getContent();
        }
    }

    @OnClick({R.id.iv_text_clear,R.id.tv_defeat_pool_search1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_text_clear: {
                mTvSearch1.setText("");
                mTvSearch1.setHint("客户姓名/手机号");
                ivTextClear.setVisibility(View.INVISIBLE);
                // Emptying searchKeyword stops onPageScrolled from posting a clear for the old
                // page, and the RefreshEvent makes every registered page drop its keyword and
                // reload page 1.
                searchKeyword="";
                EventBus.getDefault().post(new RefreshEvent());
                break;
            }
            case R.id.tv_defeat_pool_search1: {
                openSearch();
                break;
            }
        }
    }

    private void openSearch() {
        ARouter.getInstance().build("/hswk/search_activity")
                .withInt("from", 31)
                .withInt("currentIndex", currentPage)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(getActivity());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The first call while the box holds text only empties the box. A later call with the box
        // empty and position equal to searchIndex posts a MessageItem built from an empty string,
        // 31 and searchIndex. The page whose tab index matches takes that item as a request to
        // drop its keyword. Emptying searchKeyword keeps this to once per search.
        if(!TextUtils.isEmpty(mTvSearch1.getText().toString().trim())){
            mTvSearch1.setText("");
            mTvSearch1.setHint("客户姓名/手机号");
            ivTextClear.setVisibility(View.INVISIBLE);

        }else {
            if (!TextUtils.isEmpty(searchKeyword) && position == searchIndex) {
                EventBus.getDefault().post(new MessageItem("", 31, searchIndex));
                searchKeyword = "";
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        mTabLayout.setCurrentTab(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void receiveCustomerManagerIds(StringListModel listModel) {
        // Switches to the first tab before reposting the chosen ids as an IdListModel.
        mViewpager.setCurrentItem(0);
        EventBus.getDefault().post(new IdListModel(listModel.getList()));
    }


    class ClientListPagerAdapter extends FragmentPagerAdapter {

        public ClientListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page class follows the same role test as the layout, and the tab position
            // becomes the "type" argument that the page reads as tabType.
            return (SalesUserInfo.getCurrentRoleCategory() == 0 ?
                    (ClientListPlaceHolderFragment) ARouter.getInstance()
                            .build("/hswk/client_list_place_holder_fragment")
                            .withInt("type", position)
                            .navigation() :
                    (StoreClientListPlaceHolderFragment) ARouter.getInstance()
                            .build("/hswk/store_client_list_place_holder_fragment")
                            .withInt("type", position)
                            .navigation());
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }
}
