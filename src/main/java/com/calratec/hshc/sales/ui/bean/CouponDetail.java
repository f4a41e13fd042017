/*
 * Holds one coupon card's id, name, amount, type, description, end date and use detail, with plain
 * accessors.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.Date;

// Customer's coupon card.
public class CouponDetail {
    private int couponInfoId;
    private String name;
    private int couponAmount;
    private int couponType;
    private String description;
    /**
     * useEnd is a mutable java.util.Date, and both accessors pass the same object through.
     * Changing a Date after setting it, or changing the one the getter returns, changes this card.
     */
    private Date useEnd;
    /**
     * useDetail is an int starting at 0, and no range is checked.
     */
    private int useDetail;

    public int getCouponInfoId() { return couponInfoId; }
    public void setCouponInfoId(int couponInfoId) { this.couponInfoId = couponInfoId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCouponAmount() { return couponAmount; }
    public void setCouponAmount(int couponAmount) { this.couponAmount = couponAmount; }
    public int getCouponType() { return couponType; }
    public void setCouponType(int couponType) { this.couponType = couponType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Date getUseEnd() { return useEnd; }
    public void setUseEnd(Date useEnd) { this.useEnd = useEnd; }
    public int getUseDetail() { return useDetail; }
    public void setUseDetail(int useDetail) { this.useDetail = useDetail; }
}
