package com.selvenor.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// Login record written by the daily re-login (same fields as UserInfo).
public class LoginInfo extends RealmObject {

    private String account;
    private String name;
    private String orgName;
    private String orgCode;
    private long orgId;
    private String phone;
    private String positionName;
    private String sex;
    private String token;
    private String password;
    @PrimaryKey
    private int id;
    private int province;
    private int city;
    private int dataAccessType;
    private RealmList<Integer> authorities;
    private RealmList<Long> depIdList;

    public LoginInfo() {
    }

    public LoginInfo(String account, String name, String orgName, String orgCode, long orgId,
                     String phone, String positionName, String sex, String token,
                     String password, int id, int province, int city, int dataAccessType) {
        this.account = account;
        this.name = name;
        this.orgName = orgName;
        this.orgCode = orgCode;
        this.orgId = orgId;
        this.phone = phone;
        this.positionName = positionName;
        this.sex = sex;
        this.token = token;
        this.password = password;
        this.id = id;
        this.province = province;
        this.city = city;
        this.dataAccessType = dataAccessType;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public int getId() {
        return id;
    }

    public int getDataAccessType() {
        return dataAccessType;
    }

    public RealmList<Long> getDepIdList() {
        return depIdList == null ? new RealmList<Long>() : depIdList;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthorities(RealmList<Integer> authorities) {
        this.authorities = authorities;
    }

    public void setDepIdList(RealmList<Long> depIdList) {
        this.depIdList = depIdList;
    }
}
