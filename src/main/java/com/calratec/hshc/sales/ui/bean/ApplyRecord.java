/*
 * Holds one listed coupon application in private fields with plain accessors and no logic. The
 * ids, the department and the node are numbers, while the customer, coupon and car details are
 * text.
 */
package com.calratec.hshc.sales.ui.bean;

// One coupon application in the request list.
public class ApplyRecord {
    /**
     * id has the same int type as ApprovalRecord.applyId, so it can be copied there without a
     * cast.
     */
    private int id;
    private int creatorId;
    private String creatorName;
    /**
     * deptId is a long, like ApplyDetail.deptId.
     */
    private long deptId;
    private String deptCode;
    /**
     * node is an int that defaults to 0; the class attaches no meaning or range to its values.
     */
    private int node;
    private String cusName;
    private String mobile;
    private String applyCouponName;
    private String applyReason;
    private String brandName;
    private String seriesName;
    private String modelName;
    /**
     * createTime is a bare long, not a Date as in CouponDetail, and this class does no conversion,
     * so any formatting has to happen where the value is read.
     */
    private long createTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCreatorId() { return creatorId; }
    public void setCreatorId(int creatorId) { this.creatorId = creatorId; }
    public String getCreatorName() { return creatorName; }
    public void setCreatorName(String creatorName) { this.creatorName = creatorName; }
    public long getDeptId() { return deptId; }
    public void setDeptId(long deptId) { this.deptId = deptId; }
    public String getDeptCode() { return deptCode; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public int getNode() { return node; }
    public void setNode(int node) { this.node = node; }
    public String getCusName() { return cusName; }
    public void setCusName(String cusName) { this.cusName = cusName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getApplyCouponName() { return applyCouponName; }
    public void setApplyCouponName(String applyCouponName) { this.applyCouponName = applyCouponName; }
    public String getApplyReason() { return applyReason; }
    public void setApplyReason(String applyReason) { this.applyReason = applyReason; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
