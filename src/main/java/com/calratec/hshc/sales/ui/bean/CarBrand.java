/*
 * Holds one brand record and makes it usable as an entry in an indexed list from the indexablerv
 * library. The library reads the index text through getFieldIndexBy, which returns name. It hands
 * back the pinyin it derives through setFieldPinyinIndexBy, which stores it in pinyin. Apart from
 * that pair, most members are plain fields with a getter and setter that pass the value through
 * unchanged. The exception is getBrandCode, which gives an empty string in place of null.
 */
package com.calratec.hshc.sales.ui.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class CarBrand implements IndexableEntity {

    /**
     * Starts false explicitly. Only setSelected changes it, and nothing in the class derives it
     * from other fields.
     */
    private boolean selected =false;
    /**
     * Like every int and long field here, this reads as 0 until set. A stored 0 therefore cannot
     * be told apart from a value that was never supplied.
     */
    private int pageSize;
    private int totalCount;
    private int posStart;
    /**
     * Fields typed Object, such as this one, accept any value without conversion and read back
     * null until set. Callers must check the type and cast it themselves.
     */
    private Object orderCols;
    private String direction;
    private Object insertBy;
    private Object modifiedBy;
    private Object parameList;
    private Object modifiedDate;
    private Object orderBy;
    private String version;
    /**
     * A plain int, so an unset record reports id 0.
     */
    private int id;
    private String code;
    /**
     * name doubles as the index text: getFieldIndexBy returns it and setFieldIndexBy overwrites
     * it. Changing it through either path changes both views.
     */
    private String name;
    private Object productType;
    private Object factoryCode;
    private int isDel;
    private Object initial;
    private String updateUser;
    private Object createUser;
    private int updatorId;
    private Object creatorId;
    /**
     * updateTime is the only long field, while the other numeric fields are int or Object.
     */
    private long updateTime;
    private Object createTime;
    private Object factoryName;
    private int isCollective;
    private String skuCode;
    private int masterBrandId;
    private int isAvailable;
    private int syncStatus;
    private Object versionlock;
    private int def_COUNT;
    /**
     * Written by both setFieldPinyinIndexBy and setPinyin, so whichever of the two runs last
     * decides the value.
     */
    private String pinyin;
    private Object insertDate;
    /**
     * Stored as given, including null. Only the getter replaces a null.
     */
    private String brandCode;


    /**
     * Returns whatever name holds at call time, null included, so that exact value is the text
     * that gets indexed.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Replaces name itself rather than a separate field. For example, setFieldIndexBy("B") makes
     * getName() return "B" afterwards.
     */
    @Override
    public void setFieldIndexBy(String indexByString) {
         this.name=indexByString;
    }

    /**
     * Writes the same pinyin field as setPinyin and leaves name untouched.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin=pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Reports only the flag held here; it is false for a new object until setSelected(true) runs.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPosStart() {
        return posStart;
    }

    public void setPosStart(int posStart) {
        this.posStart = posStart;
    }

    public Object getOrderCols() {
        return orderCols;
    }

    public void setOrderCols(Object orderCols) {
        this.orderCols = orderCols;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Object getInsertBy() {
        return insertBy;
    }

    public void setInsertBy(Object insertBy) {
        this.insertBy = insertBy;
    }

    public Object getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Object insertDate) {
        this.insertDate = insertDate;
    }

    public Object getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Object getParameList() {
        return parameList;
    }

    public void setParameList(Object parameList) {
        this.parameList = parameList;
    }

    public Object getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Object getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Object orderBy) {
        this.orderBy = orderBy;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    public Object getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(Object factoryCode) {
        this.factoryCode = factoryCode;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public Object getInitial() {
        return initial;
    }

    public void setInitial(Object initial) {
        this.initial = initial;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public int getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(int updatorId) {
        this.updatorId = updatorId;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(Object factoryName) {
        this.factoryName = factoryName;
    }

    public int getIsCollective() {
        return isCollective;
    }

    public void setIsCollective(int isCollective) {
        this.isCollective = isCollective;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getMasterBrandId() {
        return masterBrandId;
    }

    public void setMasterBrandId(int masterBrandId) {
        this.masterBrandId = masterBrandId;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Object getVersionlock() {
        return versionlock;
    }

    public void setVersionlock(Object versionlock) {
        this.versionlock = versionlock;
    }

    public int getDef_COUNT() {
        return def_COUNT;
    }

    public void setDef_COUNT(int def_COUNT) {
        this.def_COUNT = def_COUNT;
    }

    /**
     * Maps null to an empty string, so a record whose brandCode was never set returns "". Callers
     * can then use string methods without a null check. The field itself stays null.
     */
    public String getBrandCode() {
        return brandCode==null?"":brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * Builds one line listing every field except brandCode, with String fields in single quotes
     * and nulls printed as the text null. pinyin comes first even though it is declared near the
     * end.
     */
    @Override
    public String toString() {
        return "CarBrand{" +
                "pinyin='" + pinyin + '\'' +
                ", selected=" + selected +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", posStart=" + posStart +
                ", orderCols=" + orderCols +
                ", direction='" + direction + '\'' +
                ", insertBy=" + insertBy +
                ", insertDate=" + insertDate +
                ", modifiedBy=" + modifiedBy +
                ", parameList=" + parameList +
                ", modifiedDate=" + modifiedDate +
                ", orderBy=" + orderBy +
                ", version='" + version + '\'' +
                ", id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", productType=" + productType +
                ", factoryCode=" + factoryCode +
                ", isDel=" + isDel +
                ", initial=" + initial +
                ", updateUser='" + updateUser + '\'' +
                ", createUser=" + createUser +
                ", updatorId=" + updatorId +
                ", creatorId=" + creatorId +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", factoryName=" + factoryName +
                ", isCollective=" + isCollective +
                ", skuCode='" + skuCode + '\'' +
                ", masterBrandId=" + masterBrandId +
                ", isAvailable=" + isAvailable +
                ", syncStatus=" + syncStatus +
                ", versionlock=" + versionlock +
                ", def_COUNT=" + def_COUNT +
                '}';
    }
}
