/*
 * Maps the app's six role categories to labels, icons and repository records, and caches the
 * current category in a static field. getCurrentRoleCategory loads that category from AppPrefs on
 * first use, and the other lookups query RoleRepository with it or with releaseFlag. Query
 * failures become null or an empty string in the getters, but an IllegalStateException in the
 * real-ID methods.
 */
package com.selvenor.user;

import com.selvenor.MyApplication;
import com.selvenor.R;
import com.selvenor.data.RoleRepository;
import com.selvenor.utils.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoleManager {

    public static final int ROLE_CUSTOMER_MANAGER = 0;
    public static final String LABEL_CUSTOMER_MANAGER = "客户经理";
    public static final int ROLE_PURCHASING_MANAGER = 1;
    public static final String LABEL_PURCHASING_MANAGER = "采购经理";
    public static final int ROLE_SALES_MANAGEMENT = 2;
    public static final String LABEL_SALES_MANAGEMENT = "销售管理";
    public static final int ROLE_STORE_MANAGER = 3;
    public static final String LABEL_STORE_MANAGER = "门店经理";
    public static final int ROLE_BRANCH_HEAD = 4;
    public static final String LABEL_BRANCH_HEAD = "销售分部总";
    public static final int ROLE_STOCKTAKER = 5;
    public static final String LABEL_STOCKTAKER = "盘点员";

    /**
     * Both maps are keyed by role label, so lookups must use the LABEL_ constants.
     */
    public static HashMap<String, Integer> roleIconMap = new HashMap<String, Integer>(){{
       put(LABEL_CUSTOMER_MANAGER,R.drawable.icon_cust_manager);
       put(LABEL_PURCHASING_MANAGER,R.drawable.icon_shop_manager);
       put(LABEL_SALES_MANAGEMENT,R.drawable.icon_sales_manager);
       put(LABEL_STORE_MANAGER,R.drawable.login_icon_mdjl);
       put(LABEL_BRANCH_HEAD,R.drawable.login_district_manager);
       put(LABEL_STOCKTAKER,R.drawable.login_icon_zcgly);
    }};

    public static HashMap<String, Integer> roleIdMap = new HashMap<String, Integer>(){{
        put(LABEL_CUSTOMER_MANAGER,ROLE_CUSTOMER_MANAGER);
        put(LABEL_PURCHASING_MANAGER,ROLE_PURCHASING_MANAGER);
        put(LABEL_SALES_MANAGEMENT,ROLE_SALES_MANAGEMENT);
        put(LABEL_STORE_MANAGER,ROLE_STORE_MANAGER);
        put(LABEL_BRANCH_HEAD,ROLE_BRANCH_HEAD);
        put(LABEL_STOCKTAKER,ROLE_STOCKTAKER);
    }};

    /**
     * 99 marks the category as not yet loaded; getCurrentRoleCategory replaces it on the first
     * call.
     */
    public static int currentRoleCategory =99;

    /**
     * Evaluates to false, since 0 != 0 is false; it is the release filter passed to the queries
     * that take one.
     */
    private static boolean releaseFlag = Integer.valueOf("0")!=0;

    private static RoleRepository roleRepository=new RoleRepository();

    public static synchronized String getCurrentRoleRealID(){
        String roleId=null;
        try{
            // Any failure here, including a non-numeric stored identify value thrown out of
            // getCurrentRoleCategory, ends as a null result.
            roleId=roleRepository.queryRoleIdById(getCurrentRoleCategory(),releaseFlag);
        }catch (Exception e){
            roleId=null;
        }
       return roleId;
    }

    public static synchronized int getCurrentRoleCategory(){
        if(currentRoleCategory==99){
            // Integer.parseInt throws NumberFormatException on a null or non-numeric value, which
            // leaves the field at 99 so the next call tries again.
            currentRoleCategory=Integer.parseInt(AppPrefs.getUserIdentify());
        }
        return currentRoleCategory;
    }

    public static String getCurrentUserPosition(){
        String position="";
        try{
            // Unlike the real-ID lookup, this query takes no release flag; failures yield an empty
            // string.
            position=roleRepository.queryRolePositionById(getCurrentRoleCategory());
        }catch (Exception e){
            position="";
        }
        return position;
    }

    public static int setCurrentRoleCategoryByRealId(int realRoleId){

        try{
            // If the query throws, currentRoleCategory keeps its old value and the caller gets an
            // IllegalStateException instead.
            currentRoleCategory=roleRepository.queryIdByRoleId(realRoleId);
        }catch (Exception e){
            throw  new IllegalStateException("无法识别的用户角色");
        }
        return currentRoleCategory;
    }

    public static String getRoleStrByRealRoleId(int realRoleId){
        String userPosition;
        try{
            userPosition =roleRepository.queryRolePositionByRoleId(realRoleId,releaseFlag);
        }catch (Exception e){
            throw  new IllegalStateException("无法识别的用户角色");
        }
        return userPosition;
    }

    /**
     * Keeps, in input order, the entries of roles that the repository also lists for releaseFlag;
     * an entry is added once per equal entry in the query result, so roles [3,7,3] against known
     * [3,5] gives [3,3].
     */
    public static List<Integer> removeUnknownRoleId(List<Integer> roles){
        List<Integer> result=new ArrayList<>();
        List<Integer> queryRoleIdResult=roleRepository.queryAllRoleIdByIsRelease(releaseFlag);
        for(Integer roleId1 : roles){
            for(Integer roleId2 : queryRoleIdResult){
                if(roleId1.equals(roleId2)){
                    result.add(roleId1);
                }
            }
        }
        return result;
    }

    public static void saveCurrentRoleCategory(String str){
        // Writes only to preferences; a currentRoleCategory that was already loaded stays in use.
        AppPrefs.saveStringData(MyApplication.getAppContext(),"identify",str);
    }
}
