/*
 * Describes one coupon: its id, name, amount, type, the useStart and useEnd bounds, usable and
 * checked flags, and preferential details. All are private fields with plain accessors.
 */
package com.calratec.hshc.sales.ui.bean;

import java.io.Serializable;

// Coupon offered for an order; passed in Bundles.
public class CarOffer implements Serializable {
    /**
     * Each field is a primitive or a String, so Java serialization of an instance needs no other
     * Serializable type. Adding a field whose type is not Serializable makes writing the object
     * throw NotSerializableException.
     */
    private int id;
    private String name;
    private int amount;
    private int couponType;
    private String couponTypeInfo;
    /**
     * useStart and useEnd are bare longs with no unit or ordering check; nothing here stops useEnd
     * from being below useStart.
     */
    private long useStart;
    private long useEnd;
    private boolean useble;
    /**
     * checked starts false and changes only through setChecked.
     */
    private boolean checked;
    private String preferentialInfo;
    private int preferentialType;
    private String secret;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getCouponType() { return couponType; }
    public void setCouponType(int couponType) { this.couponType = couponType; }
    public String getCouponTypeInfo() { return couponTypeInfo; }
    public void setCouponTypeInfo(String couponTypeInfo) { this.couponTypeInfo = couponTypeInfo; }
    public long getUseStart() { return useStart; }
    public void setUseStart(long useStart) { this.useStart = useStart; }
    public long getUseEnd() { return useEnd; }
    public void setUseEnd(long useEnd) { this.useEnd = useEnd; }
    public boolean isUseble() { return useble; }
    public void setUseble(boolean useble) { this.useble = useble; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getPreferentialInfo() { return preferentialInfo; }
    public void setPreferentialInfo(String preferentialInfo) { this.preferentialInfo = preferentialInfo; }
    public int getPreferentialType() { return preferentialType; }
    public void setPreferentialType(int preferentialType) { this.preferentialType = preferentialType; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
}
