/*
 * Holds the customer level codes and the role checks that gate sales actions; each check reads the
 * current role category from SalesUserInfo.
 */
package com.calratec.hshc.sales.role;

import android.text.TextUtils;

public class CustomerLevelUtils {
    public static final String LEVEL_H = "H";
    public static final String LEVEL_A = "A";
    public static final String LEVEL_B = "B";
    public static final String LEVEL_C = "C";
    public static final String LEVEL_R = "R";
    public static final String LEVEL_O = "O";
    public static final String LEVEL_S = "S";
    public static final String LEVEL_F = "F";
    public static final String LEVEL_N = "N";


    /**
     * 判断当前客户等级是否可以申请返现券
     * */
    public static final boolean isApplyCouponEnable(String level) {
        if (TextUtils.isEmpty(level)) {
            return false;
        }
        // Eligible levels are H, A, B, C and R in any letter case, and only under role category 0.
        // For example, "b" with category 0 gives true, while S, O, F or N give false whatever the
        // role.
        return (level.equalsIgnoreCase(CustomerLevelUtils.LEVEL_H) || level.equalsIgnoreCase(CustomerLevelUtils.LEVEL_A) || level.equalsIgnoreCase(CustomerLevelUtils.LEVEL_B) || level.equalsIgnoreCase(CustomerLevelUtils.LEVEL_C)
                || level.equalsIgnoreCase(CustomerLevelUtils.LEVEL_R))
                && (SalesUserInfo.getCurrentRoleCategory() == 0);
    }

    public static boolean isShowActiveClueButton(){
        //销售角色下才可以显示激活线索的按钮
        return SalesUserInfo.getCurrentRoleCategory() == 0;
    }

    /**客户经理角色*/
    public static boolean isCustomerManagerRole(){
        return SalesUserInfo.getCurrentRoleCategory()==0;

    }

    /**店长角色*/
    public static boolean isStoreManagerRole(){

        // Checks category 3 here, where the checks above use 0.
        return 3==SalesUserInfo.getCurrentRoleCategory();

    }

}
