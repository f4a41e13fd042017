/*
 * Holds two lists, on-sale models and main push cars, and shields callers from null at every read.
 * The list getters give an empty list when unset. Each String getter in the nested classes gives
 * an empty string. The accessor names differ from the field names, as with getOnSaleModelList
 * reading onSaleModels.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class CarSalesData {

    private List<OnSaleModel> onSaleModels;
    private List<MainPushCar> mainPushCars;

    /**
     * The empty list is a new ArrayList created on each call and is not stored, so adding to it
     * does not change this object. On an unset object, getOnSaleModelList().add(m) is discarded
     * and the next call again returns size 0. Use setOnSaleModelList to attach a list.
     */
    public List<OnSaleModel> getOnSaleModelList() {
        return onSaleModels ==null?new ArrayList<>(): onSaleModels;
    }

    public void setOnSaleModelList(List<OnSaleModel> onSaleModels) {
        this.onSaleModels = onSaleModels;
    }

    /**
     * Same rule as getOnSaleModelList: a fresh, unstored empty list when mainPushCars is null.
     * Otherwise it returns the stored list itself, so changes made to it do show in this object.
     */
    public List<MainPushCar> getMainPushCarsList() {
        return mainPushCars ==null?new ArrayList<>(): mainPushCars;
    }

    public void setMainPushCarsList(List<MainPushCar> mainPushCars) {
        this.mainPushCars = mainPushCars;
    }

    /**
     * Each getter returns "" for a null field; for example, an entry with no brandName set reads
     * as "".
     */
    public static class OnSaleModel {

        private String carId;
        private String brandCode;
        private String brandName;

        public String getCarId() {
            return carId==null?"":carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getBrandCode() {
            return brandCode==null?"":brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandName() {
            return brandName==null?"":brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }

    /**
     * id is a String here, unlike the int id of RecommendCar in CarRecommendResponse. guidePrice
     * and sort are ints with no substitution and read 0 when unset.
     */
    public static class MainPushCar {

        private String id;
        private String brandCode;
        private String brandName;
        private int guidePrice;
        private String modeCode;
        private String modeImg;
        private String modeName;
        private String seriesCode;
        private String seriesName;
        private int sort;

        /**
         * Follows the same null-to-empty rule as the other String getters in this class.
         */
        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrandCode() {
            return brandCode==null?"":brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandName() {
            return brandName==null?"":brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getGuidePrice() {
            return guidePrice;
        }

        public void setGuidePrice(int guidePrice) {
            this.guidePrice = guidePrice;
        }

        public String getModeCode() {
            return modeCode==null?"":modeCode;
        }

        public void setModeCode(String modeCode) {
            this.modeCode = modeCode;
        }

        public String getModeImg() {
            return modeImg==null?"":modeImg;
        }

        public void setModeImg(String modeImg) {
            this.modeImg = modeImg;
        }

        public String getModeName() {
            return modeName==null?"":modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public String getSeriesCode() {
            return seriesCode==null?"":seriesCode;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public String getSeriesName() {
            return seriesName==null?"":seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

    }
}
