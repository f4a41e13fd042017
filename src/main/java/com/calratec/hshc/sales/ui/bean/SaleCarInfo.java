/*
 * Holds the details of one car offered for sale. These cover identity strings, brand, series and
 * model given as id, code and name, and province and city location. They also cover store and
 * vendor, prices, and several int status-type values. It is a plain holder: each getter returns
 * the field unchanged, with no defaulting. With no equals, hashCode or toString of its own,
 * comparisons are by reference and printing shows only the default object text.
 */
package com.calratec.hshc.sales.ui.bean;

public class SaleCarInfo {

    /**
     * vin and ein are plain strings with no format check; their accessors sit at the end of the
     * class.
     */
    private String vin;
    private String ein;
    private String colorName;
    private String licenseNo;
    private String seriesCode;
    /**
     * Brand, series and model are each described by an int id plus code and name strings. The
     * class does not check that the three agree, so an id can be set without its code or name.
     */
    private int modelId;
    private String cityCode;
    private int vendorId;
    /**
     * Province and city each have an id, code and name, all set independently. cityId is not
     * checked against provinceId.
     */
    private int cityId;
    private int seriesId;
    private String cityName;
    private String modelCode;
    private String storeName;
    private String brandCode;
    private String brandName;
    /**
     * salePrice is a double while guidePrice is an int, so only the sale price can hold a
     * fraction. Compare them as numbers, for example salePrice 99999.5 against guidePrice 100000.
     */
    private double salePrice;
    private String provinceCode;
    private String seriesName;
    /**
     * isNew, storageType and status are ints whose values are not interpreted here. Each reads 0
     * when unset, which is indistinguishable from an explicit 0.
     */
    private int isNew;
    /**
     * storeId is the only long field; vendorId and the other ids are ints.
     */
    private long storeId;
    private String vendorName;
    private int provinceId;
    private String modelName;
    private int brandId;
    private int guidePrice;
    private int storageType;
    private String provinceName;
    private int status;
    private String storeCode;

    /**
     * Every getter returns the raw field, so unset strings come back null, unlike the empty-string
     * getters in CarItemBean and CarSalesData.
     */
    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(int guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Returns ein exactly as stored, or null if never set.
     */
    public String getEin() {
        return ein;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
