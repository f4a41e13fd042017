/*
 * Groups the data for a new lead into four sections: customer base record, visit detail, car
 * intention and lead detail. Each section is a nested bean held by reference. The outer getters
 * carry fastjson @JSONField names, so when fastjson writes a NewClue the four keys are
 * capitalised, for example "CustomBaseRecord" instead of "customBaseRecord". Nothing here creates
 * the sections, so each stays null until a setter or a deserializer fills it, and a caller must
 * check a section before reading into it.
 */
package com.calratec.hshc.sales.ui.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * toString uses the same capitalised section names as the serialized keys and hands each section
 * to that section's own toString.
 */
public class NewClue {


    /**
     * All four section fields start null, and no constructor fills them.
     */
    private CustomBaseRecord customBaseRecord;
    private LeadVisitDetail leadVisitDetail;
    private BookCarIntention bookCarIntention;
    private LeadDetail leadDetail;

    /**
     * The annotation sits on the getter, so it sets the key written for this property; the setters
     * carry no annotation.
     */
    @JSONField(name = "CustomBaseRecord")
    public CustomBaseRecord getCustomBaseRecord() {
        return customBaseRecord;
    }

    public void setCustomBaseRecord(CustomBaseRecord customBaseRecord) {
        this.customBaseRecord = customBaseRecord;
    }

    @JSONField(name = "LeadVisitDetail")
    public LeadVisitDetail getLeadVisitDetail() {
        return leadVisitDetail;
    }

    public void setLeadVisitDetail(LeadVisitDetail leadVisitDetail) {
        this.leadVisitDetail = leadVisitDetail;
    }

    @JSONField(name = "BookCarIntention")
    public BookCarIntention getBookCarIntention() {
        return bookCarIntention;
    }

    public void setBookCarIntention(BookCarIntention bookCarIntention) {
        this.bookCarIntention = bookCarIntention;
    }

    @JSONField(name = "LeadDetail")
    public LeadDetail getLeadDetail() {
        return leadDetail;
    }

    public void setLeadDetail(LeadDetail leadDetail) {
        this.leadDetail = leadDetail;
    }

    @Override
    public String toString() {
        return "NewClue{" +
                "CustomBaseRecord=" + customBaseRecord +
                ", LeadVisitDetail=" + leadVisitDetail +
                ", BookCarIntention=" + bookCarIntention +
                ", LeadDetail=" + leadDetail +
                '}';
    }

    /**
     * Only distributor and distributorCode read as "" when unset. channel, consultType and macketActivity can
     * return null.
     */
    public static class LeadDetail {

        private String distributor;
        private String distributorCode;
        private String channel;
        private String consultType;
        private String macketActivity;

        public String getMacketActivity() {
            return macketActivity;
        }

        public void setMacketActivity(String macketActivity) {
            this.macketActivity = macketActivity;
        }

        public String getDistributor() {
            // An unset distributor reads as "" here, but toString still prints null because it
            // reads the field directly.
            return distributor == null ? "" :distributor;
        }

        public void setDistributor(String distributor) {
            this.distributor = distributor;
        }

        public String getDistributorCode() {
            return  distributorCode == null ? "" :distributorCode;
        }

        public void setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getConsultType() {
            return consultType;
        }

        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        @Override
        public String toString() {
            // Prints four of the five fields; macketActivity does not appear in the output.
            return "LeadDetailBean{" +
                    "channel='" + channel + '\'' +
                    ", consultType='" + consultType + '\'' +
                    ", distributor='" + distributor + '\'' +
                    ", distributorCode='" + distributorCode + '\'' +
                    '}';
        }
    }

    /**
     * Holds the budget figures as text plus the list of intended cars. None of its getters
     * substitute a default, so an unset list comes back as null and must be checked before
     * iterating.
     */
    public static class BookCarIntention {

        private String downPaymentBudget;
        private String mostBudget;
        /**
         * When set, the getter returns this same list object, so edits made through the returned
         * list change this bean.
         */
        private List<IntentionCarDto> intentionCarDTOList;

        public String getDownPaymentBudget() {
            return downPaymentBudget;
        }

        public void setDownPaymentBudget(String downPaymentBudget) {
            this.downPaymentBudget = downPaymentBudget;
        }

        public String getMostBudget() {
            return mostBudget;
        }

        public void setMostBudget(String mostBudget) {
            this.mostBudget = mostBudget;
        }

        public List<IntentionCarDto> getIntentionCarDTOList() {
            return intentionCarDTOList;
        }

        public void setIntentionCarDTOList(List<IntentionCarDto> intentionCarDTOList) {
            this.intentionCarDTOList = intentionCarDTOList;
        }

