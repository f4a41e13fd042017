/*
 * Seeds and queries role rows in the default Realm. Each role is stored twice, once for each
 * isRelease value, with the same index id, position name, code and function array but a different
 * roleId, so several lookups filter on isRelease as well as on id or roleId. The function arrays
 * hold numbers in the 0 to 16 range of the nav item indices. LoginManager.insertUserRoles calls
 * insertData only when the role table is empty.
 */
package com.selvenor.data;

import com.selvenor.entity.RoleInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:角色信息
 */

public class RoleRepository {

    public void insertData() {
        //客户经理功能
        final int[] customerManager = {2, 3, 4, 5, 6, 7, 8, 14, 11, 12};
        //采购经理功能
        final int[] procureManager = {10, 12};
        //销售经理功能
        final int[] salesManager = {13, 8, 5, 12};
        //门店经理功能
        final int[] storeManager = {0, 1, 15, 13, 6, 5, 8, 12};
        //分部总功能
        final int[] districtManager = {15, 8, 5, 12};
        //盘点员
        final int[] assetManager = {16, 12};

        List<RoleInfo> roleInfos = new ArrayList<>();
        // The two rows for each role differ only in the second number and the boolean; the other
        // arguments are shared.
        roleInfos.add(new RoleInfo(0, 109, "客户经理", false,
                "CUSTOMER_MANAGER", customerManager));
        roleInfos.add(new RoleInfo(0, 167, "客户经理", true,
                "CUSTOMER_MANAGER", customerManager));
        roleInfos.add(new RoleInfo(1, 124, "采购经理", false,
                "PROCUREMENT_MANAGER", procureManager));
        roleInfos.add(new RoleInfo(1, 186, "采购经理", true,
                "PROCUREMENT_MANAGER", procureManager));
        roleInfos.add(new RoleInfo(2, 125, "销售管理", false,
                "SALES_MANAGER", salesManager));
        roleInfos.add(new RoleInfo(2, 162, "销售管理", true,
                "SALES_MANAGER", salesManager));
        roleInfos.add(new RoleInfo(3, 108, "门店经理", false,
                "STORE_MANAGER", storeManager));
        roleInfos.add(new RoleInfo(3, 166, "门店经理", true,
                "STORE_MANAGER", storeManager));
        roleInfos.add(new RoleInfo(4, 155, "销售分部总", false,
                "DISTRICT_MANAGER", districtManager));
        roleInfos.add(new RoleInfo(4, 269, "销售分部总", true,
                "DISTRICT_MANAGER", districtManager));
        roleInfos.add(new RoleInfo(5, 164, "盘点员", false,
                "ASSET_MANAGER", assetManager));
        roleInfos.add(new RoleInfo(5, 83, "盘点员", true,
                "ASSET_MANAGER", assetManager));

        // All 12 rows are written in one transaction, and the Realm is closed in finally even when
        // the insert throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.insert(roleInfos));
        } finally {
            realm.close();
        }
    }

    /**
     * 根据生产环境获取对应的角色ID
     *
     * @param isRelease 是否生产环境
     * @return 角色ID列表
     */
    public List<Integer> queryAllRoleIdByIsRelease(boolean isRelease) {
        // Returns the roleId of every row whose isRelease matches. With the seeded data this gives
        // six values for either flag, one per role.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class)
                .equalTo("isRelease", isRelease);
        RealmResults<RoleInfo> roleInfoRealmResults = roleInfoRealmQuery.findAll();
        List<Integer> roleInfos = new ArrayList<>();
        for (RoleInfo roleInfo : roleInfoRealmResults) {
            roleInfos.add(roleInfo.getRoleId());
        }
        realm.close();
        return roleInfos;
    }

    /**
     * 使用角色的IndexID(排序ID) 获取到角色ID
     *
     * @return 角色ID
     */
    public String queryRoleIdById(int id, boolean isRelease) throws Exception {
        // Example: id 3 with isRelease true matches the second store manager row and returns "166"
        // as text.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class)
                .equalTo("id", id).equalTo("isRelease", isRelease);
        RoleInfo roleInfo = roleInfoRealmQuery.findFirst();
        // The Realm is closed on both paths before the method throws or returns; it throws when no
        // row matches both filters.
        if (roleInfo == null) {
            realm.close();
            throw new Exception("未找到对应的角色ID");
        } else {
            String roleIdText = String.valueOf(roleInfo.getRoleId());
            realm.close();
            return roleIdText;
        }
    }

    /**
     * 将RoleId转化为Id
     *
     * @param roleId 角色id
     * @return 角色顺序Id
     * @throws Exception 没有对应的角色ID
     */
    public int queryIdByRoleId(int roleId) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Filters on roleId alone. The seeded roleIds are all distinct, so at most one seeded row
        // matches; for example, 269 gives 4.
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class).equalTo("roleId", roleId);
        RoleInfo roleInfo = roleInfoRealmQuery.findFirst();
        if (roleInfo == null) {
            throw new Exception("未找到对应的IndexID");
        } else {
            return roleInfo.getId();
        }
    }

    /**
     * 使用角色的IndexID(排序ID) 获取到角色职位名称
     *
     * @return 角色职位名称
     */
    public String queryRolePositionById(int id) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Filters on id alone, so the first of the two rows for that index is returned. Both rows
        // share one position name in the seeded data, so the result does not depend on which row
        // comes first; for example, 5 gives "盘点员".
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class)
                .equalTo("id", id);
        RoleInfo roleInfo = roleInfoRealmQuery.findFirst();
        if (roleInfo == null) {
            throw new Exception("未找到对应的角色ID");
        } else {
            return roleInfo.getRolePosition();
        }
    }

    /**
     * 使用角色id来获取角色职位名称
     *
     * @param roleId 角色ID
     * @return 角色职位名称
     * @throws Exception 没有对应的角色名称
     */
    public String queryRolePositionByRoleId(int roleId, boolean isRelease) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class)
                .equalTo("roleId", roleId).equalTo("isRelease", isRelease);
        RoleInfo roleInfo = roleInfoRealmQuery.findFirst();
        if (roleInfo == null) {
            throw new Exception("未找到对应的角色职位名称");
        } else {
            return roleInfo.getRolePosition();
        }
    }

    /**
     * 根据角色的IndexID(排序ID)来获取对应的功能列表
     *
     * @param id 角色的IndexID(排序ID)
     * @return 功能列表
     */
    public List<Integer> queryFunctionListByRoleId(int id) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class)
                .equalTo("id", id);
        RoleInfo roleInfo = roleInfoRealmQuery.findFirst();
        // An unknown id yields an empty RealmList instead of null, so callers can iterate without
        // a null check; id 1 returns the seeded procurement list 10, 12.
        return roleInfo != null ? roleInfo.getFunctionIndex() : new RealmList<Integer>();
    }

}
