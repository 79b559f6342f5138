/*
 * Models a mission list: a MissionBean holds a staff manager value and role plus an Orders object
 * whose content list has one Content per list row. Content implements the adapter library's
 * MultiItemEntity, so its itemType decides which layout a row gets in MissionAdapter and
 * MissionCompleteAdapter, and its orderDetails supply product lines. Orders, Content and
 * OrderDetails are non-static inner classes, so each instance needs an enclosing MissionBean.
 */
package com.torvivo.distribution.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MissionBean {

    private Orders orders;
    /**
     * An int here, whereas Content keeps its own staffManager as a String.
     */
    private int staffManager;
    /**
     * MissionAdapter reads the role from each Content, not this top-level value.
     */
    private String staffRole;

    public Orders getOrders() {
        return orders;
    }

    public int getStaffManager() {
        return staffManager;
    }

    public String getStaffRole() {
        return staffRole;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    public void setStaffManager(int staffManager) {
        this.staffManager = staffManager;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    /**
     * Wraps the row list; as an inner class it can only be created through a MissionBean instance.
     */
    public class Orders {
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }
    }

    /**
     * One list row whose fields back both row kinds. Type 1 rows read shop fields, and type 2 rows
     * read reserve time, fee, distance, delivery address and orderDetails.
     */
    public class Content implements MultiItemEntity {

        private String reserveTime;
        /**
         * Empty or "0" makes MissionAdapter offer the "取货" and "附近门店" buttons instead of "完成".
         */
        private String shopId;
        private String source;
        private String reservePhone;
        private String orderNum;
        private String shopName;
        /**
         * "5" makes MissionCompleteAdapter label the header with cancelAt instead of finishAt.
         */
        private String orderStatus;
        private String createAt;
        private String deliveryAddress;
        private String shopPhone;
        private String shopAddress;
        /**
         * Kept as text; the adapters append "元" without parsing, so a null value shows as "null元".
         */
        private String deliveryFee;
        private String shopBanner;
        private String orderId;
        private String distance;
        private String staffName;
        /**
         * Compared with "1", "2" and "3" in MissionAdapter; other values leave the buttons
         * untouched.
         */
        private String staffRole;
        private String distanceUnit;
        private String staffManagerName;
        private String staffManager;
        private String finishAt;
        private String cancelAt;
        /**
         * Must be TYPE1 or TYPE2, the only types both adapters register layouts for.
         */
        private int itemType;
        private List<OrderDetails> orderDetails;


        /**
         * TYPE1 marks the shop header row and TYPE2 the order row; each adapter maps each type to
         * its own layout.
         */
        public static final int TYPE1 = 1;
        public static final int TYPE2 = 2;

        public String getCancelAt() {
            return cancelAt;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public String getFinishAt() {
            return finishAt;
        }

        /**
         * The adapter library calls this to pick the view type, so it returns the stored itemType
         * unchanged.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * MissionAdapter iterates this list without a null check, so for type 2 rows it must be
         * set, though it may be empty.
         */
        public List<OrderDetails> getOrderDetails() {
            return orderDetails;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getReservePhone() {
            return reservePhone;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopBanner() {
            return shopBanner;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getSource() {
            return source;
        }

        public String getStaffManager() {
            return staffManager;
        }

        public String getStaffManagerName() {
            return staffManagerName;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffRole() {
            return staffRole;
        }

        public void setCancelAt(String cancelAt) {
            this.cancelAt = cancelAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        public void setFinishAt(String finishAt) {
            this.finishAt = finishAt;
        }

        /**
         * Set before the row reaches an adapter, since it fixes which layout the row gets.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setOrderDetails(List<OrderDetails> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setReservePhone(String reservePhone) {
            this.reservePhone = reservePhone;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public void setShopBanner(String shopBanner) {
            this.shopBanner = shopBanner;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStaffManager(String staffManager) {
            this.staffManager = staffManager;
        }

        public void setStaffManagerName(String staffManagerName) {
            this.staffManagerName = staffManagerName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setStaffRole(String staffRole) {
            this.staffRole = staffRole;
        }
    }

    /**
     * One product line of an order. MissionAdapter puts id 0 in the first product slot and any
     * other id in the second, shown as "name  Xqty".
     */
    public class OrderDetails {

        /**
         * The adapter tests this against 0. An unset int field also defaults to 0, so a missing id
         * lands in the first slot.
         */
        private int productId;
        /**
         * Shown after "X", so 3 ends the line in "X3".
         */
        private int productActualQuantity;
        private String productName;

        public int getProductActualQuantity() {
            return productActualQuantity;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductActualQuantity(int productActualQuantity) {
            this.productActualQuantity = productActualQuantity;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
