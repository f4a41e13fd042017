/*
 * Holds the display values for one car entry, all as strings except carStyle. Every String getter
 * turns a null field into an empty string, so callers get text they can show or compare directly.
 * toString, by contrast, prints the raw fields and shows unset ones as null.
 */
package com.calratec.hshc.sales.ui.bean;

public class CarItemBean {
    private String carImage;
    private String carBrand;
    private String carModel;
    private String carSeries;
    private String carPrice;
    private int carStyle;
    private String carTitle;
    private String carId;
    private String carModelCode;
    private String firstMoney;
    private String lastMoney;
    private String startPercent;


    /**
     * Sets only carId and carModelCode. Every other String field stays null (read back as "") and
     * carStyle stays 0. For example, new CarItemBean("12", null).getCarModelCode() returns "".
     */
    public CarItemBean(String carId, String carModelCode) {
        this.carId = carId;
        this.carModelCode = carModelCode;
    }

    /**
     * Leaves every field unset, to be filled through the setters.
     */
    public CarItemBean() {

    }

    public String getFirstMoney() {
        // Same null-to-empty rule as the other String getters. Storing "" and leaving the field
        // null read the same here.
        return firstMoney==null?"":firstMoney;
    }

    public void setFirstMoney(String firstMoney) {
        this.firstMoney = firstMoney;
    }

    public String getLastMoney() {
        return lastMoney==null?"":lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getStartPercent() {
        return startPercent==null?"":startPercent;
    }

    public void setStartPercent(String startPercent) {
        this.startPercent = startPercent;
    }

    public String getCarModelCode() {
        return carModelCode==null?"":carModelCode;
    }

    public void setCarModelCode(String carModelCode) {
        this.carModelCode = carModelCode;
    }

    public String getCarId() {
        return carId==null?"":carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarImage() {
        return carImage==null?"":carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarModel() {
        return carModel==null?"":carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarSeries() {
        return carSeries==null?"":carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getCarBrand() {
        return carBrand==null?"":carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarPrice() {
        return carPrice==null?"":carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    /**
     * carStyle is the only non-string field and has no substitution, so it reads 0 until set.
     */
    public int getCarStyle() {
        return carStyle;
    }

    public void setCarStyle(int carStyle) {
        this.carStyle = carStyle;
    }

    public String getCarTitle() {
        return carTitle==null?"":carTitle;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }

    /**
     * Reads the fields directly rather than through the getters. A null therefore shows as
     * carModelCode='null' here, even though getCarModelCode() returns "".
     */
    @Override
    public String toString() {
        return "CarItemBean{" +
                "carImage='" + carImage + '\'' +
                ", carBrand='" + carBrand + '\'' +
                ", carModel='" + carModel + '\'' +
                ", carSeries='" + carSeries + '\'' +
                ", carPrice='" + carPrice + '\'' +
                ", carStyle=" + carStyle +
                ", carTitle='" + carTitle + '\'' +
                ", carId='" + carId + '\'' +
                ", carModelCode='" + carModelCode + '\'' +
                ", firstMoney='" + firstMoney + '\'' +
                ", lastMoney='" + lastMoney + '\'' +
                ", startPercent='" + startPercent + '\'' +
                '}';
    }
}
