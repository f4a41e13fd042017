/*
 * Holds two counters as primitive ints; each reads 0 until set, so an unset counter looks the same
 * as a real zero.
 */
package com.calratec.hshc.sales.ui.bean;

// Home counters.
public class LeadsCountInfo {
    private int applyTotal;
    private int leadsTotal;

    public int getApplyTotal() { return applyTotal; }
    public void setApplyTotal(int applyTotal) { this.applyTotal = applyTotal; }
    public int getLeadsTotal() { return leadsTotal; }
    public void setLeadsTotal(int leadsTotal) { this.leadsTotal = leadsTotal; }
}
