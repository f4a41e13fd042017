/*
 * Holds one coupon application as flat private fields, each with a getter and setter, plus a
 * nested CouponSummary; no field is checked or derived. The brand, series and model groups each
 * store a name, a code and an id as Strings. These match the same-named String fields of
 * CarChangeRequest, so values copy across without conversion.
 */
package com.calratec.hshc.sales.ui.bean;

// Coupon application sent as JSON.
public class ApplyDetail {
    private String applyTypeName;
    private String applyTypeCode;
    /**
     * creatorId is an int and deptId a long, the same types ApplyRecord uses for its fields of
     * these names, so values pass between the two without casts.
     */
    private int creatorId;
    private String creatorName;
    private String cusName;
    private String deptCode;
    private long deptId;
    private String deptName;
    private String mobile;
    private String brandName;
    private String brandCode;
    /**
     * Unlike CarModel and CarSeries, whose id is an int, brandId, seriesId and modelId here are
     * Strings, so an int id must be turned into text before it is set.
     */
    private String brandId;
    private String seriesName;
    private String seriesCode;
    private String seriesId;
    private String modelCode;
    private String modelName;
    private String modelId;
    /**
     * applyReason is free text with no length or emptiness check here.
     */
    private String applyReason;
    /**
     * couponInfoDTO is null until setCouponInfoDTO runs. The getter returns the held CouponSummary
     * reference itself, so changes made through it show up in this object.
     */
    private CouponSummary couponInfoDTO;

    public String getApplyTypeName() { return applyTypeName; }
    public void setApplyTypeName(String applyTypeName) { this.applyTypeName = applyTypeName; }
    public String getApplyTypeCode() { return applyTypeCode; }
    public void setApplyTypeCode(String applyTypeCode) { this.applyTypeCode = applyTypeCode; }
    public int getCreatorId() { return creatorId; }
    public void setCreatorId(int creatorId) { this.creatorId = creatorId; }
    public String getCreatorName() { return creatorName; }
    public void setCreatorName(String creatorName) { this.creatorName = creatorName; }
    public String getCusName() { return cusName; }
    public void setCusName(String cusName) { this.cusName = cusName; }
    public String getDeptCode() { return deptCode; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public long getDeptId() { return deptId; }
    public void setDeptId(long deptId) { this.deptId = deptId; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getBrandCode() { return brandCode; }
    public void setBrandCode(String brandCode) { this.brandCode = brandCode; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public String getSeriesCode() { return seriesCode; }
    public void setSeriesCode(String seriesCode) { this.seriesCode = seriesCode; }
    public String getSeriesId() { return seriesId; }
    public void setSeriesId(String seriesId) { this.seriesId = seriesId; }
    public String getModelCode() { return modelCode; }
    public void setModelCode(String modelCode) { this.modelCode = modelCode; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    public String getApplyReason() { return applyReason; }
    public void setApplyReason(String applyReason) { this.applyReason = applyReason; }
    public CouponSummary getCouponInfoDTO() { return couponInfoDTO; }
    public void setCouponInfoDTO(CouponSummary couponInfoDTO) { this.couponInfoDTO = couponInfoDTO; }
}
