/*
 * Stores the signed-in user's profile locally in Realm: account, name, organisation details,
 * phone, position, sex, token, password, province and city codes, data access type, authority
 * indexes and department ids. id is the primary key. The long constructor fills every scalar field
 * but neither list, so authorities and depIdList need their own setters. String getters map null
 * to "", and list getters map null to a new empty RealmList that is not kept.
 */
package com.selvenor.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 说明：用户信息，存储在本地
 */
public class UserInfo extends RealmObject  {

    private String account;
    private String name;
    private String orgName;
    private String phone;
    private String positionName;
    private String sex;
    private String token;
    private String password;
    private int city;

    /**
     * Realm allows only one stored row per id. An insert-or-update call with an existing id
     * replaces that row instead of adding a new one.
     */
    @PrimaryKey
    private int id;
    private int province;
    private String orgCode;
    private long orgId;

    /**
     * The constructor never fills this, so it stays null until setAuthorities is called.
     */
    private RealmList<Integer> authorities;

    /**
     * Defaults to 0 when built with the no-arg constructor and never set.
     */
    private int dataAccessType;

    /**
     * Holds department ids as Long values. Only setDepIdList fills it.
     */
    private RealmList<Long> depIdList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Realm needs this public no-arg constructor to create instances when reading rows back.
     */
    public UserInfo() {

    }

    /**
     * The parameter order does not follow field order. orgCode and orgId come right after orgName,
     * and id comes before province and city. So the 11th argument is id, the 12th province, the
     * 13th city and the 14th dataAccessType, which makes swapped int arguments easy to miss.
     */
    public UserInfo(String account, String name, String orgName, String orgCode, long orgId,
                    String phone, String positionName, String sex, String token,
                    String password, int id, int province, int city, int dataAccessType) {
        this.account = account;
        this.name = name;
        this.orgName = orgName;
        this.phone = phone;
        this.positionName = positionName;
        this.sex = sex;
        this.token = token;
        this.password = password;
        this.id = id;
        this.orgCode = orgCode;
        this.province = province;
        this.city = city;
        this.orgId = orgId;
        this.dataAccessType = dataAccessType;
    }


    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getAccount() {
        return account ==  null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone  == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPositionName() {
        return positionName == null ? "" : positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password == null ? "" : password;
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

    /**
     * When authorities is null, this returns a new empty list that is not saved on the user.
     * Adding to it has no lasting effect, so use setAuthorities to keep a list.
     */
    public RealmList<Integer> getAuthorities() {
        return authorities == null ? new RealmList<Integer>() : authorities;
    }

    public int getDataAccessType() {
        return dataAccessType;
    }

    public void setDataAccessType(int dataAccessType) {
        this.dataAccessType = dataAccessType;
    }

    public void setAuthorities(RealmList<Integer> authorities) {
        this.authorities = authorities;
    }

    public void setDepIdList(RealmList<Long> depIdList) {
        this.depIdList = depIdList;
    }

    /**
     * Like getAuthorities, this returns a new, unattached empty list when none was set.
     */
    public RealmList<Long> getDepIdList() {
        return depIdList == null ? new RealmList<Long>() : depIdList;
    }
}
