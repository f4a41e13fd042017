/*
 * Pairs an int brandId, 0 until set, with a brandName, null until set; the accessors only read and
 * write them.
 */
package com.calratec.hshc.sales.ui.bean;

// Calculator brand.
public class BrandInfo {
    private int brandId;
    private String brandName;

    public int getBrandId() { return brandId; }
    public void setBrandId(int brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
}
