/*
 * Wraps one page of follow-up records with the same paging pair, hasNextPage and nextPage, that
 * OrderPageResult and PagedNoticeList use, though the list field here is named list rather than
 * dataList.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Page of daily follow-up tasks.
public class PageResult {
    /**
     * Null until set; the setter keeps the caller's list object, not a copy.
     */
    private List<CustomerFollowUp> list;
    private boolean hasNextPage;
    private int nextPage;

    public List<CustomerFollowUp> getList() { return list; }
    public void setList(List<CustomerFollowUp> list) { this.list = list; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }

    /**
     * One follow-up row: an int id, contact data, level and mode text, a follow count, an overdue
     * flag and two time strings.
     */
    public static class CustomerFollowUp {
        private int id;
        private String customerName;
        private String sex;
        private String contactPhone;
        private String intentionLeavel;
        private String communicationMode;
        /**
         * A primitive int that reads 0 until set, so no follow-ups and an unset count look alike.
         */
        private int followTimes;
        /**
         * The getter is named getIsOverTime rather than isOverTime, so JavaBeans naming gives the
         * property name isOverTime, matching the field.
         */
        private boolean isOverTime;
        /**
         * Both time values are plain text, and no format is enforced here.
         */
        private String nextCommunicationTime;
        private String numberStores;
        private String visitTime;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCustomerName() { return customerName; }
        public void setCustomerName(String customerName) { this.customerName = customerName; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getContactPhone() { return contactPhone; }
        public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
        public String getIntentionLeavel() { return intentionLeavel; }
        public void setIntentionLeavel(String intentionLeavel) { this.intentionLeavel = intentionLeavel; }
        public String getCommunicationMode() { return communicationMode; }
        public void setCommunicationMode(String communicationMode) { this.communicationMode = communicationMode; }
        public int getFollowTimes() { return followTimes; }
        public void setFollowTimes(int followTimes) { this.followTimes = followTimes; }
        public boolean getIsOverTime() { return isOverTime; }
        public void setIsOverTime(boolean isOverTime) { this.isOverTime = isOverTime; }
        public String getNextCommunicationTime() { return nextCommunicationTime; }
        public void setNextCommunicationTime(String nextCommunicationTime) { this.nextCommunicationTime = nextCommunicationTime; }
        /**
         * Held as a String, so using it as a number needs parsing; for example,
         * Integer.parseInt("3") gives 3.
         */
        public String getNumberStores() { return numberStores; }
        public void setNumberStores(String numberStores) { this.numberStores = numberStores; }
        public String getVisitTime() { return visitTime; }
        public void setVisitTime(String visitTime) { this.visitTime = visitTime; }
    }
}
