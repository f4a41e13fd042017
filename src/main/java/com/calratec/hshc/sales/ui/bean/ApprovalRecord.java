/*
 * Collects one approval decision for a coupon application. It records who approves and in what
 * role, the applicant and customer, the organisation, remarks, a result code and state, and a
 * nested CouponSummary. The fields are private, with plain accessors and no checks or derived
 * values.
 */
package com.calratec.hshc.sales.ui.bean;

// Approval of a coupon application, sent as JSON; approveState 0 = no result chosen.
public class ApprovalRecord {
    /**
     * applyId, approvePersonId, creatorId and node are ints, while approveRoleId, orgId and
     * approveState are longs. Narrowing a long into an int needs a cast and can truncate the
     * value.
     */
    private int applyId;
    private int approvePersonId;
    private String approvePersonName;
    private long approveRoleId;
    private String approveRoleName;
    private int creatorId;
    private String creatorName;
    private String cusName;
    /**
     * mobile and cusMobile are two separate fields; setting one leaves the other null.
     */
    private String mobile;
    private String cusMobile;
    private int node;
    private String orgCode;
    private long orgId;
    private String orgName;
    private String remarks;
    /**
     * approveResultCode is a String and approveState a long, and they are set independently;
     * nothing here keeps them consistent with each other.
     */
    private String approveResultCode;
    /**
     * Being a long field, approveState starts at 0 in a new instance, which the class comment
     * gives as the no-result value.
     */
    private long approveState;
    /**
     * couponInfoDTO stays null until it is set, and the getter hands back the same CouponSummary
     * object.
     */
    private CouponSummary couponInfoDTO;

    public int getApplyId() { return applyId; }
    public void setApplyId(int applyId) { this.applyId = applyId; }
    public int getApprovePersonId() { return approvePersonId; }
    public void setApprovePersonId(int approvePersonId) { this.approvePersonId = approvePersonId; }
    public String getApprovePersonName() { return approvePersonName; }
    public void setApprovePersonName(String approvePersonName) { this.approvePersonName = approvePersonName; }
    public long getApproveRoleId() { return approveRoleId; }
    public void setApproveRoleId(long approveRoleId) { this.approveRoleId = approveRoleId; }
    public String getApproveRoleName() { return approveRoleName; }
    public void setApproveRoleName(String approveRoleName) { this.approveRoleName = approveRoleName; }
    public int getCreatorId() { return creatorId; }
    public void setCreatorId(int creatorId) { this.creatorId = creatorId; }
    public String getCreatorName() { return creatorName; }
    public void setCreatorName(String creatorName) { this.creatorName = creatorName; }
    public String getCusName() { return cusName; }
    public void setCusName(String cusName) { this.cusName = cusName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getCusMobile() { return cusMobile; }
    public void setCusMobile(String cusMobile) { this.cusMobile = cusMobile; }
    public int getNode() { return node; }
    public void setNode(int node) { this.node = node; }
    public String getOrgCode() { return orgCode; }
    public void setOrgCode(String orgCode) { this.orgCode = orgCode; }
    public long getOrgId() { return orgId; }
    public void setOrgId(long orgId) { this.orgId = orgId; }
    public String getOrgName() { return orgName; }
    public void setOrgName(String orgName) { this.orgName = orgName; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getApproveResultCode() { return approveResultCode; }
    public void setApproveResultCode(String approveResultCode) { this.approveResultCode = approveResultCode; }
    public long getApproveState() { return approveState; }
    public void setApproveState(long approveState) { this.approveState = approveState; }
    public CouponSummary getCouponInfoDTO() { return couponInfoDTO; }
    public void setCouponInfoDTO(CouponSummary couponInfoDTO) { this.couponInfoDTO = couponInfoDTO; }
}
