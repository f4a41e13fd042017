/*
 * Holds one payment plan's figures as plain strings: balance, down payment, lease, monthly
 * payment, instalment total, renewal payment and renewal period count. Because every value is a
 * String, nothing here parses, sums or checks them. For example, paymentMoney is not derived from
 * monthlyPayment; it holds whatever the caller set.
 */
package com.calratec.hshc.sales.ui.bean;

public class PaymentPlan2 {

    /**
     * 尾款金额
     */
    private String balancePayment;
    /**
     * 首付款
     */
    private String downPayment;
    /**
     * 租赁
     */
    private String lease;
    /**
     * 月供
     */
    private String monthlyPayment;
    /**
     * 分期合计
     */
    private String paymentMoney;
    /**
     * 续租
     */
    private String reletPayment;
    /**
     * 续租期数
     */
    private String reletPeriods;

    public String getBalancePayment() {
        return balancePayment;
    }

    public void setBalancePayment(String balancePayment) {
        this.balancePayment = balancePayment;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getPaymentMoney() {
        return paymentMoney;
    }

    public void setPaymentMoney(String paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public String getReletPayment() {
        return reletPayment;
    }

    public void setReletPayment(String reletPayment) {
        this.reletPayment = reletPayment;
    }

    /**
     * Returns the period count as text, so callers must parse it before any arithmetic; it is null
     * when never set.
     */
    public String getReletPeriods() {
        return reletPeriods;
    }

    public void setReletPeriods(String reletPeriods) {
        this.reletPeriods = reletPeriods;
    }
}
