/*
 * Extends the role manager with a home-screen function lookup and per-role feature checks, all
 * keyed on the current role category. The home function list is cached: it is built from the
 * repositories only when empty, and after that the same list is returned.
 */
package com.calratec.hshc.sales.role;

import com.selvenor.data.NavItemRepository;
import com.selvenor.data.RoleRepository;
import com.selvenor.entity.NavItem;
import com.selvenor.functions.FunctionIconUtils;
import com.selvenor.user.RoleManager;

import java.util.ArrayList;
import java.util.List;

public class SalesUserInfo extends RoleManager {

    private List<NavItem>  homeFunctions = new ArrayList<>();

    public List<NavItem> getHomeFunctionList(){
        if(homeFunctions == null || homeFunctions.size() == 0){
            return loadHomeFunctions();
        }
        return homeFunctions;
    }

    private List<NavItem> loadHomeFunctions() {
        // li holds positions into the full nav item list: each Integer is used as an index into
        // temp, so a value outside temp's size throws.
        List<Integer> li = new RoleRepository().queryFunctionListByRoleId(getCurrentRoleCategory());
        List<NavItem> temp = new NavItemRepository().queryAll();
        homeFunctions.clear();
        for (Integer in: li) {
            NavItem nav = temp.get(in);
            // Icons are assigned from each item's index as the list is built, which changes the
            // NavItem objects returned by queryAll.
            nav.setImageRes(FunctionIconUtils.getFunctionIconResId(nav.getIndex()));
            homeFunctions.add(nav);
        }
        return homeFunctions;
    }

    public boolean currentRoleCanUseClientList(){
        int roleId = getCurrentRoleCategory();
        return roleId == 0 || roleId == 3;
    }

    public boolean currentRoleCanUseOrderList(){
        int roleId = getCurrentRoleCategory();
        return roleId == 0 || roleId == 3;
    }

    public boolean currentRoleNeedShowCount() {
        int roleId = getCurrentRoleCategory();
        // Unlike the two checks above, this one matches categories 3 and 4, not 0.
        return roleId == 3 || roleId == 4;
    }
}
