package com.calratec.hshc.sales.ui.bean;

// Coupon offered for an application or approval.
public class CouponSummary {
    private String couponName;

    public String getCouponName() { return couponName; }
    public void setCouponName(String couponName) { this.couponName = couponName; }
}
