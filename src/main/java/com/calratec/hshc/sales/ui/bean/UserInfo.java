/*
 * Holds a user's account details, token, organisation, location ids, roles and department ids,
 * plus a nested Role type. Three getters guard against null: getOrgCode returns "", and getDeptIds
 * and getRoles return a new empty ArrayList. Every other getter hands back the stored value, null
 * included. The primitive fields read as 0 when never set.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    private String account;
    private String name;
    private String orgName;
    private String orgCode;
    private String phone;
    private String positionName;
    private String sex;
    private String token;
    private String password;
    private int id;
    private int city;
    private int province;
    /**
     * orgId is a long, while id, city and province are ints; the department ids in deptIds are
     * Longs as well.
     */
    private long orgId;
    private List<Role> roles;
    private List<Long> deptIds;
    /**
     * Read back as stored; an unset value is 0.
     */
    private int dataAccessType;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrgCode() {
        return orgCode == null ? "" : orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public List<Long> getDeptIds() {
        // When deptIds is null, each call builds a new empty list, so items added to it are lost
        // unless passed to setDeptIds. A non-null list is returned itself, so edits to it reach
        // this object.
        return deptIds == null ? new ArrayList<>():deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
    }

    public int getDataAccessType() {
        return dataAccessType;
    }

    public void setDataAccessType(int dataAccessType) {
        this.dataAccessType = dataAccessType;
    }

    public List<Role> getRoles() {
        // Same pattern as getDeptIds: a missing roles list reads as empty, never as null.
        return roles == null ? new ArrayList<>(): roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    /**
     * One role as an id and a name; getName turns a stored null into "", while an unset id reads
     * as 0.
     */
    public static class Role {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return  name == null ? "" :name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
