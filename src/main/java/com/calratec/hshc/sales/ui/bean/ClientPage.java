/*
 * Holds one page of lead rows together with the paging values that came with it, and defines the
 * row type Clue2. The page only stores what it is given and derives nothing from tmCount, total,
 * nextPage or pageNum, so whoever fills it decides whether those values agree. Reads are softened
 * against missing data: getList never returns null, and every Clue2 String getter replaces a
 * stored null with "0" or "". getLayoutType builds on that fallback to turn the status text into a
 * layout number from 0 to 4.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * No setter checks ranges or relations between fields, so a page can report hasNextPage as false
 * while nextPage still holds a number, if a caller sets them that way.
 */
public class ClientPage {

    /**
     * The int counters read as 0 and hasNextPage reads as false when a source never sets them, so
     * an omitted value cannot be told apart from a real zero or false.
     */
    private int tmCount;
    private int total;
    private boolean hasNextPage;
    private int nextPage;
    private int count;
    /**
     * May hold null; the getter hides that from readers, but toString shows it.
     */
    private List<Clue2> list;
    private int pageNum;

    public void setTmCount(int tmCount) {
        this.tmCount = tmCount;
    }

    public int getTmCount() {
        return tmCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Uses the get prefix instead of is, which still gives the bean property name hasNextPage
     * under JavaBeans naming.
     */
    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setList(List<Clue2> list) {
        this.list = list;
    }

    public List<Clue2> getList() {
         // A null list yields a fresh empty ArrayList on every call, so items added to that
         // returned list are lost unless the caller passes it back through setList. A non-null
         // list is returned itself, so edits to it change this page.
         return list == null ? new ArrayList<>(): list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset list prints as
        // null here even though getList would return an empty list; each element is rendered by
        // Clue2.toString.
        return "ListClientData{" +
                "tmCount=" + tmCount +
                ", total=" + total +
                ", hasNextPage=" + hasNextPage +
                ", nextPage=" + nextPage +
                ", count=" + count +
                ", list=" + list +
                ", pageNum=" + pageNum +
                '}';
    }

    /**
     * One lead row held as strings plus a checked flag. Setters store input exactly as given and
     * the getters apply the null fallbacks, so the value stored and the value read back can
     * differ.
     */
    public static class Clue2 {
        /**
         * Maps the lead status to a list layout type; unknown statuses use 0.
         */
        public int getLayoutType() {
            // getLeadsStatus turns a stored null into "", which matches no case, so a lead with no
            // status reaches the final return and gets 0 instead of a NullPointerException from
            // switching on null.
            String leadsStatus = getLeadsStatus();
            // A String switch compares with equals, so a status must match a case exactly,
            // including letter case and spacing; the same text with a trailing space falls through
            // to 0.
            switch (leadsStatus) {
                // This case also returns 0, so from the result alone a caller cannot tell a status
                // that matches it from an unknown status.
                case "\u95e8\u5e97\u5f85\u5206\u914d":
                    return 0;
                case "\u5f85\u8ddf\u8fdb":
                    return 1;
                case "\u8ddf\u8fdb\u4e2d":
                    return 2;
                // The two stacked labels share one return, so a status equal to either of them
                // gives layout 3.
                case "\u8fdb\u4ef6":
                case "\u7b7e\u7ea6":
                    return 3;
                case "\u63d0\u8f66":
                    return 4;

            }
            // Reached when no case matches, for example the "" that an unset status reads as.
            return 0;
        }

        /**
         * These fields keep the raw values, null included; substitution happens only inside the
         * getters.
         */
        private String carTime;
        private String customerMobile;
        private String customerName;
        private String depSendTime;
        private String followTime;
        private String followTimes;
        private String id;
        private String intentionLeavel;
        private String leadsStatus;
        private String nextFollowTime;
        private String reachStore;
        private String saleId;
        private String saleName;
        private String saleSendTime;
        private String saleTime;
        private String serviceDistributeId;
        private String serviceDistributeName;
        private String sex;
        private String signTime;
        private String visitTimes;
        /**
         * Outside the null-fallback scheme: a plain boolean that starts false and changes only
         * through setChecked.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCarTime() {
            // Seven getters fall back to "0" instead of "": carTime, depSendTime, followTime,
            // nextFollowTime, saleSendTime, saleTime and signTime. Code that parses these fields
            // sees "0" for an unset value, never "" or null.
            return carTime == null ? "0" :carTime;
        }

        public void setCarTime(String carTime) {
            this.carTime = carTime;
        }

        public String getCustomerMobile() {
            return  customerMobile == null ? "": customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getCustomerName() {
            return  customerName == null ? "" :customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getDepSendTime() {
            return depSendTime == null ? "0" :depSendTime;
        }

        public void setDepSendTime(String depSendTime) {
            this.depSendTime = depSendTime;
        }

        public String getFollowTime() {
            return  followTime == null ? "0":followTime;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public String getFollowTimes() {
            // Falls back to "" rather than "0", unlike the getters that default to "0", so a
            // reader converting it to a number has to handle "" itself.
            return followTimes == null ? "" : followTimes;
        }

        public void setFollowTimes(String followTimes) {
            this.followTimes = followTimes;
        }

        public String getId() {
            return id == null ? "" :id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntentionLeavel() {
            return intentionLeavel == null ? "":intentionLeavel;
        }

        public void setIntentionLeavel(String intentionLeavel) {
            this.intentionLeavel = intentionLeavel;
        }

        public String getLeadsStatus() {
            // getLayoutType depends on this fallback; returning the raw field here would hand null
            // to its switch.
            return leadsStatus == null ? "" :leadsStatus;
        }

        public void setLeadsStatus(String leadsStatus) {
            this.leadsStatus = leadsStatus;
        }

        public String getNextFollowTime() {
            return  nextFollowTime == null ? "0" : nextFollowTime;
        }

        public void setNextFollowTime(String nextFollowTime) {
            this.nextFollowTime = nextFollowTime;
        }

        public String getReachStore() {
            return reachStore == null ? "" :reachStore;
        }

        public void setReachStore(String reachStore) {
            this.reachStore = reachStore;
        }

        public String getSaleId() {
            return  saleId == null ? "" :saleId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public String getSaleName() {
            return saleName == null ? "": saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getSaleSendTime() {
            return saleSendTime == null ? "0" :saleSendTime;
        }

        public void setSaleSendTime(String saleSendTime) {
            this.saleSendTime = saleSendTime;
        }

        public String getSaleTime() {
            return saleTime == null ? "0" :saleTime;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public String getServiceDistributeId() {
            return serviceDistributeId == null ? "" :serviceDistributeId;
        }

        public void setServiceDistributeId(String serviceDistributeId) {
            this.serviceDistributeId = serviceDistributeId;
        }

        public String getServiceDistributeName() {
            return serviceDistributeName == null ? "" :serviceDistributeName;
        }

        public void setServiceDistributeName(String serviceDistributeName) {
            this.serviceDistributeName = serviceDistributeName;
        }

        public String getSex() {
            return sex == null ? "" :sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignTime() {
            return signTime == null ? "0" :signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getVisitTimes() {
            return  visitTimes == null ? "": visitTimes;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes;
        }

        @Override
        public String toString() {
            // Reads the fields directly, so unset values print as null here rather than as the ""
            // or "0" that the getters return.
            return "Clue{" +
                    "carTime='" + carTime + '\'' +
                    ", customerMobile='" + customerMobile + '\'' +
                    ", customerName='" + customerName + '\'' +
                    ", depSendTime='" + depSendTime + '\'' +
                    ", followTime='" + followTime + '\'' +
                    ", followTimes='" + followTimes + '\'' +
                    ", id='" + id + '\'' +
                    ", intentionLeavel='" + intentionLeavel + '\'' +
                    ", leadsStatus='" + leadsStatus + '\'' +
                    ", nextFollowTime='" + nextFollowTime + '\'' +
                    ", reachStore='" + reachStore + '\'' +
                    ", saleId='" + saleId + '\'' +
                    ", saleName='" + saleName + '\'' +
                    ", saleSendTime='" + saleSendTime + '\'' +
                    ", saleTime='" + saleTime + '\'' +
                    ", serviceDistributeId='" + serviceDistributeId + '\'' +
                    ", serviceDistributeName='" + serviceDistributeName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", signTime='" + signTime + '\'' +
                    ", visitTimes='" + visitTimes + '\'' +
                    ", isChecked=" + checked +
                    '}';
        }
    }
}
