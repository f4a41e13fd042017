/*
 * Holds one clue record as a tree of serializable value holders. A Clue carries a list of
 * ClueOrder entries, a CustomerInfoDTOBean and a LeadDetailResponseDTOBean. CustomerInfoDTOBean
 * holds a LeadsPhoneDTOBean and a list of UserCouponDtoBean. LeadDetailResponseDTOBean holds a
 * LeadDetailBean, a BookCarIntentionBean (with its IntentionCarDTOListBean entries) and lists of
 * follow and visit detail entries. No method does more than read or write its own object's fields,
 * and many getters hand back an empty string or a fresh empty list in place of null while the rest
 * return the field as stored, so callers must know which kind they are calling.
 */
package com.calratec.hshc.sales.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the graph; the only state is three references, all null on a new instance, and nothing
 * here links them to each other, so callers fill each part through its setter.
 */
public class Clue implements Serializable {
    /**
     * Order entries for this clue; stays null until a setter runs, and the getter hides that null
     * from readers.
     */
    private List<ClueOrder> orderForCluoNoDTO;

    /**
     * A null field yields a new empty ArrayList on each call, and that list is never stored. For a
     * new Clue, getOrderForCluoNoDTO().add(order) adds to a throwaway list and the next call still
     * returns an empty list. Call setOrderForCluoNoDTO first to keep entries.
     */
    public List<ClueOrder> getOrderForCluoNoDTO() {
        return orderForCluoNoDTO==null?new ArrayList<>():orderForCluoNoDTO;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through the getter; passing null brings back the empty-list fallback.
     */
    public void setOrderForCluoNoDTO(List<ClueOrder> orderForCluoNoDTO) {
        this.orderForCluoNoDTO = orderForCluoNoDTO;
    }

    /**
     * Unlike the order list, this reference has no fallback; its getter returns null until it is
     * set.
     */
    private CustomerInfoDTOBean customerInfoDTO;

    /**
     * Also returned as stored, so a caller walking into lead details must check for null first.
     */
    private LeadDetailResponseDTOBean leadDetailResponseDTO;

    public CustomerInfoDTOBean getCustomerInfoDTO() {
        return customerInfoDTO;
    }

    public void setCustomerInfoDTO(CustomerInfoDTOBean customerInfoDTO) {
        this.customerInfoDTO = customerInfoDTO;
    }

    public LeadDetailResponseDTOBean getLeadDetailResponseDTO() {
        return leadDetailResponseDTO;
    }

    public void setLeadDetailResponseDTO(LeadDetailResponseDTOBean leadDetailResponseDTO) {
        this.leadDetailResponseDTO = leadDetailResponseDTO;
    }

    /**
     * Static nested holder, so it can be built with new Clue.CustomerInfoDTOBean() without a Clue
     * instance; it pairs one phone record with a coupon list.
     */
    public static class CustomerInfoDTOBean implements Serializable{

        /**
         * Returned as stored by its getter, so null when never set.
         */
        private LeadsPhoneDTOBean leadsPhoneDTO;

        /**
         * Coupon entries; handled like the Clue order list, with an empty-list fallback on read
         * only.
         */
        private List<UserCouponDtoBean> userCouponDto;

        /**
         * On null this returns a fresh ArrayList that is not kept, so adding to it changes nothing
         * in the bean; set a real list to collect coupons.
         */
        public List<UserCouponDtoBean> getUserCouponDto() {
            return userCouponDto==null?new ArrayList<>():userCouponDto;
        }

        /**
         * Stores the given list reference without copying; a null argument makes later reads
         * return an empty list again.
         */
        public void setUserCouponDto(List<UserCouponDtoBean> userCouponDto) {
            this.userCouponDto = userCouponDto;
        }

        public LeadsPhoneDTOBean getLeadsPhoneDTO() {
            return leadsPhoneDTO;
        }

        public void setLeadsPhoneDTO(LeadsPhoneDTOBean leadsPhoneDTO) {
            this.leadsPhoneDTO = leadsPhoneDTO;
        }

        /**
         * Flat record of contact and identity fields, each read and written only through its own
         * accessor pair, with no checks on format or content.
         */
        public static class LeadsPhoneDTOBean implements Serializable{

            /**
             * A primitive long, so an unset birthday reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private long birthday;

            private String certificateTypeName;
            private String otherContact;
            private String city;
            private String sex;
            private String channel;
            private String mobile;
            private String cityId;
            private String certificateNo;
            private String provinceId;
            private String customerName;
            private String orgChannel;
            private String customerType;
            private String districtId;
            private String province;
            private String qqNo;
            /**
             * Same as birthday: 0 when never set.
             */
            private long createTime;
            private String district;
            /**
             * Primitive int, 0 when never set.
             */
            private int id;
            private String customerMobile;
            private String bindStatus;
            private String customerNo;
            private String email;
            private String residenceAddress;
            private String certificateType;
            private String wechatNo;

            /**
             * Returns the stored long unchanged; no conversion to a date happens in this class.
             */
            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            /**
             * One of only two String getters in this class that turn null into ""; after
             * setCertificateTypeName(null) this returns "", while getCertificateType() would
             * return null.
             */
            public String getCertificateTypeName() {
                return certificateTypeName==null?"":certificateTypeName;
            }

            public void setCertificateTypeName(String certificateTypeName) {
                this.certificateTypeName = certificateTypeName;
            }

            /**
             * Also maps null to "", so callers may append or compare without a null check.
             */
            public String getOtherContact() {
                return otherContact==null?"":otherContact;
            }

            public void setOtherContact(String otherContact) {
                this.otherContact = otherContact;
            }

            /**
             * Like most getters in this class, returns the field as stored, null included.
             */
            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            /**
             * mobile and customerMobile are separate fields with separate setters; setting one
             * leaves the other unchanged.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * The id-style fields here (cityId, provinceId, districtId) are Strings, stored apart
             * from the matching name fields; nothing keeps an id and its name in step.
             */
            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCertificateNo() {
                return certificateNo;
            }

            public void setCertificateNo(String certificateNo) {
                this.certificateNo = certificateNo;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getOrgChannel() {
                return orgChannel;
            }

            public void setOrgChannel(String orgChannel) {
                this.orgChannel = orgChannel;
            }

            public String getCustomerType() {
                return customerType;
            }

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public String getDistrictId() {
                return districtId;
            }

            public void setDistrictId(String districtId) {
                this.districtId = districtId;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getQqNo() {
                return qqNo;
            }

            public void setQqNo(String qqNo) {
                this.qqNo = qqNo;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            /**
             * Reads the primitive id, 0 when never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored value, null if unset; it is not derived from mobile.
             */
            public String getCustomerMobile() {
                return customerMobile;
            }

            public void setCustomerMobile(String customerMobile) {
                this.customerMobile = customerMobile;
            }

            public String getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public String getCustomerNo() {
                return customerNo;
            }

            public void setCustomerNo(String customerNo) {
                this.customerNo = customerNo;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getResidenceAddress() {
                return residenceAddress;
            }

            public void setResidenceAddress(String residenceAddress) {
                this.residenceAddress = residenceAddress;
            }

            public String getCertificateType() {
                return certificateType;
            }

            public void setCertificateType(String certificateType) {
                this.certificateType = certificateType;
            }

            public String getWechatNo() {
                return wechatNo;
            }

            public void setWechatNo(String wechatNo) {
                this.wechatNo = wechatNo;
            }
        }

        /**
         * One coupon entry; only preferentialInfo has a null-to-"" fallback, and every other
         * String getter returns the raw field.
         */
        public static class UserCouponDtoBean implements Serializable{
            private String activityName;
            /**
             * Held as an int, so only whole amounts fit; unset reads as 0.
             */
            private int couponAmount;
            private int couponInfoId;
            /**
             * Int code with no range check; a coupon never given a type reads as 0.
             */
            private int couponType;

            private String description;
            private String mobile;
            private String name;
            /**
             * Plain int, 0 until set.
             */
            private int useDetail;

            private int id;
            private String secret;
            /**
             * useEnd and useStart are independent longs, both 0 when unset; nothing here checks
             * that start comes before end.
             */
            private long useEnd;
            private long useStart;

            /**
             * Int with no range check; 0 when unset.
             */
            private int preferentialType;
            private String preferentialInfo;

            public int getPreferentialType() {
                return preferentialType;
            }

            public void setPreferentialType(int preferentialType) {
                this.preferentialType = preferentialType;
            }

            /**
             * Returns "" for a null field, so a coupon with no preferential text reads as empty
             * rather than null.
             */
            public String getPreferentialInfo() {
                return preferentialInfo==null?"":preferentialInfo;
            }

            public void setPreferentialInfo(String preferentialInfo) {
                this.preferentialInfo = preferentialInfo;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            /**
             * Returns the int unchanged; no scaling or formatting happens here.
             */
            public int getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(int couponAmount) {
                this.couponAmount = couponAmount;
            }

            public int getCouponInfoId() {
                return couponInfoId;
            }

            public void setCouponInfoId(int couponInfoId) {
                this.couponInfoId = couponInfoId;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getUseDetail() {
                return useDetail;
            }

            public void setUseDetail(int useDetail) {
                this.useDetail = useDetail;
            }

            /**
             * Primitive id, 0 when never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            /**
             * Returns the raw long; 0 means the value was never set or was set to 0.
             */
            public long getUseEnd() {
                return useEnd;
            }

            public void setUseEnd(long useEnd) {
                this.useEnd = useEnd;
            }

            public long getUseStart() {
                return useStart;
            }

            public void setUseStart(long useStart) {
                this.useStart = useStart;
            }
        }
    }

    /**
     * Groups the lead record, the purchase intention and two lists of history entries; unlike Clue
     * and CustomerInfoDTOBean, none of its getters supply a fallback.
     */
    public static class LeadDetailResponseDTOBean implements Serializable{

        /**
         * Null until set, and its getter returns it as is.
         */
        private BookCarIntentionBean bookCarIntention;
        private LeadDetailBean leadDetail;
        /**
         * Follow entries; may be null because the getter has no empty-list fallback.
         */
        private List<LeadFollowDetailListBean> leadFollowDetailList;

        /**
         * Visit entries; same rule as the follow list, so check for null before iterating.
         */
        private List<LeadVisitDetailListBean> leadVisitDetailList;

        /**
         * Returns the stored reference, null for a fresh instance.
         */
        public LeadDetailBean getLeadDetail() {
            return leadDetail;
        }

        public void setLeadDetail(LeadDetailBean leadDetail) {
            this.leadDetail = leadDetail;
        }

        public BookCarIntentionBean getBookCarIntention() {
            return bookCarIntention;
        }

        public void setBookCarIntention(BookCarIntentionBean bookCarIntention) {
            this.bookCarIntention = bookCarIntention;
        }

        /**
         * Returns null when never set, unlike Clue.getOrderForCluoNoDTO, so a for-each over the
         * result throws NullPointerException on a fresh instance.
         */
        public List<LeadFollowDetailListBean> getLeadFollowDetailList() {
            return leadFollowDetailList;
        }

        /**
         * Stores the given list reference; no copy and no null substitution.
         */
        public void setLeadFollowDetailList(List<LeadFollowDetailListBean> leadFollowDetailList) {
            this.leadFollowDetailList = leadFollowDetailList;
        }

        /**
         * Null when unset; callers must guard before reading entries.
         */
        public List<LeadVisitDetailListBean> getLeadVisitDetailList() {
            return leadVisitDetailList;
        }

        public void setLeadVisitDetailList(List<LeadVisitDetailListBean> leadVisitDetailList) {
            this.leadVisitDetailList = leadVisitDetailList;
        }

        /**
         * One visit history entry; every String getter maps null to "", while the long fields read
         * as 0 when unset.
         */
        public static class LeadVisitDetailListBean implements Serializable{
            private String callType;
            private String channel;
            private String communicationMode;
            private String communicationNote;
            private String createName;
            /**
             * createTime and createTimeStr are set independently; the class never derives one from
             * the other, so they can disagree.
             */
            private long createTime;
            private String createTimeStr;
            private String failureCause;
            private String intentionLeavel;
            private String leadsStatus;
            private String macketActivity;
            /**
             * nextTime and nextTimeStr likewise have no link in this class.
             */
            private long nextTime;
            private String nextTimeStr;
            private String problemType;
            /**
             * showTime and visitTime are separate longs, 0 until set.
             */
            private long showTime;
            private long visitTime;

            /**
             * Returns the raw long, 0 when unset.
             */
            public long getNextTime() {
                return nextTime;
            }

            public void setNextTime(long nextTime) {
                this.nextTime = nextTime;
            }

            public long getShowTime() {
                return showTime;
            }

            public void setShowTime(long showTime) {
                this.showTime = showTime;
            }

            /**
             * Null maps to "", so an entry with no channel reads as empty.
             */
            public String getChannel() {
                return channel==null?"":channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            /**
             * Returns "" for null; the same rule holds for every String getter in this class.
             */
            public String getFailureCause() {
                return failureCause==null?"":failureCause;
            }

            public void setFailureCause(String failureCause) {
                this.failureCause = failureCause;
            }

            /**
             * Null-safe like the rest: an unset callType reads as "".
             */
            public String getCallType() {
                return callType==null?"":callType;
            }

            public void setCallType(String callType) {
                this.callType = callType;
            }

            public String getCommunicationMode() {
                return communicationMode==null?"":communicationMode;
            }

            public void setCommunicationMode(String communicationMode) {
                this.communicationMode = communicationMode;
            }

            public String getCommunicationNote() {
                return communicationNote==null?"":communicationNote;
            }

            public void setCommunicationNote(String communicationNote) {
                this.communicationNote = communicationNote;
            }

            /**
             * Plain long read; 0 if never set.
             */
            public long getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(long visitTime) {
                this.visitTime = visitTime;
            }

            /**
             * Returns "" when unset, independent of getNextTime().
             */
            public String getNextTimeStr() {
                return nextTimeStr==null?"":nextTimeStr;
            }

            public void setNextTimeStr(String nextTimeStr) {
                this.nextTimeStr = nextTimeStr;
            }

            /**
             * Returns the stored long, which may differ from what getCreateTimeStr() shows.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Null maps to "", so string comparison on the result is null-safe.
             */
            public String getIntentionLeavel() {
                return intentionLeavel==null?"":intentionLeavel;
            }

            public void setIntentionLeavel(String intentionLeavel) {
                this.intentionLeavel = intentionLeavel;
            }

            public String getMacketActivity() {
                return macketActivity==null?"":macketActivity;
            }

            public void setMacketActivity(String macketActivity) {
                this.macketActivity = macketActivity;
            }

            public String getProblemType() {
                return problemType==null?"":problemType;
            }

            public void setProblemType(String problemType) {
                this.problemType = problemType;
            }

            public String getCreateName() {
                return createName==null?"":createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            /**
             * Returns "" when unset; 0 from getCreateTime() and "" here can both mean the value
             * was never set.
             */
            public String getCreateTimeStr() {
                return createTimeStr==null?"":createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            /**
             * Null-safe read; an unset status reads as "".
             */
            public String getLeadsStatus() {
                return leadsStatus==null?"":leadsStatus;
            }

            public void setLeadsStatus(String leadsStatus) {
                this.leadsStatus = leadsStatus;
            }
        }

        /**
         * Purchase-intention record; none of its getters substitute for null, so every String and
         * the list may come back null.
         */
        public static class BookCarIntentionBean  implements Serializable{

            /**
             * Kept as a String, while downPaymentBudget and mostBudget are doubles; the class does
             * no conversion between them.
             */
            private String carBudget;
            private String carPreference;
            private String carPreferenceCode;
            private String carPurpose;
            private String carPurposeCode;
            /**
             * Double field, 0.0 when unset.
             */
            private double downPaymentBudget;
            private String financialIntention;
            private String financialIntentionCode;
            private String gearBox;
            private String gearBoxCode;
            private int id;
            private String paymentType;
            private String paymentTypeCode;

            /**
             * Double field, 0.0 when unset; nothing checks it against carBudget or
             * downPaymentBudget.
             */
            private double mostBudget;

            /**
             * Intended cars; null until set, and returned as is.
             */
            private List<IntentionCarDTOListBean> intentionCarDTOList;

            /**
             * Returns the stored String or null.
             */
            public String getCarBudget() {
                return carBudget;
            }

            public void setCarBudget(String carBudget) {
                this.carBudget = carBudget;
            }

            /**
             * Returns the raw double; 0.0 can mean unset.
             */
            public double getMostBudget() {
                return mostBudget;
            }

            public void setMostBudget(double mostBudget) {
                this.mostBudget = mostBudget;
            }

            /**
             * Each name field here has a matching Code field with its own setter; nothing keeps a
             * name and its code in step.
             */
            public String getCarPreferenceCode() {
                return carPreferenceCode;
            }

            public void setCarPreferenceCode(String carPreferenceCode) {
                this.carPreferenceCode = carPreferenceCode;
            }

            public String getCarPurpose() {
                return carPurpose;
            }

            public void setCarPurpose(String carPurpose) {
                this.carPurpose = carPurpose;
            }

            public String getFinancialIntention() {
                return financialIntention;
            }

            public void setFinancialIntention(String financialIntention) {
                this.financialIntention = financialIntention;
            }

            /**
             * Returns null if unset, with no "" fallback as in the visit and follow entries.
             */
            public String getPaymentTypeCode() {
                return paymentTypeCode;
            }

            public void setPaymentTypeCode(String paymentTypeCode) {
                this.paymentTypeCode = paymentTypeCode;
            }

            public String getCarPreference() {
                return carPreference;
            }

            public void setCarPreference(String carPreference) {
                this.carPreference = carPreference;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }


            /**
             * Returned as stored; may be null.
             */
            public String getGearBoxCode() {
                return gearBoxCode;
            }

            public void setGearBoxCode(String gearBoxCode) {
                this.gearBoxCode = gearBoxCode;
            }

            public String getFinancialIntentionCode() {
                return financialIntentionCode;
            }

            public void setFinancialIntentionCode(String financialIntentionCode) {
                this.financialIntentionCode = financialIntentionCode;
            }

            public String getCarPurposeCode() {
                return carPurposeCode;
            }

            public void setCarPurposeCode(String carPurposeCode) {
                this.carPurposeCode = carPurposeCode;
            }

            public String getGearBox() {
                return gearBox;
            }

            public void setGearBox(String gearBox) {
                this.gearBox = gearBox;
            }

            /**
             * Primitive id, 0 when never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the raw double with no rounding.
             */
            public double getDownPaymentBudget() {
                return downPaymentBudget;
            }

            public void setDownPaymentBudget(double downPaymentBudget) {
                this.downPaymentBudget = downPaymentBudget;
            }

            /**
             * Unlike the other lists that have a fallback, this returns null when unset, so guard
             * before iterating.
             */
            public List<IntentionCarDTOListBean> getIntentionCarDTOList() {
                return intentionCarDTOList;
            }

            /**
             * Stores the caller's list reference without copying.
             */
            public void setIntentionCarDTOList(List<IntentionCarDTOListBean> intentionCarDTOList) {
                this.intentionCarDTOList = intentionCarDTOList;
            }

            /**
             * One intended-car entry; every String getter maps null to "", so only getId can yield
             * a value that was never set, as 0.
             */
            public static class IntentionCarDTOListBean implements Serializable{

                private String createName;
                private String creatorId;
                /**
                 * Int id, while intentionId and creatorId are Strings; 0 when unset.
                 */
                private int id;
                private String intentionId;
                private String intentionalBrand;
                private String intentionalBrandName;
                private String intentionalCars;
                private String intentionalCarsName;
                private String intentionalSeries;
                private String intentionalSeriesName;

                /**
                 * Null maps to "".
                 */
                public String getIntentionalCars() {
                    return intentionalCars==null?"":intentionalCars;
                }

                public void setIntentionalCars(String intentionalCars) {
                    this.intentionalCars = intentionalCars;
                }

                /**
                 * Returns "" for a missing value, same as its Name counterpart.
                 */
                public String getIntentionalSeries() {
                    return intentionalSeries==null?"":intentionalSeries;
                }

                public void setIntentionalSeries(String intentionalSeries) {
                    this.intentionalSeries = intentionalSeries;
                }

                /**
                 * Null-safe String read; "" when unset.
                 */
                public String getIntentionId() {
                    return intentionId==null?"":intentionId;
                }

                public void setIntentionId(String intentionId) {
                    this.intentionId = intentionId;
                }

                /**
                 * Null maps to "", independent of getIntentionalCars().
                 */
                public String getIntentionalCarsName() {
                    return intentionalCarsName==null?"":intentionalCarsName;
                }

                public void setIntentionalCarsName(String intentionalCarsName) {
                    this.intentionalCarsName = intentionalCarsName;
                }

                /**
                 * Returns "" when unset.
                 */
                public String getCreatorId() {
                    return creatorId==null?"":creatorId;
                }

                public void setCreatorId(String creatorId) {
                    this.creatorId = creatorId;
                }

                public String getIntentionalBrandName() {
                    return intentionalBrandName==null?"":intentionalBrandName;
                }

                public void setIntentionalBrandName(String intentionalBrandName) {
                    this.intentionalBrandName = intentionalBrandName;
                }

                /**
                 * Primitive id read; 0 when never set.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCreateName() {
                    return createName==null?"":createName;
                }

                public void setCreateName(String createName) {
                    this.createName = createName;
                }

                /**
                 * Null maps to "", like every String getter in this class.
                 */
                public String getIntentionalBrand() {
                    return intentionalBrand==null?"":intentionalBrand;
                }

                public void setIntentionalBrand(String intentionalBrand) {
                    this.intentionalBrand = intentionalBrand;
                }

                /**
                 * Returns "" for null; set separately from intentionalSeries.
                 */
                public String getIntentionalSeriesName() {
                    return intentionalSeriesName==null?"":intentionalSeriesName;
                }

                public void setIntentionalSeriesName(String intentionalSeriesName) {
                    this.intentionalSeriesName = intentionalSeriesName;
                }
            }
        }

        /**
         * One follow history entry; it has the same String and long fields as the visit entry
         * minus callType, failureCause and problemType, and the same rule: Strings read as "" for
         * null, longs as 0.
         */
        public static class LeadFollowDetailListBean implements Serializable{

            private String channel;
            private String communicationMode;
            private String communicationNote;
            private String intentionLeavel;
            private String macketActivity;
            private String leadsStatus;
            private String createTimeStr;
            private String createName;
            private String nextTimeStr;
            /**
             * Four long timestamps follow, each 0 until set and not linked to the Str fields.
             */
            private long nextTime;
            private long showTime;
            private long visitTime;
            private long createTime;

            /**
             * Null maps to "".
             */
            public String getCommunicationNote() {
                return communicationNote==null?"":communicationNote;
            }

            public void setCommunicationNote(String communicationNote) {
                this.communicationNote = communicationNote;
            }

            /**
             * Returns the raw long.
             */
            public long getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(long visitTime) {
                this.visitTime = visitTime;
            }


            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Plain long read; 0 means unset or explicit 0.
             */
            public long getShowTime() {
                return showTime;
            }

            public void setShowTime(long showTime) {
                this.showTime = showTime;
            }

            /**
             * Returns "" for null, so display code needs no null check.
             */
            public String getChannel() {
                return channel==null?"":channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getIntentionLeavel() {
                return intentionLeavel==null?"":intentionLeavel;
            }

            public void setIntentionLeavel(String intentionLeavel) {
                this.intentionLeavel = intentionLeavel;
            }

            public String getMacketActivity() {
                return macketActivity==null?"":macketActivity;
            }

            public void setMacketActivity(String macketActivity) {
                this.macketActivity = macketActivity;
            }

            /**
             * Null-safe read; "" when unset.
             */
            public String getCreateName() {
                return createName==null?"":createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getCreateTimeStr() {
                return createTimeStr==null?"":createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            /**
             * Returns "" when unset.
             */
            public String getLeadsStatus() {
                return leadsStatus==null?"":leadsStatus;
            }

            public void setLeadsStatus(String leadsStatus) {
                this.leadsStatus = leadsStatus;
            }

            /**
             * Returns the raw long; nextTimeStr is held separately.
             */
            public long getNextTime() {
                return nextTime;
            }

            public void setNextTime(long nextTime) {
                this.nextTime = nextTime;
            }

            public String getCommunicationMode() {
                return communicationMode==null?"":communicationMode;
            }

            public void setCommunicationMode(String communicationMode) {
                this.communicationMode = communicationMode;
            }

            /**
             * Null maps to "", independent of getNextTime().
             */
            public String getNextTimeStr() {
                return nextTimeStr==null?"":nextTimeStr;
            }

            public void setNextTimeStr(String nextTimeStr) {
                this.nextTimeStr = nextTimeStr;
            }
        }

        /**
         * Main lead record; only its Name-style fields, agent, followDay and specialName get a
         * null-to-"" fallback, and the rest return raw values, null included.
         */
        public static class LeadDetailBean implements Serializable{

            private String specialName;

            private String channelName;
            private String agent;
            private String channel;
            private String createName;
            private String creatorId;
            private String followDay;
            private String intentionLeavel;
            private String intentionLeavelName;
            private String macketActivity;
            private String macketActivityCode;
            private String msgCode;
            private String saleId;
            private String saleName;
            private String saleDep;
            private String saleDepId;
            private String saleShop;
            private String shopId;
            private String serviceId;
            private String leadsStatus;
            private String leadsStatusName;
            private String channelCode;
            /**
             * Int count, 0 when unset; nothing in the class updates it.
             */
            private int followTimes;
            private String consultType;
            private String consultTypeCode;
            private String createTypeName;
            private String serviceDepId;
            private String serviceDep;
            private String leadCode;
            /**
             * Read by isIsStore and written by setIsStore; separate from the store field.
             */
            private boolean isStore;
            private String usedProvince;
            private String usedProvinceName;
            private String usedCity;
            private String usedCityName;
            private String businessLine;
            /**
             * Primitive id, 0 when never set.
             */
            private int id;

            /**
             * Read by isStore and written by setStore; setting isStore through setIsStore does not
             * change it, and the reverse holds too.
             */
            private boolean store;
            /**
             * Int count, 0 when unset, set only through setVisitTimes.
             */
            private int visitTimes;

            private String agentName;
            private long createTime;
            private String createType;
            private String distributor;
            private String distributorCode;
            private String serviceName;

            /**
             * Returns "" for null, while getUsedCity() returns the raw value; after
             * setUsedCity("x") with no name set, this still returns "".
             */
            public String getUsedCityName() {
                return usedCityName==null?"":usedCityName;
            }

            public void setUsedCityName(String usedCityName) {
                this.usedCityName = usedCityName;
            }

            /**
             * Null maps to "", independent of getUsedProvince().
             */
            public String getUsedProvinceName() {
                return usedProvinceName==null?"":usedProvinceName;
            }

            public void setUsedProvinceName(String usedProvinceName) {
                this.usedProvinceName = usedProvinceName;
            }

            /**
             * Null-safe; channel and channelCode have their own raw getters.
             */
            public String getChannelName() {
                return channelName==null?"":channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            /**
             * Returns "" when unset, while getCreateType() returns null in that case.
             */
            public String getCreateTypeName() {
                return createTypeName==null?"":createTypeName;
            }

            public void setCreateTypeName(String createTypeName) {
                this.createTypeName = createTypeName;
            }

            /**
             * Null maps to "", unlike getLeadsStatus().
             */
            public String getLeadsStatusName() {
                return leadsStatusName==null?"":leadsStatusName;
            }

            public void setLeadsStatusName(String leadsStatusName) {
                this.leadsStatusName = leadsStatusName;
            }

            /**
             * Null maps to ""; agent and agentName are separate fields.
             */
            public String getAgentName() {
                return agentName==null?"":agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            /**
             * Also null-safe, so both agent getters return "" for a missing value.
             */
            public String getAgent() {
                return agent==null?"":agent;
            }

            public void setAgent(String agent) {
                this.agent = agent;
            }

            /**
             * followDay is a String here and maps null to ""; it is not computed from createTime
             * or followTimes.
             */
            public String getFollowDay() {
                return followDay==null?"":followDay;
            }

            public void setFollowDay(String followDay) {
                this.followDay = followDay;
            }

            /**
             * Returns "" when unset.
             */
            public String getSpecialName() {
                return specialName==null?"":specialName;
            }

            public void setSpecialName(String specialName) {
                this.specialName = specialName;
            }

            /**
             * From here, getters return fields as stored, so a missing value comes back as null.
             */
            public String getSaleId() {
                return saleId;
            }

            public void setSaleId(String saleId) {
                this.saleId = saleId;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreateType() {
                return createType;
            }

            public void setCreateType(String createType) {
                this.createType = createType;
            }

            public String getDistributorCode() {
                return distributorCode;
            }

            public void setDistributorCode(String distributorCode) {
                this.distributorCode = distributorCode;
            }

            public String getSaleName() {
                return saleName;
            }

            public void setSaleName(String saleName) {
                this.saleName = saleName;
            }

            public String getLeadCode() {
                return leadCode;
            }

            public void setLeadCode(String leadCode) {
                this.leadCode = leadCode;
            }

            /**
             * Returns null when unset, unlike getUsedCityName().
             */
            public String getUsedCity() {
                return usedCity;
            }

            public void setUsedCity(String usedCity) {
                this.usedCity = usedCity;
            }

            /**
             * Raw read; unlike the other Name getters above, this one has no "" fallback.
             */
            public String getIntentionLeavelName() {
                return intentionLeavelName;
            }

            public void setIntentionLeavelName(String intentionLeavelName) {
                this.intentionLeavelName = intentionLeavelName;
            }

            public String getMacketActivity() {
                return macketActivity;
            }

            public void setMacketActivity(String macketActivity) {
                this.macketActivity = macketActivity;
            }

            /**
             * Primitive id read, 0 if never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSaleDep() {
                return saleDep;
            }

            public void setSaleDep(String saleDep) {
                this.saleDep = saleDep;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getLeadsStatus() {
                return leadsStatus;
            }

            public void setLeadsStatus(String leadsStatus) {
                this.leadsStatus = leadsStatus;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            /**
             * Returns the int as stored; 0 when never set.
             */
            public int getFollowTimes() {
                return followTimes;
            }

            public void setFollowTimes(int followTimes) {
                this.followTimes = followTimes;
            }

            public String getConsultType() {
                return consultType;
            }

            public void setConsultType(String consultType) {
                this.consultType = consultType;
            }

            /**
             * Reads the isStore field only; see isStore() for the other flag.
             */
            public boolean isIsStore() {
                return isStore;
            }

            /**
             * Writes isStore only; isStore() keeps returning the store field's value.
             */
            public void setIsStore(boolean isStore) {
                this.isStore = isStore;
            }

            public String getServiceDepId() {
                return serviceDepId;
            }

            public void setServiceDepId(String serviceDepId) {
                this.serviceDepId = serviceDepId;
            }

            public String getServiceDep() {
                return serviceDep;
            }

            public void setServiceDep(String serviceDep) {
                this.serviceDep = serviceDep;
            }

            /**
             * Reads the store field, false until setStore(true) runs, whatever setIsStore
             * received.
             */
            public boolean isStore() {
                return store;
            }

            public void setStore(boolean store) {
                this.store = store;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getDistributor() {
                return distributor;
            }

            public void setDistributor(String distributor) {
                this.distributor = distributor;
            }

            public String getUsedProvince() {
                return usedProvince;
            }

            public void setUsedProvince(String usedProvince) {
                this.usedProvince = usedProvince;
            }

            /**
             * Returns the raw long; 0 when unset.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getConsultTypeCode() {
                return consultTypeCode;
            }

            public void setConsultTypeCode(String consultTypeCode) {
                this.consultTypeCode = consultTypeCode;
            }

            public String getMacketActivityCode() {
                return macketActivityCode;
            }

            public void setMacketActivityCode(String macketActivityCode) {
                this.macketActivityCode = macketActivityCode;
            }

            public String getBusinessLine() {
                return businessLine;
            }

            public void setBusinessLine(String businessLine) {
                this.businessLine = businessLine;
            }

            public String getSaleShop() {
                return saleShop;
            }

            public void setSaleShop(String saleShop) {
                this.saleShop = saleShop;
            }

            /**
             * Returns the raw level; getIntentionLeavelName() is a separate field.
             */
            public String getIntentionLeavel() {
                return intentionLeavel;
            }

            public void setIntentionLeavel(String intentionLeavel) {
                this.intentionLeavel = intentionLeavel;
            }

            public String getSaleDepId() {
                return saleDepId;
            }

            public void setSaleDepId(String saleDepId) {
                this.saleDepId = saleDepId;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            /**
             * Returns the int count; 0 when unset.
             */
            public int getVisitTimes() {
                return visitTimes;
            }

            public void setVisitTimes(int visitTimes) {
                this.visitTimes = visitTimes;
            }
        }
    }

    /**
     * One order row for a clue; every String getter maps null to "", so only getOrderId and
     * isShowSaleButton can return a value that was never set, as 0 and false.
     */
    public static class ClueOrder implements Serializable {

        private String modelName;
        private String orderType;
        private String orderNo;
        private String node;
        private String subState;
        /**
         * Here createTime is a String, unlike the long createTime fields in the other holders, and
         * its getter returns "" for null.
         */
        private String createTime;
        /**
         * Primitive int, 0 when unset.
         */
        private int orderId;
        private String payStatusName;
        private String preOrderStatus;
        private String subStateName;
        private String preOrderStatusName;
        private String payStatus;
        private String orderStatus;

        /**
         * Primitive boolean, false until setShowSaleButton(true); nothing in the class derives it
         * from the status fields.
         */
        private boolean showSaleButton;

        /**
         * Null maps to "", like every String getter in this class.
         */
        public String getNode() {
            return node==null?"":node;
        }

        public void setNode(String node) {
            this.node = node;
        }

        /**
         * Returns "" when unset; subState and subStateName are set independently.
         */
        public String getSubState() {
            return subState==null?"":subState;
        }

        public void setSubState(String subState) {
            this.subState = subState;
        }

        /**
         * Null-safe read of the name; payStatus has its own getter.
         */
        public String getPayStatusName() {
            return payStatusName==null?"":payStatusName;
        }

        public void setPayStatusName(String payStatusName) {
            this.payStatusName = payStatusName;
        }

        /**
         * Returns "" for null.
         */
        public String getPreOrderStatus() {
            return preOrderStatus==null?"":preOrderStatus;
        }

        public void setPreOrderStatus(String preOrderStatus) {
            this.preOrderStatus = preOrderStatus;
        }

        public String getSubStateName() {
            return subStateName==null?"":subStateName;
        }

        public void setSubStateName(String subStateName) {
            this.subStateName = subStateName;
        }

        /**
         * Null maps to "", independent of getPreOrderStatus().
         */
        public String getPreOrderStatusName() {
            return preOrderStatusName==null?"":preOrderStatusName;
        }

        public void setPreOrderStatusName(String preOrderStatusName) {
            this.preOrderStatusName = preOrderStatusName;
        }

        /**
         * Returns "" when unset.
         */
        public String getPayStatus() {
            return payStatus==null?"":payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Returns the stored flag; false by default.
         */
        public boolean isShowSaleButton() {
            return showSaleButton;
        }

        public void setShowSaleButton(boolean showSaleButton) {
            this.showSaleButton = showSaleButton;
        }

       /**
        * Declared after several accessors but behaves like the other String fields: null until
        * set, "" through its getter.
        */
       private String orderTypeName;

        /**
         * Null maps to "", independent of getOrderType().
         */
        public String getOrderTypeName() {
            return orderTypeName==null?"":orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        /**
         * Returns "" for null.
         */
        public String getModelName() {
            return modelName==null?"":modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getOrderType() {
            return orderType==null?"":orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Null-safe; an order with no number reads as "".
         */
        public String getOrderNo() {
            return orderNo==null?"":orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Returns the stored String or "" when unset; no time parsing happens here.
         */
        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the int as stored, 0 when never set.
         */
        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Null maps to "", so comparing the status to another String is null-safe.
         */
        public String getOrderStatus() {
            return orderStatus==null?"":orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