        @Override
        public String toString() {
            // Each list element is rendered by IntentionCarDto.toString.
            return "BookCarIntentionBean{" +
                    "downPaymentBudget='" + downPaymentBudget + '\'' +
                    ", mostBudget='" + mostBudget + '\'' +
                    ", intentionCarDTOList=" + intentionCarDTOList +
                    '}';
        }

        /**
         * One intended car, held as three pairs of a value and its matching ...Name field (series,
         * brand, cars), all as plain Strings that pass null through.
         */
        public static class IntentionCarDto {

            private String intentionalSeriesName;
            private String intentionalSeries;
            private String intentionalBrand;
            private String intentionalCarsName;
            private String intentionalBrandName;
            private String intentionalCars;

            public String getIntentionalSeriesName() {
                return intentionalSeriesName;
            }

            public void setIntentionalSeriesName(String intentionalSeriesName) {
                this.intentionalSeriesName = intentionalSeriesName;
            }

            public String getIntentionalSeries() {
                return intentionalSeries;
            }

            public void setIntentionalSeries(String intentionalSeries) {
                this.intentionalSeries = intentionalSeries;
            }

            public String getIntentionalBrand() {
                return intentionalBrand;
            }

            public void setIntentionalBrand(String intentionalBrand) {
                this.intentionalBrand = intentionalBrand;
            }

            public String getIntentionalCarsName() {
                return intentionalCarsName;
            }

            public void setIntentionalCarsName(String intentionalCarsName) {
                this.intentionalCarsName = intentionalCarsName;
            }

            public String getIntentionalBrandName() {
                return intentionalBrandName;
            }

            public void setIntentionalBrandName(String intentionalBrandName) {
                this.intentionalBrandName = intentionalBrandName;
            }

            public String getIntentionalCars() {
                return intentionalCars;
            }

            public void setIntentionalCars(String intentionalCars) {
                this.intentionalCars = intentionalCars;
            }

            @Override
            public String toString() {
                // intentionalCars is the only field printed without single quotes around it.
                return "intentionCarDTO{" +
                        "intentionalSeriesName='" + intentionalSeriesName + '\'' +
                        ", intentionalSeries='" + intentionalSeries + '\'' +
                        ", intentionalBrand='" + intentionalBrand + '\'' +
                        ", intentionalCarsName='" + intentionalCarsName + '\'' +
                        ", intentionalBrandName='" + intentionalBrandName + '\'' +
                        ", intentionalCars=" + intentionalCars +
                        '}';
            }
        }
    }

    /**
     * Holds the communication details of a lead visit as four plain Strings; every getter passes
     * null through.
     */
    public static class LeadVisitDetail {

        private String communicationMode;
        /**
         * Kept as text; no format is checked here, so the setter's input is returned and printed
         * unchanged.
         */
        private String nextTime;
        private String communicationNote;
        private String intentionLeavel;

        public String getCommunicationMode() {
            return communicationMode;
        }

        public void setCommunicationMode(String communicationMode) {
            this.communicationMode = communicationMode;
        }

        public String getNextTime() {
            return nextTime;
        }

        public void setNextTime(String nextTime) {
            this.nextTime = nextTime;
        }

        public String getCommunicationNote() {
            return communicationNote;
        }

        public void setCommunicationNote(String communicationNote) {
            this.communicationNote = communicationNote;
        }

        public String getIntentionLeavel() {
            return intentionLeavel;
        }

        public void setIntentionLeavel(String intentionLeavel) {
            this.intentionLeavel = intentionLeavel;
        }

        @Override
        public String toString() {
            return "LeadVisitDetailBean{" +
                    "communicationMode='" + communicationMode + '\'' +
                    ", nextTime='" + nextTime + '\'' +
                    ", communicationNote='" + communicationNote + '\'' +
                    ", intentionLeavel='" + intentionLeavel + '\'' +
                    '}';
        }
    }

    /**
     * Holds the customer's name, sex, mobile number and location as nine plain Strings; every
     * getter returns the stored value, null included.
     */
    public static class CustomBaseRecord {

        private String customerName;
        private String sex;
        private String city;
        private String customerMobile;
        /**
         * Location is held both as names and as ids (city and cityid, province and provinceId,
         * district and districtId), and nothing here keeps each pair consistent. The getter
         * getCityid gives the bean property the name cityid, all lower case.
         */
        private String cityid;
        private String province;
        private String provinceId;
        private String district;
        private String districtId;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        @Override
        public String toString() {
            // Prints five of the nine fields; province, provinceId, district and districtId are
            // left out.
            return "CustomBaseRecordBean{" +
                    "customerName='" + customerName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", city='" + city + '\'' +
                    ", customerMobile='" + customerMobile + '\'' +
                    ", cityid='" + cityid + '\'' +
                    '}';
        }
    }


}
