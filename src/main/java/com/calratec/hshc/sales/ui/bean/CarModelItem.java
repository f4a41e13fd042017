/*
 * Identifies a car model by the brandId, seriesId and modelsId triple. Equality and hashing use
 * only those three, while the three names are carried alongside without affecting either.
 */
package com.calratec.hshc.sales.ui.bean;

/**
 * 车型实体
 */

public class CarModelItem{
    private String brandId;
    private String brandName;
    private String seriesName;
    private String modelsName;
    private String seriesId;
    private String modelsId;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelsName() {
        return modelsName;
    }

    public void setModelsName(String modelsName) {
        this.modelsName = modelsName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getModelsId() {
        return modelsId;
    }

    public void setModelsId(String modelsId) {
        this.modelsId = modelsId;
    }

    /**
     * brandId, seriesId and modelsId must be non-null on this object, and all but brandId on the
     * other one too, because each is dereferenced. Two items with the same ids but different names
     * are equal. The getClass check means a subclass instance never equals a plain CarModelItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarModelItem car = (CarModelItem) o;
        if(!brandId.equals(car.brandId )) return false;
        if(!seriesId.equals(car.seriesId )) return false;
        return modelsId.equals(car.modelsId);

    }

    /**
     * Combines the same three ids as equals, so equal items share a hash. For example, ids "1",
     * "2", "3" give 49, then 31*49+50=1569, then 31*1569+51=48690.
     */
    @Override
    public int hashCode() {
        int result = brandId.hashCode();
        result = 31 * result + seriesId.hashCode();
        result = 31 * result +  modelsId.hashCode();
        return result;
    }
}
