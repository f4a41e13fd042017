/*
 * Models a recommendation response as a status code and one data object with two independent
 * parts. The first is a series tree in wehicle, going from the series list down to each series'
 * vehicle models. The second is a flat list of main push cars. Every class is a plain holder whose
 * getters return the stored value unchanged, so unset lists and objects read as null and unset
 * numbers as 0. Reaching a model means following data, wehicle, vehicleSeriesInfoList and
 * vehicleList in turn, with a null check at each level.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

/**
 * 车型推荐响应实体
 */

public class CarRecommendResponse {

    /**
     * Stored and returned without interpretation; it is 0 when never assigned.
     */
    private int code;
    private RecommendData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RecommendData getData() {
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }

    public static class RecommendData {

        /**
         * The field and its accessors keep the spelling wehicle, so anything that matches by name
         * must use that exact spelling.
         */
        private VehicleSeriesData wehicle;
        /**
         * Kept apart from the series tree. Nothing links entries here to the models under wehicle.
         */
        private List<RecommendCar> mainPushCarsList;

        public VehicleSeriesData getWehicle() {
            return wehicle;
        }

        public void setWehicle(VehicleSeriesData wehicle) {
            this.wehicle = wehicle;
        }

        public List<RecommendCar> getMainPushCarsList() {
            return mainPushCarsList;
        }

        public void setMainPushCarsList(List<RecommendCar> mainPushCarsList) {
            this.mainPushCarsList = mainPushCarsList;
        }

        /**
         * Same fields as CarSalesData.MainPushCar, but id is an int here. Its getters return null
         * rather than an empty string for unset text.
         */
        public static class RecommendCar {

            private String brandCode;
            private String brandName;
            private int guidePrice;
            private int id;
            private String modeCode;
            private String modeImg;
            private String modeName;
            private String seriesCode;
            private String seriesName;
            /**
             * sort is only stored; no code in this class orders a list by it.
             */
            private int sort;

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

            public int getGuidePrice() {
                return guidePrice;
            }

            public void setGuidePrice(int guidePrice) {
                this.guidePrice = guidePrice;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getModeCode() {
                return modeCode;
            }

            public void setModeCode(String modeCode) {
                this.modeCode = modeCode;
            }

            public String getModeImg() {
                return modeImg;
            }

            public void setModeImg(String modeImg) {
                this.modeImg = modeImg;
            }

            public String getModeName() {
                return modeName;
            }

            public void setModeName(String modeName) {
                this.modeName = modeName;
            }

            public String getSeriesCode() {
                return seriesCode;
            }

            public void setSeriesCode(String seriesCode) {
                this.seriesCode = seriesCode;
            }

            public String getSeriesName() {
                return seriesName;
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

        public static class VehicleSeriesData {
            /**
             * totalSeriesInfo is stored separately from vehicleSeriesInfoList, and nothing keeps
             * it equal to the list size. A count of 5 may arrive alongside a list of 3 entries.
             */
            private int totalSeriesInfo;
            private List<SeriesInfo> vehicleSeriesInfoList;

            public int getTotalSeriesInfo() {
                return totalSeriesInfo;
            }

            public void setTotalSeriesInfo(int totalSeriesInfo) {
                this.totalSeriesInfo = totalSeriesInfo;
            }

            public List<SeriesInfo> getVehicleSeriesInfoList() {
                return vehicleSeriesInfoList;
            }

            public void setVehicleSeriesInfoList(List<SeriesInfo> vehicleSeriesInfoList) {
                this.vehicleSeriesInfoList = vehicleSeriesInfoList;
            }

            /**
             * One series with its own list of models. vehicleList is null rather than empty when
             * unset.
             */
            public static class SeriesInfo {
                private String seriesCode;
                private String seriesName;
                private List<VehicleModel> vehicleList;

                public String getSeriesCode() {
                    return seriesCode;
                }

                public void setSeriesCode(String seriesCode) {
                    this.seriesCode = seriesCode;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public List<VehicleModel> getVehicleList() {
                    return vehicleList;
                }

                public void setVehicleList(List<VehicleModel> vehicleList) {
                    this.vehicleList = vehicleList;
                }

                /**
                 * Repeats seriesCode and seriesName from its enclosing SeriesInfo. The two copies
                 * are set independently and nothing checks that they match.
                 */
                public static class VehicleModel {
                    /**
                     * All money figures here are ints, so they hold whole values only, whereas
                     * CarDetailInfo.price is a double.
                     */
                    private int firstPayment;
                    private String focusImage;
                    private int id;
                    private String modelCode;
                    private String modelName;
                    private int monthlyRepayments;
                    private int price;
                    private String seriesCode;
                    private String seriesName;

                    public int getFirstPayment() {
                        return firstPayment;
                    }

                    public void setFirstPayment(int firstPayment) {
                        this.firstPayment = firstPayment;
                    }

                    public String getFocusImage() {
                        return focusImage;
                    }

                    public void setFocusImage(String focusImage) {
                        this.focusImage = focusImage;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getModelCode() {
                        return modelCode;
                    }

                    public void setModelCode(String modelCode) {
                        this.modelCode = modelCode;
                    }

                    public String getModelName() {
                        return modelName;
                    }

                    public void setModelName(String modelName) {
                        this.modelName = modelName;
                    }

                    public int getMonthlyRepayments() {
                        return monthlyRepayments;
                    }

                    public void setMonthlyRepayments(int monthlyRepayments) {
                        this.monthlyRepayments = monthlyRepayments;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public String getSeriesCode() {
                        return seriesCode;
                    }

                    public void setSeriesCode(String seriesCode) {
                        this.seriesCode = seriesCode;
                    }

                    public String getSeriesName() {
                        return seriesName;
                    }

                    public void setSeriesName(String seriesName) {
                        this.seriesName = seriesName;
                    }
                }
            }
        }
    }
}
