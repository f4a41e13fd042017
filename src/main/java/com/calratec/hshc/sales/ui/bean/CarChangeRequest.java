/*
 * Keeps the values of a coupon application form in private String fields plus one CouponSummary.
 * Each has a plain getter and setter, with no validation.
 */
package com.calratec.hshc.sales.ui.bean;

// Form state of a coupon application.
public class CarChangeRequest {
    /**
     * phone and changeName are free text; nothing here checks their format or emptiness.
     */
    private String phone;
    private String changeName;
    private String brandName;
    private String brandCode;
    /**
     * All three id fields are Strings, unlike the int ids of CarModel and CarSeries, so a chosen
     * model's or series' int id must be turned into text before it is stored.
     */
    private String brandId;
    private String seriesName;
    private String seriesCode;
    private String seriesId;
    private String modelName;
    private String modelCode;
    private String modelId;
    /**
     * requestReason and couponBean have the same types as ApplyDetail's applyReason and
     * couponInfoDTO but different names, so copying between the two classes has to be done field
     * by field.
     */
    private String requestReason;
    /**
     * couponBean is null until it is set.
     */
    private CouponSummary couponBean;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getChangeName() { return changeName; }
    public void setChangeName(String changeName) { this.changeName = changeName; }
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
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelCode() { return modelCode; }
    public void setModelCode(String modelCode) { this.modelCode = modelCode; }
    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    public String getRequestReason() { return requestReason; }
    public void setRequestReason(String requestReason) { this.requestReason = requestReason; }
    public CouponSummary getCouponBean() { return couponBean; }
    public void setCouponBean(CouponSummary couponBean) { this.couponBean = couponBean; }
}
