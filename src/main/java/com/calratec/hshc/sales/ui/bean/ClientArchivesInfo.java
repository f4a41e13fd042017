/*
 * Holds one customer archive: identity, contact numbers and a three-level address, each a String
 * field with a plain getter and setter and no validation.
 */
package com.calratec.hshc.sales.ui.bean;

// Customer archive sent as JSON.
public class ClientArchivesInfo {
    /**
     * id is a String, null in a new instance; nothing here requires it to be set.
     */
    private String id;
    private String customerName;
    private String customerNo;
    /**
     * sex is free text rather than an enum, so any value the caller sets is kept unchanged.
     */
    private String sex;
    private String mobile;
    private String wechatNo;
    private String qqNo;
    /**
     * Province, city and district are each stored as a name and an id String. Setting one of a
     * pair leaves the other untouched, and nothing here keeps the two in step.
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public String getCustomerNo() { return customerNo; }
    public void setCustomerNo(String customerNo) { this.customerNo = customerNo; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getWechatNo() { return wechatNo; }
    public void setWechatNo(String wechatNo) { this.wechatNo = wechatNo; }
    public String getQqNo() { return qqNo; }
    public void setQqNo(String qqNo) { this.qqNo = qqNo; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getProvinceId() { return provinceId; }
    public void setProvinceId(String provinceId) { this.provinceId = provinceId; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getDistrictId() { return districtId; }
    public void setDistrictId(String districtId) { this.districtId = districtId; }
}
