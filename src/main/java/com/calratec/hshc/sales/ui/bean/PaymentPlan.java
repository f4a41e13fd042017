/*
 * Holds four result values as strings, each with a getter and setter; none of them is computed
 * here.
 */
package com.calratec.hshc.sales.ui.bean;

// Single-purchase calculator result.
public class PaymentPlan {
    /**
     * Strings keep the values as given, so arithmetic needs parsing; for example,
     * Double.parseDouble("1200.50") gives 1200.5.
     */
    private String downPayment;
    private String monthlyPayment;
    private String lease;
    private String paymentMoney;

    public String getDownPayment() { return downPayment; }
    public void setDownPayment(String downPayment) { this.downPayment = downPayment; }
    public String getMonthlyPayment() { return monthlyPayment; }
    public void setMonthlyPayment(String monthlyPayment) { this.monthlyPayment = monthlyPayment; }
    public String getLease() { return lease; }
    public void setLease(String lease) { this.lease = lease; }
    public String getPaymentMoney() { return paymentMoney; }
    public void setPaymentMoney(String paymentMoney) { this.paymentMoney = paymentMoney; }
}
