/*
 * Gathers everything one coupon-application detail needs into one object. It holds the application
 * itself, two lists of per-coupon counts, the approval entries, four counters and an empty
 * coupon-info type. Each part is a separate nested class reached through a getter on the outer
 * object. All fields start as null or zero until set, so a reader must check each part and list
 * for null before using it. No method derives or checks anything; values are stored and returned
 * as given.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Detail of a coupon application for approval.
public class SalesCouponData {
    /**
     * The field name has an extra 's' compared with its type name, and the getter and setter
     * follow the field, so the bean property is couponsApplyInfo.
     */
    private CouponApplyInfo couponsApplyInfo;
    /**
     * Despite the List in its name, this holds a single CountStatistics object, which itself
     * carries the two lists.
     */
    private CountStatistics countDTOList;
    /**
     * Approval entries, kept in the order they were set; null when nothing was set.
     */
    private List<ApproveItem> approveList;
    private StoreData storeData;
    private CouponInfo couponInfoDTO;

    public CouponApplyInfo getCouponsApplyInfo() { return couponsApplyInfo; }
    public void setCouponsApplyInfo(CouponApplyInfo couponsApplyInfo) { this.couponsApplyInfo = couponsApplyInfo; }
    public CountStatistics getCountDTOList() { return countDTOList; }
    public void setCountDTOList(CountStatistics countDTOList) { this.countDTOList = countDTOList; }
    public List<ApproveItem> getApproveList() { return approveList; }
    public void setApproveList(List<ApproveItem> approveList) { this.approveList = approveList; }
    public StoreData getStoreData() { return storeData; }
    public void setStoreData(StoreData storeData) { this.storeData = storeData; }
    public CouponInfo getCouponInfoDTO() { return couponInfoDTO; }
    public void setCouponInfoDTO(CouponInfo couponInfoDTO) { this.couponInfoDTO = couponInfoDTO; }

    public static class CouponApplyInfo {
        /**
         * state is a bare int with no named constants in this class, and 0 is also what an unset
         * value reads as.
         */
        private int state;
        private String mobile;
        private String cusName;
        private String brandName;
        private String seriesName;
        private String modelName;
        private String applyCouponName;
        private String applyReason;
        /**
         * Kept as a raw long rather than a Date; an unset value reads as 0.
         */
        private long createTime;
        private String creatorName;
        private String deptName;

        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getCusName() { return cusName; }
        public void setCusName(String cusName) { this.cusName = cusName; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getSeriesName() { return seriesName; }
        public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
        public String getModelName() { return modelName; }
        public void setModelName(String modelName) { this.modelName = modelName; }
        public String getApplyCouponName() { return applyCouponName; }
        public void setApplyCouponName(String applyCouponName) { this.applyCouponName = applyCouponName; }
        public String getApplyReason() { return applyReason; }
        public void setApplyReason(String applyReason) { this.applyReason = applyReason; }
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
        public String getCreatorName() { return creatorName; }
        public void setCreatorName(String creatorName) { this.creatorName = creatorName; }
        public String getDeptName() { return deptName; }
        public void setDeptName(String deptName) { this.deptName = deptName; }
    }

    /**
     * cusCountList and deptCountList share the item type CouponCountItem, so an item alone does
     * not tell which of the two lists it came from.
     */
    public static class CountStatistics {
        private List<CouponCountItem> cusCountList;
        private List<CouponCountItem> deptCountList;

        public List<CouponCountItem> getCusCountList() { return cusCountList; }
        public void setCusCountList(List<CouponCountItem> cusCountList) { this.cusCountList = cusCountList; }
        public List<CouponCountItem> getDeptCountList() { return deptCountList; }
        public void setDeptCountList(List<CouponCountItem> deptCountList) { this.deptCountList = deptCountList; }

        /**
         * A coupon name with two int counts. Both read 0 when unset, so a real zero cannot be told
         * apart from a missing value.
         */
        public static class CouponCountItem {
            private String couponName;
            private int successCount;
            private int useCount;

            public String getCouponName() { return couponName; }
            public void setCouponName(String couponName) { this.couponName = couponName; }
            public int getSuccessCount() { return successCount; }
            public void setSuccessCount(int successCount) { this.successCount = successCount; }
            public int getUseCount() { return useCount; }
            public void setUseCount(int useCount) { this.useCount = useCount; }
        }
    }

    /**
     * One approval entry. As with the application's state, approveState is a bare int with no
     * constants here, and createTime is a raw long.
     */
    public static class ApproveItem {
        private String approvePersonName;
        private String approveContent;
        private int approveState;
        private long createTime;
        private String remarks;

        public String getApprovePersonName() { return approvePersonName; }
        public void setApprovePersonName(String approvePersonName) { this.approvePersonName = approvePersonName; }
        public String getApproveContent() { return approveContent; }
        public void setApproveContent(String approveContent) { this.approveContent = approveContent; }
        public int getApproveState() { return approveState; }
        public void setApproveState(int approveState) { this.approveState = approveState; }
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
        public String getRemarks() { return remarks; }
        public void setRemarks(String remarks) { this.remarks = remarks; }
    }

    /**
     * Four independent int counters. No total or ratio is derived from them, and each reads 0 when
     * unset.
     */
    public static class StoreData {
        private int createNum;
        private int incomingNum;
        private int contractNum;
        private int deliveryNum;

        public int getCreateNum() { return createNum; }
        public void setCreateNum(int createNum) { this.createNum = createNum; }
        public int getIncomingNum() { return incomingNum; }
        public void setIncomingNum(int incomingNum) { this.incomingNum = incomingNum; }
        public int getContractNum() { return contractNum; }
        public void setContractNum(int contractNum) { this.contractNum = contractNum; }
        public int getDeliveryNum() { return deliveryNum; }
        public void setDeliveryNum(int deliveryNum) { this.deliveryNum = deliveryNum; }
    }

    /**
     * Declares no fields or methods, so couponInfoDTO can only be null or an instance that carries
     * no data.
     */
    public static class CouponInfo {
    }
}
