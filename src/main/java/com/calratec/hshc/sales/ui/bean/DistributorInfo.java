/*
 * Holds a distributor's display text and its code as two independent strings; both stay null until
 * set, and nothing keeps them consistent.
 */
package com.calratec.hshc.sales.ui.bean;

// Distributor of a store.
public class DistributorInfo {
    private String distributor;
    private String distributorCode;

    public String getDistributor() { return distributor; }
    public void setDistributor(String distributor) { this.distributor = distributor; }
    public String getDistributorCode() { return distributorCode; }
    public void setDistributorCode(String distributorCode) { this.distributorCode = distributorCode; }
}
