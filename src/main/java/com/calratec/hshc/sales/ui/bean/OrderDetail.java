/*
 * Holds one pre-order's display data as strings, plus an int loan value and two long amounts, each
 * with a plain getter and setter.
 */
package com.calratec.hshc.sales.ui.bean;

// Pre-order detail.
public class OrderDetail {
    private String preOrderNo;
    /**
     * Status, pay status, source and activity come only as display names; there are no code fields
     * to compare against.
     */
    private String preOrderStatusName;
    private String payStatusName;
    private String sourceName;
    private String actName;
    /**
     * Kept as text, unlike OrderListItem.createTime, which is a long, so the two cannot be
     * compared without parsing.
     */
    private String orderTime;
    /**
     * This is the same int type as NewOrderBean.loan, and both read 0 when unset.
     */
    private int loan;
    /**
     * The vehicle fields are names only, with no ids or codes, so this object cannot refill an
     * OrderVehicle's id and code fields.
     */
    private String productLineName;
    private String makeName;
    private String seriesName;
    private String modelName;
    private String color;
    /**
     * Amounts are whole-number longs, while NewOrderBean uses doubles; a double of 12999.5 would
     * lose its .5 if cast to long.
     */
    private long orderAmount;
    private long deductionAmount;

    public String getPreOrderNo() { return preOrderNo; }
    public void setPreOrderNo(String preOrderNo) { this.preOrderNo = preOrderNo; }
    public String getPreOrderStatusName() { return preOrderStatusName; }
    public void setPreOrderStatusName(String preOrderStatusName) { this.preOrderStatusName = preOrderStatusName; }
    public String getPayStatusName() { return payStatusName; }
    public void setPayStatusName(String payStatusName) { this.payStatusName = payStatusName; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getActName() { return actName; }
    public void setActName(String actName) { this.actName = actName; }
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public int getLoan() { return loan; }
    public void setLoan(int loan) { this.loan = loan; }
    public String getProductLineName() { return productLineName; }
    public void setProductLineName(String productLineName) { this.productLineName = productLineName; }
    public String getMakeName() { return makeName; }
    public void setMakeName(String makeName) { this.makeName = makeName; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public long getOrderAmount() { return orderAmount; }
    public void setOrderAmount(long orderAmount) { this.orderAmount = orderAmount; }
    public long getDeductionAmount() { return deductionAmount; }
    public void setDeductionAmount(long deductionAmount) { this.deductionAmount = deductionAmount; }
}
