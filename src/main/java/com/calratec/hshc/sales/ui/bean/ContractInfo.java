/*
 * Holds one contract's details as plain fields with getters and setters. Five getters turn a
 * stored null into "": contractStatus, financeTopric, firstMoney, lastMoney and monthRent. Every
 * other String getter returns the stored value unchanged and can return null. The primitive fields
 * effective, leaseTerm and viewResult read as false or 0 until they are set.
 */
package com.calratec.hshc.sales.ui.bean;

/**
 * Defines no toString, equals or hashCode, so instances compare by identity and log as class name
 * plus hash code.
 */
public class ContractInfo {

    private String catenaName;
    private String contractOpTime;
    private String contractStatus;
    /**
     * A plain boolean read through isEffective; false until set.
     */
    private boolean effective;
    private String financeTopric;
    /**
     * The amounts are held as text, so any arithmetic means parsing them first. An unset amount
     * reads as "", which numeric parsers such as BigDecimal reject with a NumberFormatException.
     */
    private String firstMoney;
    private String lastMoney;
    private String leaseCode;
    /**
     * leaseTerm and viewResult are ints, so an unset value reads as 0 and looks the same as a real
     * 0.
     */
    private int leaseTerm;
    private String monthRent;
    private String productName;
    private String remark;
    private String saleName;
    private String saleNamePhone;
    private String schemeName;
    private String shopName;
    private String viewBankName;
    private String viewConductor;
    private String viewCreateTime;
    private String viewFinishTime;
    private String viewIdCard;
    private String viewName;
    private int viewResult;

    public String getCatenaName() {
        // Returns the stored value as it is, so null reaches the caller, unlike getContractStatus.
        return catenaName;
    }

    public void setCatenaName(String catenaName) {
        this.catenaName = catenaName;
    }

    public String getContractOpTime() {
        return contractOpTime;
    }

    public void setContractOpTime(String contractOpTime) {
        this.contractOpTime = contractOpTime;
    }

    public String getContractStatus() {
        // One of the five getters with a "" fallback; the others are the finance and amount
        // getters.
        return  contractStatus == null ? "" :contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getFinanceTopric() {
        return  financeTopric == null ? "" :financeTopric;
    }

    public void setFinanceTopric(String financeTopric) {
        this.financeTopric = financeTopric;
    }

    public String getFirstMoney() {
        return  firstMoney == null ? "" :firstMoney;
    }

    public void setFirstMoney(String firstMoney) {
        this.firstMoney = firstMoney;
    }

    public String getLastMoney() {
        return  lastMoney == null ? "" :lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getMonthRent() {
        // Same fallback as the other amounts, only with the null on the left of the comparison;
        // the result is identical.
        return null == monthRent ?  "":monthRent;
    }

    public void setMonthRent(String monthRent) {
        this.monthRent = monthRent;
    }

    /**
     * Sits after getMonthRent but behaves like the plain getters: null passes straight through.
     */
    public String getLeaseCode() {
        return leaseCode;
    }

    public void setLeaseCode(String leaseCode) {
        this.leaseCode = leaseCode;
    }

    public int getLeaseTerm() {
        return leaseTerm;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getSaleNamePhone() {
        return saleNamePhone;
    }

    public void setSaleNamePhone(String saleNamePhone) {
        this.saleNamePhone = saleNamePhone;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getViewBankName() {
        // Every view getter from here on passes null through, so a contract that has no view data
        // yields null from each of them.
        return viewBankName;
    }

    public void setViewBankName(String viewBankName) {
        this.viewBankName = viewBankName;
    }

    public String getViewConductor() {
        return viewConductor;
    }

    public void setViewConductor(String viewConductor) {
        this.viewConductor = viewConductor;
    }

    public String getViewCreateTime() {
        return viewCreateTime;
    }

    public void setViewCreateTime(String viewCreateTime) {
        this.viewCreateTime = viewCreateTime;
    }

    public String getViewFinishTime() {
        return viewFinishTime;
    }

    public void setViewFinishTime(String viewFinishTime) {
        this.viewFinishTime = viewFinishTime;
    }

    public String getViewIdCard() {
        return viewIdCard;
    }

    public void setViewIdCard(String viewIdCard) {
        this.viewIdCard = viewIdCard;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getViewResult() {
        return viewResult;
    }

    public void setViewResult(int viewResult) {
        this.viewResult = viewResult;
    }
}
