/*
 * Holds one page of work orders with the same paging fields as TaskPage: hasNextPage says whether
 * another page exists, and nextPage gives its number. Each WorkOrder carries an id, a number
 * string, a mode code with its name, and a department name. It also has a planned start and end
 * Date and a list of WorkOrderItem entries, and TaskPage records use that same item type.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.Date;
import java.util.List;

// Page of asset-check work orders; times as Date (sent as ms).
public class WorkOrderPage {
    private List<WorkOrder> dataList;
    private boolean hasNextPage;
    /**
     * Reads 0 when unset; check hasNextPage before using it.
     */
    private int nextPage;

    public List<WorkOrder> getDataList() { return dataList; }
    public void setDataList(List<WorkOrder> dataList) { this.dataList = dataList; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }

    public static class WorkOrder {
        private long id;
        private String no;
        private int mode;
        private String modeName;
        private String deptName;
        private Date planStartTime;
        /**
         * Nothing here checks that planEndTime falls after planStartTime, and either one may be
         * null.
         */
        private Date planEndTime;
        private List<WorkOrderItem> itemDTOList;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getNo() { return no; }
        public void setNo(String no) { this.no = no; }
        public int getMode() { return mode; }
        public void setMode(int mode) { this.mode = mode; }
        public String getModeName() { return modeName; }
        public void setModeName(String modeName) { this.modeName = modeName; }
        public String getDeptName() { return deptName; }
        public void setDeptName(String deptName) { this.deptName = deptName; }
        public Date getPlanStartTime() { return planStartTime; }
        public void setPlanStartTime(Date planStartTime) { this.planStartTime = planStartTime; }
        public Date getPlanEndTime() { return planEndTime; }
        public void setPlanEndTime(Date planEndTime) { this.planEndTime = planEndTime; }
        public List<WorkOrderItem> getItemDTOList() { return itemDTOList; }
        public void setItemDTOList(List<WorkOrderItem> itemDTOList) { this.itemDTOList = itemDTOList; }

        /**
         * One item of a work order; stockStatus is a bare int with no constants here.
         */
        public static class WorkOrderItem {
            private long itemId;
            private String itemName;
            private int stockStatus;
            /**
             * A plain mutable flag that starts false. setSelected changes the item object itself,
             * so every list holding that same object sees the change.
             */
            private boolean selected;

            public long getItemId() { return itemId; }
            public void setItemId(long itemId) { this.itemId = itemId; }
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            public int getStockStatus() { return stockStatus; }
            public void setStockStatus(int stockStatus) { this.stockStatus = stockStatus; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
