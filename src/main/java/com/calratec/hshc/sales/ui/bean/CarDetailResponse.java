/*
 * Models a detail response as a status code plus one data object. That object groups a single info
 * record, a list of financial schemes and a list of stock colour entries. Each class is a plain
 * holder whose getters return exactly what was stored. Any part never set reads as null (objects
 * and lists) or as 0/false (primitives). Callers therefore walk from code to data to the nested
 * parts with a null check at each step.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

/**
 * 车辆详情响应实体
 */

public class CarDetailResponse {


    /**
     * Nothing here interprets code. It is returned as set, and is 0 when never assigned.
     */
    private int code;
    private CarDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CarDetailData getData() {
        return data;
    }

    public void setData(CarDetailData data) {
        this.data = data;
    }

    public static class CarDetailData {

        private CarDetailInfo carDetailInfo;
        /**
         * Both lists are kept by reference, and a null is returned as null rather than as an empty
         * list, unlike the list getters in CarSalesData.
         */
        private List<FinancialScheme> financialScheme;
        private List<StockColorInfo> whList;

        public CarDetailInfo getCarDetailInfo() {
            return carDetailInfo;
        }

        public void setCarDetailInfo(CarDetailInfo carDetailInfo) {
            this.carDetailInfo = carDetailInfo;
        }

        public List<FinancialScheme> getFinancialScheme() {
            return financialScheme;
        }

        public void setFinancialScheme(List<FinancialScheme> financialScheme) {
            this.financialScheme = financialScheme;
        }

        public List<StockColorInfo> getWhList() {
            return whList;
        }

        public void setWhList(List<StockColorInfo> whList) {
            this.whList = whList;
        }

        /**
         * Both fields are strings, so isAdequate carries whatever text is supplied rather than a
         * boolean.
         */
        public static class StockColorInfo{
            private  String carColor;//库存颜色info
            private String isAdequate;//库存状态

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public String getIsAdequate() {
                return isAdequate;
            }

            public void setIsAdequate(String isAdequate) {
                this.isAdequate = isAdequate;
            }
        }


        /**
         * Money, term and percentage figures are whole ints, so fractional amounts cannot be held
         * here. schemeCode is the only text field.
         */
        public static class FinancialScheme {

            private int firstMoney;
            private int lastMoney;
            private int leaseTerm;
            private int monthRent;
            private String schemeCode;
            private int startPercent;

            public int getFirstMoney() {
                return firstMoney;
            }

            public void setFirstMoney(int firstMoney) {
                this.firstMoney = firstMoney;
            }

            public int getLastMoney() {
                return lastMoney;
            }

            public void setLastMoney(int lastMoney) {
                this.lastMoney = lastMoney;
            }

            public int getLeaseTerm() {
                return leaseTerm;
            }

            public void setLeaseTerm(int leaseTerm) {
                this.leaseTerm = leaseTerm;
            }

            public int getMonthRent() {
                return monthRent;
            }

            public void setMonthRent(int monthRent) {
                this.monthRent = monthRent;
            }

            public String getSchemeCode() {
                return schemeCode;
            }

            public void setSchemeCode(String schemeCode) {
                this.schemeCode = schemeCode;
            }

            public int getStartPercent() {
                return startPercent;
            }

            public void setStartPercent(int startPercent) {
                this.startPercent = startPercent;
            }
        }

        /**
         * price is a double, while the FinancialScheme amounts are ints. imageList is declared
         * after its accessors, which Java allows, and reads null until set.
         */
        public static class CarDetailInfo {

            private String fullName;
            private double price;
            private boolean recMod;

            public boolean isRecMod() {
                return recMod;
            }

            public void setRecMod(boolean recMod) {
                this.recMod = recMod;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * Returns the stored list itself, so edits made through it show in this object.
             */
            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            private List<String> imageList;
        }
    }
}
