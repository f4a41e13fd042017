/*
 * Wraps one page of order list items with a hasNextPage flag and a nextPage number, each with a
 * plain getter and setter.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Page of order running records.
public class OrderPageResult {
    /**
     * Null until setDataList runs, so callers must check it before iterating.
     */
    private List<OrderListItem> dataList;
    private boolean hasNextPage;
    /**
     * Stored as given; nothing ties it to hasNextPage, so read the two together.
     */
    private int nextPage;

    public List<OrderListItem> getDataList() { return dataList; }
    public void setDataList(List<OrderListItem> dataList) { this.dataList = dataList; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }

    /**
     * One order row; its createTime is a long, unlike the String time fields of OrderDetail and
     * NoticeItem.
     */
    public static class OrderListItem {
        private String orderNo;
        private String orderStatusName;
        private String remark;
        private long createTime;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getOrderStatusName() { return orderStatusName; }
        public void setOrderStatusName(String orderStatusName) { this.orderStatusName = orderStatusName; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
    }
}
