/*
 * Carries customer, address, department, channel and lead values as flat fields, each with a plain
 * getter and setter and no logic. Field names differ from those in NewOrderBean.NaturalCustomer,
 * for example customerName against cusName, customerMobile against phoneNo and residenceAddress
 * against livePlaceAddress, so moving data between the two is done field by field.
 */
package com.calratec.hshc.sales.ui.bean;

// Customer data prefilled into a new order.
public class OrderCustomerInfo {
    private String customerName;
    private String customerMobile;
    private String idType;
    /**
     * This display name is kept apart from idType; nothing ties the two together, so changing one
     * leaves the other stale.
     */
    private String idTypeName;
    private String idNumber;
    /**
     * Province, city and district each come as a code plus a Name field, in the same shape as
     * NaturalCustomer's six address fields.
     */
    private String livePlaceProvince;
    private String livePlaceProvinceName;
    private String livePlaceCity;
    private String livePlaceCityName;
    private String livePlaceDistrict;
    private String livePlaceDistrictName;
    private String residenceAddress;
    /**
     * deptName, deptCode and deptId have the same types as Store's name, code and id, so they fill
     * a Store without conversion; for example, deptId 42L goes to setId(42L).
     */
    private String deptName;
    private String deptCode;
    /**
     * A primitive long, so an unset department reads 0, not null.
     */
    private long deptId;
    /**
     * channel and channelName form a separate pair; NaturalCustomer has clueChannel and
     * clueChannelCode instead, so the names do not line up.
     */
    private String channel;
    private String channelName;
    private String leadCode;

    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public String getCustomerMobile() { return customerMobile; }
    public void setCustomerMobile(String customerMobile) { this.customerMobile = customerMobile; }
    public String getIdType() { return idType; }
    public void setIdType(String idType) { this.idType = idType; }
    public String getIdTypeName() { return idTypeName; }
    public void setIdTypeName(String idTypeName) { this.idTypeName = idTypeName; }
    public String getIdNumber() { return idNumber; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    public String getLivePlaceProvince() { return livePlaceProvince; }
    public void setLivePlaceProvince(String livePlaceProvince) { this.livePlaceProvince = livePlaceProvince; }
    public String getLivePlaceProvinceName() { return livePlaceProvinceName; }
    public void setLivePlaceProvinceName(String livePlaceProvinceName) { this.livePlaceProvinceName = livePlaceProvinceName; }
    public String getLivePlaceCity() { return livePlaceCity; }
    public void setLivePlaceCity(String livePlaceCity) { this.livePlaceCity = livePlaceCity; }
    public String getLivePlaceCityName() { return livePlaceCityName; }
    public void setLivePlaceCityName(String livePlaceCityName) { this.livePlaceCityName = livePlaceCityName; }
    public String getLivePlaceDistrict() { return livePlaceDistrict; }
    public void setLivePlaceDistrict(String livePlaceDistrict) { this.livePlaceDistrict = livePlaceDistrict; }
    public String getLivePlaceDistrictName() { return livePlaceDistrictName; }
    public void setLivePlaceDistrictName(String livePlaceDistrictName) { this.livePlaceDistrictName = livePlaceDistrictName; }
    public String getResidenceAddress() { return residenceAddress; }
    public void setResidenceAddress(String residenceAddress) { this.residenceAddress = residenceAddress; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getDeptCode() { return deptCode; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public long getDeptId() { return deptId; }
    public void setDeptId(long deptId) { this.deptId = deptId; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getLeadCode() { return leadCode; }
    public void setLeadCode(String leadCode) { this.leadCode = leadCode; }
}
