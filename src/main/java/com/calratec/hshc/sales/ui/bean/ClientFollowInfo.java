/*
 * Holds one customer entry of that pool in private fields with plain accessors. Apart from the int
 * followTimes, every field is a String.
 */
package com.calratec.hshc.sales.ui.bean;

// Customer in the defeat pool.
public class ClientFollowInfo {
    private String id;
    private String customerName;
    private String customerMobile;
    private String sex;
    private String failureName;
    private String saleDep;
    /**
     * failureTime is stored as text, so ordering or date arithmetic requires parsing outside this
     * class.
     */
    private String failureTime;
    /**
     * followTimes starts at 0 in a new instance; nothing here increments or bounds it.
     */
    private int followTimes;
    /**
     * leadsStatus is a String, and no fixed set of values is enforced here.
     */
    private String leadsStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public String getCustomerMobile() { return customerMobile; }
    public void setCustomerMobile(String customerMobile) { this.customerMobile = customerMobile; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getFailureName() { return failureName; }
    public void setFailureName(String failureName) { this.failureName = failureName; }
    public String getSaleDep() { return saleDep; }
    public void setSaleDep(String saleDep) { this.saleDep = saleDep; }
    public String getFailureTime() { return failureTime; }
    public void setFailureTime(String failureTime) { this.failureTime = failureTime; }
    public int getFollowTimes() { return followTimes; }
    public void setFollowTimes(int followTimes) { this.followTimes = followTimes; }
    public String getLeadsStatus() { return leadsStatus; }
    public void setLeadsStatus(String leadsStatus) { this.leadsStatus = leadsStatus; }
}
