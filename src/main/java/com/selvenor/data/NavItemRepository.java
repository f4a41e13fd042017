/*
 * Seeds and reads the home-screen function list. insertData writes a fixed set of NavItem rows in
 * one transaction, and queryAll returns detached copies of all rows. The numbers that
 * RoleRepository's function arrays use fall in the same 0 to 16 range as the indices written here.
 */
package com.selvenor.data;

import com.selvenor.entity.NavItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:NavItem数据库操作仓库
 */

public class NavItemRepository {
    /**
     * 插入首页功能列表信息
     */
    public void insertData() {
        // Each item has an index from 0 to 16 in list order, a title, a route path and two flags.
        // The first flag is true only for indices 0 and 15, and the last flag is false only for
        // index 7. Indices 14 and 15 share one route path and differ in index, title and first
        // flag.
        List<NavItem> navItems = new ArrayList<>();
        //待分配线索
        navItems.add(new NavItem(0, "待分配线索",
                true, "/hswk/will_distribute_fragment", true));
        //线索释放
        navItems.add(new NavItem(1, "线索释放",
                false, "/hswk/choose_customer_manager_fragment", true));
        //每日任务
        navItems.add(new NavItem(2, "每日任务",
                false, "/hswk/daily_task_fragment", true));
        //添加线索
        navItems.add(new NavItem(3, "添加线索",
                false, "/hswk/fragment_check_phone_number", true));
        //天猫扫码购
        navItems.add(new NavItem(4, "天猫扫码购",
                false, "/hswk/generate_qrcode_fragment", true));
        //租赁计算器
        navItems.add(new NavItem(5, "租赁计算器",
                false, "/hswk/finance_calculator_fragment", true));
        //线索公海池
        navItems.add(new NavItem(6, "线索公海池",
                false, "/hswk/defeat_customer_pool_fragment", true));
        //视频面签
        navItems.add(new NavItem(7, "视频面签",
                false, "/hswk/interview_list_activity", false));
        //营销中心
        navItems.add(new NavItem(8, "营销中心",
                false, "/hswk/marketing_center_fragment", true));
        //业绩看板
        navItems.add(new NavItem(9, "业绩看板",
                false, "/hswk/performance_board_fragment", true));
        //车源供应
        navItems.add(new NavItem(10, "车源供应",
                false, "/hswk/browser_activity", true));
        //产品报价
        navItems.add(new NavItem(11, "产品报价",
                false, "/hswk/car_brand_barn_fragment", true));
        //公告
        navItems.add(new NavItem(12, "公告",
                false, "/hswk/announcement_type_grid_fragment", true));
        //报表看板
        navItems.add(new NavItem(13, "报表看板",
                false, "/hswk/statement_first_list_fragment", true));
        //优惠申请
        navItems.add(new NavItem(14, "优惠申请",
                false, "/hswk/customer_manager_request", true));
        //优惠审批
        navItems.add(new NavItem(15, "优惠审批",
                true, "/hswk/customer_manager_request", true));
        //资产盘点
        navItems.add(new NavItem(16, "资产盘点",
                false, "/hswk/check_inventory_fragment", true));
        // The whole list is written in one transaction, and the Realm is closed in finally even
        // when the insert throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.insert(navItems));
        } finally {
            realm.close();
        }

    }

    /**
     * 获取所有的页面功能
     *
     * @return 结果集
     */
    public List<NavItem> queryAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<NavItem> realmQuery = realm.where(NavItem.class);
        RealmResults<NavItem> realmResults = realmQuery.findAll();
        // copyFromRealm detaches the rows, which allows the Realm to be closed before returning;
        // the caller gets plain objects that do not track later changes.
        List<NavItem> navItems = realm.copyFromRealm(realmResults);
        realm.close();
        return navItems;
    }

}
