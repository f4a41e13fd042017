/*
 * Groups two payloads as one value: a customer record and a lead creation response, which can
 * itself carry a nested failure detail. Nothing here computes or validates; each field is set and
 * read through its own accessor, and both top-level references stay null until their setters run.
 * Customer fields are all strings, including ids, dates and statuses, so any parsing or comparison
 * happens in the callers. The response keeps its id and status as int, which read as 0 when never
 * set, and the failure time as a long.
 */
package com.calratec.hshc.sales.ui.bean;

public class LeadCreateRecord {

    /**
     * Null until setLeadCreateResponseDTO runs, so getLeadCreateResponseDTO can return null.
     */
    private LeadCreateResponse leadCreateResponseDTO;

    /**
     * Typed as CustomerRecord although the accessors call it customBaseRecordDTO; null until set.
     */
    private CustomerRecord customBaseRecordDTO;

    public LeadCreateResponse getLeadCreateResponseDTO() {
        return leadCreateResponseDTO;
    }

    public void setLeadCreateResponseDTO(LeadCreateResponse leadCreateResponseDTO) {
        this.leadCreateResponseDTO = leadCreateResponseDTO;
    }

    public CustomerRecord getCustomBaseRecordDTO() {
        return customBaseRecordDTO;
    }

    public void setCustomBaseRecordDTO(CustomerRecord customBaseRecordDTO) {
        this.customBaseRecordDTO = customBaseRecordDTO;
    }

    /**
     * Flat customer profile with every field a String. Ids such as cityId, provinceId and
     * districtId sit beside their display names city, province and district, and nothing here
     * keeps each pair in step.
     */
    public static class CustomerRecord {
        /**
         * Kept as text with no format enforced here, as is createTime below.
         */
        private String birthday;

        private String otherContact;

        private String city;

        private String channel;

        private String cityId;

        private String customerType;

        private String province;

        private String id;

        /**
         * Stored as a string, so whoever reads it compares status values as text.
         */
        private String bindStatus;

        private String email;

        private String msgCode;

        private String wechatNo;

        private String contactName;

        private String sex;

        /**
         * certificateNo and certificateType are separate strings; no check here ties the number's
         * format to the type.
         */
        private String certificateNo;

        private String provinceId;

        private String customerName;

        private String districtId;

        private String qqNo;

        private String createTime;

        private String district;

        /**
         * contactPhone and customerMobile are independent fields; neither is copied into the
         * other.
         */
        private String contactPhone;

        private String customerMobile;

        private String customerNo;

        private String residenceAddress;

        private String certificateType;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getOtherContact() {
            return otherContact;
        }

        public void setOtherContact(String otherContact) {
            this.otherContact = otherContact;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public void setWechatNo(String wechatNo) {
            this.wechatNo = wechatNo;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getQqNo() {
            return qqNo;
        }

        public void setQqNo(String qqNo) {
            this.qqNo = qqNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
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
    }

    /**
     * Result of a lead creation: a message, a lead code, a numeric id and status, and a failure
     * detail reference that stays null unless set.
     */
    public static class LeadCreateResponse {

        private String msg;
        private String leadCode;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0 here.
         */
        private int id;

        /**
         * Null unless setLeadsFailureDetail is called; the getter returns the stored reference
         * itself.
         */
        private LeadsFailureDetail leadsFailureDetail;
        /**
         * Also a primitive int that defaults to 0; this class attaches no meaning to particular
         * values.
         */
        private int status;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLeadCode() {
            return leadCode;
        }

        public void setLeadCode(String leadCode) {
            this.leadCode = leadCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public LeadsFailureDetail getLeadsFailureDetail() {
            return leadsFailureDetail;
        }

        public void setLeadsFailureDetail(LeadsFailureDetail leadsFailureDetail) {
            this.leadsFailureDetail = leadsFailureDetail;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Detail record nested in a response. It has its own id and leadsCode, and nothing here
         * checks them against the enclosing response's id and leadCode.
         */
        public static class LeadsFailureDetail {

            private String failureId;
            /**
             * Held as a long while CustomerRecord.createTime is a String, so the two times need
             * converting before they can be compared.
             */
            private long failureTime;
            private int id;
            /**
             * saleDep and saleDepId sit side by side as strings, in the same name-plus-id pairing
             * used for city, province and district.
             */
            private String saleDep;
            private String saleDepId;
            private String failureName;
            private String leadsCode;

            public String getFailureId() {
                return failureId;
            }

            public void setFailureId(String failureId) {
                this.failureId = failureId;
            }

            public long getFailureTime() {
                return failureTime;
            }

            public void setFailureTime(long failureTime) {
                this.failureTime = failureTime;
            }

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

            public String getSaleDepId() {
                return saleDepId;
            }

            public void setSaleDepId(String saleDepId) {
                this.saleDepId = saleDepId;
            }

            public String getFailureName() {
                return failureName;
            }

            public void setFailureName(String failureName) {
                this.failureName = failureName;
            }

            public String getLeadsCode() {
                return leadsCode;
            }

            public void setLeadsCode(String leadsCode) {
                this.leadsCode = leadsCode;
            }
        }
    }
}
