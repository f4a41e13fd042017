/*
 * Stores a role in Realm: its row id and role id, a position name, a release flag, a permission
 * constant string and a list of permission function indexes. The full constructor copies an int
 * array into a RealmList, because the indexes are held in a RealmList of boxed Integers. The
 * indexes have no setter, so that constructor is the only way they get filled. Getters replace
 * null with "" or with a fresh empty list.
 */
package com.selvenor.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RoleInfo extends RealmObject {

    private int id;

    private int roleId;

    private String rolePosition;

    /**
     * 是否确权的标识
     */
    private boolean isRelease;

    /**
     * 该角色关联的功能权限常量
     */
    private String constant;

    /**
     * 角色的功能权限索引
     */
    private RealmList<Integer> functionIndex;

    /**
     * 只设置id的角色对象
     * @param id
     */
    public RoleInfo(int id) {
        this.id = id;
    }

    public RoleInfo(int id, int roleId, String rolePosition, boolean isRelease, String constant, int[] authorities) {
        this.id = id;
        this.roleId = roleId;
        this.rolePosition = rolePosition;
        this.isRelease = isRelease;
        this.constant = constant;

        RealmList<Integer> userAuthorities = new RealmList<>();
        // authorities must not be null, because a for-each loop over a null array throws
        // NullPointerException. An empty array yields an empty list. For example, {3, 7} becomes
        // the list [3, 7], in the same order.
        for (int authoritie : authorities) {
            userAuthorities.add(authoritie);
        }
        this.functionIndex = userAuthorities;
    }

    public RoleInfo() {
    }

    /**
     * When the list was never set, this returns a new empty list that is not stored back. Items
     * added to it are lost, and the role keeps no indexes.
     */
    public RealmList<Integer> getFunctionIndex() {
        return functionIndex == null ? new RealmList<Integer>() : functionIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRolePosition() {
        return rolePosition == null ? "" : rolePosition;
    }

    public void setRolePosition(String rolePosition) {
        this.rolePosition = rolePosition;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public String getConstant() {
        return constant == null ? "" : constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }
}
