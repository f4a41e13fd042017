/*
 * Holds one page of task records together with paging state; hasNextPage and nextPage tell the
 * caller whether to request another page and which one. Each TaskRecord stores two registration
 * times with their user names, a list of item strings and a list of item objects. That item type
 * is WorkOrderPage's WorkOrderItem, so any change to it affects both pages.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.Date;
import java.util.List;

// Page of asset-check records of a task; times as Date (sent as ms).
public class TaskPage {
    private List<TaskRecord> dataList;
    private boolean hasNextPage;
    /**
     * Primitive int, so it reads 0 when unset; check hasNextPage before using it.
     */
    private int nextPage;

    public List<TaskRecord> getDataList() { return dataList; }
    public void setDataList(List<TaskRecord> dataList) { this.dataList = dataList; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }

    public static class TaskRecord {
        private long id;
        private long taskId;
        private int mode;
        private String modeName;
        private String vin;
        private String imgUrl;
        /**
         * regTime and itemRegTime are separate Date fields, and each is null when unset.
         */
        private Date regTime;
        private String regUserName;
        private Date itemRegTime;
        private String itemRegUserName;
        /**
         * Plain strings held apart from itemDTOList; nothing here keeps the two lists the same
         * length or order.
         */
        private List<String> itemStrList;
        /**
         * Reuses WorkOrderPage.WorkOrder.WorkOrderItem, including its mutable selected flag.
         */
        private List<WorkOrderPage.WorkOrder.WorkOrderItem> itemDTOList;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public long getTaskId() { return taskId; }
        public void setTaskId(long taskId) { this.taskId = taskId; }
        public int getMode() { return mode; }
        public void setMode(int mode) { this.mode = mode; }
        public String getModeName() { return modeName; }
        public void setModeName(String modeName) { this.modeName = modeName; }
        public String getVin() { return vin; }
        public void setVin(String vin) { this.vin = vin; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public Date getRegTime() { return regTime; }
        public void setRegTime(Date regTime) { this.regTime = regTime; }
        public String getRegUserName() { return regUserName; }
        public void setRegUserName(String regUserName) { this.regUserName = regUserName; }
        public Date getItemRegTime() { return itemRegTime; }
        public void setItemRegTime(Date itemRegTime) { this.itemRegTime = itemRegTime; }
        public String getItemRegUserName() { return itemRegUserName; }
        public void setItemRegUserName(String itemRegUserName) { this.itemRegUserName = itemRegUserName; }
        public List<String> getItemStrList() { return itemStrList; }
        public void setItemStrList(List<String> itemStrList) { this.itemStrList = itemStrList; }
        public List<WorkOrderPage.WorkOrder.WorkOrderItem> getItemDTOList() { return itemDTOList; }
        public void setItemDTOList(List<WorkOrderPage.WorkOrder.WorkOrderItem> itemDTOList) { this.itemDTOList = itemDTOList; }
    }
}
