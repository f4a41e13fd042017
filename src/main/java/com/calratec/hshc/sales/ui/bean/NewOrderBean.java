/*
 * Gathers everything for one new order into a single object graph: the creator, the customer, four
 * store slots, a coupon list, the vehicle and the money fields. Each nested type is a static
 * class, so its instances are built on their own and attached through the outer setters. The four
 * store slots share fields through Store but each has its own subtype, so the compiler keeps a
 * license store out of the delivery slot. Nothing here validates or links values; amounts, ratios
 * and codes are stored exactly as set.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// New order sent as JSON.
public class NewOrderBean {
    /**
     * Null until set; the creator carries an int id, unlike the long ids of the stores.
     */
    private Creator creator;
    private NaturalCustomer naturalCustomer;
    /**
     * Each store slot takes only its own Store subtype; for example, setLicenseStore accepts a
     * LicenseStore but not a plain Store or a SaleStore.
     */
    private LicenseStore licenseStore;
    private DeliveryStore deliveryStore;
    private CollectionStore collectionStore;
    private SaleStore saleStore;
    /**
     * Holds the list passed in, not a copy, so later changes to that list show up here; null until
     * set.
     */
    private List<CouponList> couponList;
    private OrderVehicle orderVehicle;
    /**
     * Stored as a plain int; nothing limits it to particular values, and an unset loan reads as 0.
     */
    private int loan;
    /**
     * Text that is null until set, so unlike the numeric fields an unset receipt can be told apart
     * from a set one.
     */
    private String receipt;
    /**
     * The money fields are doubles, so they accept fractions and read 0.0 until set; none of them
     * is computed from another here.
     */
    private double amount;
    /**
     * Stored independently of firstAmount and salePrice; if salePrice is 100000 and downRatio is
     * 0.3, firstAmount still holds whatever was set, not 30000.
     */
    private double downRatio;
    private double firstAmount;
    private double lastAmount;
    private double salePrice;
    private String remark;

    public Creator getCreator() { return creator; }
    public void setCreator(Creator creator) { this.creator = creator; }
    public NaturalCustomer getNaturalCustomer() { return naturalCustomer; }
    public void setNaturalCustomer(NaturalCustomer naturalCustomer) { this.naturalCustomer = naturalCustomer; }
    public LicenseStore getLicenseStore() { return licenseStore; }
    public void setLicenseStore(LicenseStore licenseStore) { this.licenseStore = licenseStore; }
    public DeliveryStore getDeliveryStore() { return deliveryStore; }
    public void setDeliveryStore(DeliveryStore deliveryStore) { this.deliveryStore = deliveryStore; }
    public CollectionStore getCollectionStore() { return collectionStore; }
    public void setCollectionStore(CollectionStore collectionStore) { this.collectionStore = collectionStore; }
    public SaleStore getSaleStore() { return saleStore; }
    public void setSaleStore(SaleStore saleStore) { this.saleStore = saleStore; }
    public List<CouponList> getCouponList() { return couponList; }
    public void setCouponList(List<CouponList> couponList) { this.couponList = couponList; }
    public OrderVehicle getOrderVehicle() { return orderVehicle; }
    public void setOrderVehicle(OrderVehicle orderVehicle) { this.orderVehicle = orderVehicle; }
    public int getLoan() { return loan; }
    public void setLoan(int loan) { this.loan = loan; }
    public String getReceipt() { return receipt; }
    public void setReceipt(String receipt) { this.receipt = receipt; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public double getDownRatio() { return downRatio; }
    public void setDownRatio(double downRatio) { this.downRatio = downRatio; }
    public double getFirstAmount() { return firstAmount; }
    public void setFirstAmount(double firstAmount) { this.firstAmount = firstAmount; }
    public double getLastAmount() { return lastAmount; }
    public void setLastAmount(double lastAmount) { this.lastAmount = lastAmount; }
    public double getSalePrice() { return salePrice; }
    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    /**
     * Identifies the order's creator by an int id and a name, which start at their defaults of 0
     * and null.
     */
    public static class Creator {
        private int id;
        private String name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * Describes the customer: name, identity document, phone, a province-city-district address and
     * clue channel data, all as strings that stay null until set.
     */
    public static class NaturalCustomer {
        private String cusName;
        /**
         * Has no companion name field here, whereas OrderCustomerInfo carries idTypeName next to
         * idType.
         */
        private String idType;
        private String idNumber;
        private String phoneNo;
        /**
         * Each address level keeps a code and a display name in two fields, such as
         * livePlaceProvince and livePlaceProvinceName; setting one does not update the other.
         */
        private String livePlaceProvince;
        private String livePlaceProvinceName;
        private String livePlaceCity;
        private String livePlaceCityName;
        private String livePlaceDistrict;
        private String livePlaceDistrictName;
        private String livePlaceAddress;
        /**
         * clueChannel and clueChannelCode are held separately, and the class does not keep them in
         * step.
         */
        private String clueChannel;
        private String clueChannelCode;
        private String clueNo;

        public String getCusName() { return cusName; }
        public void setCusName(String cusName) { this.cusName = cusName; }
        public String getIdType() { return idType; }
        public void setIdType(String idType) { this.idType = idType; }
        public String getIdNumber() { return idNumber; }
        public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
        public String getPhoneNo() { return phoneNo; }
        public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
        public String getLivePlaceProvince() { return livePlaceProvince; }
        public void setLivePlaceProvince(String livePlaceProvince) { this.livePlaceProvince = livePlaceProvince; }
        public String getLivePlaceProvinceName() { return livePlaceProvinceName; }
        public void setLivePlaceProvinceName(String livePlaceProvinceName) { this.livePlaceProvinceName = livePlaceProvinceName; }
        public String getLivePlaceCity() { return livePlaceCity; }
        public void setLivePlaceCity(String livePlaceCity) { this.livePlaceCity = livePlaceCity; }
        public String getLivePlaceCityName() { return livePlaceCityName; }
        public void setLivePlaceCityName(String livePlaceCityName) { this.livePlaceCityName = livePlaceCityName; }
        public String getLivePlaceDistrict() { return livePlaceDistrict; }
        public void setLivePlaceDistrict(String livePlaceDistrict) { this.livePlaceDistrict = livePlaceDistrict; }
        public String getLivePlaceDistrictName() { return livePlaceDistrictName; }
        public void setLivePlaceDistrictName(String livePlaceDistrictName) { this.livePlaceDistrictName = livePlaceDistrictName; }
        public String getLivePlaceAddress() { return livePlaceAddress; }
        public void setLivePlaceAddress(String livePlaceAddress) { this.livePlaceAddress = livePlaceAddress; }
        public String getClueChannel() { return clueChannel; }
        public void setClueChannel(String clueChannel) { this.clueChannel = clueChannel; }
        public String getClueChannelCode() { return clueChannelCode; }
        public void setClueChannelCode(String clueChannelCode) { this.clueChannelCode = clueChannelCode; }
        public String getClueNo() { return clueNo; }
        public void setClueNo(String clueNo) { this.clueNo = clueNo; }
    }

    /**
     * Shared base for the four store slots: a name, a code and a long id, which reads 0 until set.
     */
    public static class Store {
        private String name;
        private String code;
        private long id;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
    }

    /**
     * Adds no members; as its own type it is what setLicenseStore accepts, and a plain Store or
     * another slot's subtype is rejected.
     */
    public static class LicenseStore extends Store {
    }

    /**
     * setDeliveryStore accepts this type and not the other store kinds.
     */
    public static class DeliveryStore extends Store {
    }

    /**
     * The same pattern for setCollectionStore.
     */
    public static class CollectionStore extends Store {
    }

    /**
     * The same pattern for setSaleStore.
     */
    public static class SaleStore extends Store {
    }

    /**
     * Despite its name, one instance is one coupon; the outer couponList holds many of them.
     */
    public static class CouponList {
        private int outerId;
        private String name;
        /**
         * An int, so unlike the outer double amounts it holds whole numbers only; a value such as
         * 99.5 cannot be stored without conversion.
         */
        private int amount;
        /**
         * The type code and type name are separate fields, and nothing keeps them in step.
         */
        private String preferentialTypeCode;
        private String preferentialTypeName;
        private String secret;

        public int getOuterId() { return outerId; }
        public void setOuterId(int outerId) { this.outerId = outerId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
        public String getPreferentialTypeCode() { return preferentialTypeCode; }
        public void setPreferentialTypeCode(String preferentialTypeCode) { this.preferentialTypeCode = preferentialTypeCode; }
        public String getPreferentialTypeName() { return preferentialTypeName; }
        public void setPreferentialTypeName(String preferentialTypeName) { this.preferentialTypeName = preferentialTypeName; }
        public String getSecret() { return secret; }
        public void setSecret(String secret) { this.secret = secret; }
    }

    /**
     * Describes the vehicle at make, series and model level, each with an id, a code and a name,
     * plus product line, VIN and color, all as strings.
     */
    public static class OrderVehicle {
        private String productLine;
        private String vin;
        private String color;
        private String makeId;
        private String makeCode;
        private String makeName;
        private String seriesId;
        private String seriesCode;
        private String seriesName;
        /**
         * A String here, while ModelInfo keeps modelId as an int, so copying needs conversion; for
         * example, String.valueOf(12) gives "12".
         */
        private String modelId;
        private String modelCode;
        private String modelName;

        public String getProductLine() { return productLine; }
        public void setProductLine(String productLine) { this.productLine = productLine; }
        public String getVin() { return vin; }
        public void setVin(String vin) { this.vin = vin; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public String getMakeId() { return makeId; }
        public void setMakeId(String makeId) { this.makeId = makeId; }
        public String getMakeCode() { return makeCode; }
        public void setMakeCode(String makeCode) { this.makeCode = makeCode; }
        public String getMakeName() { return makeName; }
        public void setMakeName(String makeName) { this.makeName = makeName; }
        public String getSeriesId() { return seriesId; }
        public void setSeriesId(String seriesId) { this.seriesId = seriesId; }
        public String getSeriesCode() { return seriesCode; }
        public void setSeriesCode(String seriesCode) { this.seriesCode = seriesCode; }
        public String getSeriesName() { return seriesName; }
        public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
        public String getModelId() { return modelId; }
        public void setModelId(String modelId) { this.modelId = modelId; }
        public String getModelCode() { return modelCode; }
        public void setModelCode(String modelCode) { this.modelCode = modelCode; }
        public String getModelName() { return modelName; }
        public void setModelName(String modelName) { this.modelName = modelName; }
    }
}
