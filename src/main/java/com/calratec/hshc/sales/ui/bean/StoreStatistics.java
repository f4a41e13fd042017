/*
 * Models a department's four sales counts as a tree: each node lists its sub-departments as
 * further instances of the same class. A StoreNodeLink records one step of a path through that
 * tree, holding one node, its level and the link before it. Following pre from the deepest link
 * walks back toward the first link, whose pre stays null.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Sales counts of a department, with its sub-departments.
public class StoreStatistics {
    private String deptName;
    private int newBuildCount;
    private int entryCount;
    private int contractCount;
    private int liftCarCount;
    /**
     * Children share this class, so nesting depth is limited only by the data. The list is null
     * for a node with no sub-departments set.
     */
    private List<StoreStatistics> storeChidren;

    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public int getNewBuildCount() { return newBuildCount; }
    public void setNewBuildCount(int newBuildCount) { this.newBuildCount = newBuildCount; }
    public int getEntryCount() { return entryCount; }
    public void setEntryCount(int entryCount) { this.entryCount = entryCount; }
    public int getContractCount() { return contractCount; }
    public void setContractCount(int contractCount) { this.contractCount = contractCount; }
    public int getLiftCarCount() { return liftCarCount; }
    public void setLiftCarCount(int liftCarCount) { this.liftCarCount = liftCarCount; }
    public List<StoreStatistics> getStoreChidren() { return storeChidren; }
    public void setStoreChidren(List<StoreStatistics> storeChidren) { this.storeChidren = storeChidren; }

    // Node of the drill-down chain: the data, its level and the node above it.
    public static class StoreNodeLink {
        private int id;
        private int levelIndex;
        private StoreStatistics data;
        private StoreNodeLink pre;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getLevelIndex() { return levelIndex; }
        public void setLevelIndex(int levelIndex) { this.levelIndex = levelIndex; }
        public StoreStatistics getData() { return data; }
        public void setData(StoreStatistics data) { this.data = data; }
        public StoreNodeLink getPre() { return pre; }
        public void setPre(StoreNodeLink pre) { this.pre = pre; }
    }
}
