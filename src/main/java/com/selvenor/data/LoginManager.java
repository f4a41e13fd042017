/*
 * Static login checks and seed helpers over the default Realm. A user counts as logged in when any
 * UserInfo row exists. The seed helpers insert the default nav items and roles only when their
 * tables are empty.
 */
package com.selvenor.data;

import com.selvenor.entity.NavItem;
import com.selvenor.entity.RoleInfo;
import com.selvenor.entity.UserInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * @Description:登录验证提供逻辑
 */

public class LoginManager {
    /**
     * 判断用户是否已经登录
     *
     * @return 是否已经登录
     */
    public static boolean isLogin() {
        Realm defaultRealm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> userInfoRealmQuery = defaultRealm.where(UserInfo.class);
        RealmResults<UserInfo> realmResults = userInfoRealmQuery.findAll();
        // Any stored UserInfo counts as logged in, and the Realm is closed once the count is taken
        // because only a boolean leaves the method.
        boolean loggedIn = realmResults.size() > 0;
        defaultRealm.close();
        return loggedIn;
    }

    /**
     * 获取用户登录信息
     *
     * @return 用户登录信息
     */
    public static UserInfo getLoginInfo() {
        Realm defaultRealm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> userInfoRealmQuery = defaultRealm.where(UserInfo.class);
        RealmResults<UserInfo> realmResults = userInfoRealmQuery.findAll();
        if (realmResults.size() > 0) {
            // Returns the first stored user as a Realm-managed object, or null when the table is
            // empty.
            UserInfo userInfo = realmResults.get(0);
            return userInfo;
        } else {
            return null;
        }
    }

    /**
     * 首页功能列表为空时插入默认数据
     */
    public static void insertHomeFunctions() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<NavItem> navItemRealmQuery = realm.where(NavItem.class);
        RealmResults<NavItem> navItems = navItemRealmQuery.findAll();
        // Seeding runs only on an empty table, so calling this again does not duplicate the 17
        // default items.
        if (navItems == null || navItems.size() == 0) {
            new NavItemRepository().insertData();
        }
    }

    public static void insertUserRoles() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RoleInfo> roleInfoRealmQuery = realm.where(RoleInfo.class);
        RealmResults<RoleInfo> roleInfoRealmResults = roleInfoRealmQuery.findAll();
        // The same empty-table guard applies to roles, so the 12 default role rows are written
        // only once.
        if (roleInfoRealmResults == null || roleInfoRealmResults.size() == 0) {
            new RoleRepository().insertData();
        }
    }
}
