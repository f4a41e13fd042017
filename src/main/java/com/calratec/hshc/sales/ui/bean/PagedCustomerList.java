/*
 * Declares no fields or methods of its own and only encloses the static CustomerFollowRecord type,
 * which is used as PagedCustomerList.CustomerFollowRecord without any outer instance.
 */
package com.calratec.hshc.sales.ui.bean;

// Customer follow records of today's performance.
public class PagedCustomerList {

    /**
     * One follow record made of seven strings, each null until set, with no logic between them.
     */
    public static class CustomerFollowRecord {
        private String customerName;
        private String customerLevel;
        private String trackType;
        private String custFromType;
        /**
         * isComeT is a String, not a boolean, so any text is accepted and a check needs an
         * explicit comparison such as equals.
         */
        private String isComeT;
        private String brandName;
        private String seriesName;

        public String getCustomerName() { return customerName; }
        public void setCustomerName(String customerName) { this.customerName = customerName; }
        public String getCustomerLevel() { return customerLevel; }
        public void setCustomerLevel(String customerLevel) { this.customerLevel = customerLevel; }
        public String getTrackType() { return trackType; }
        public void setTrackType(String trackType) { this.trackType = trackType; }
        public String getCustFromType() { return custFromType; }
        public void setCustFromType(String custFromType) { this.custFromType = custFromType; }
        public String getIsComeT() { return isComeT; }
        public void setIsComeT(String isComeT) { this.isComeT = isComeT; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getSeriesName() { return seriesName; }
        public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    }
}
