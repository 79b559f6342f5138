/*
 * Holds the data of one order-detail screen as plain fields with getters and setters, and does no
 * parsing or validation. Top-level values are strings, and three non-static inner classes group
 * the shop, the order metadata and the product lines. Products supplies each adapter row, and one
 * more Products instance is kept separately as the bucket. Because the inner classes are not
 * static, creating one in code needs an enclosing OrderDetailBean instance. Object fields stay
 * null and int fields stay 0 until they are set.
 */
package com.torvivo.distribution.order.bean;

import java.util.List;

/**
 * Describe：订单详情实体类
 */
public class OrderDetailBean {

    /**
     * Distance, fee, time and phone are kept as raw strings, so callers must format or parse them
     * themselves; distance and its unit are stored separately.
     */
    private Shop shop;
    private String address;
    private String addressLng;
    private String distance;
    private String distanceUnit;
    private String deliveryFee;
    private String reserveTime;
    private String reservePhone;
    /**
     * Same type as the product-list entries but stored apart from that list, so it is never one of
     * the rows returned by getProducts.
     */
    private Products bucket;
    private String staffRole;

    public Shop getShop() {
        return shop;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    /**
     * Returns the stored list itself, or null if setProducts was never called, so callers must
     * check before iterating.
     */
    public List<Products> getProducts() {
        return products;
    }

    private List<Products> products;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    private OrderInfo orderInfo;

    /**
     * Shop contact and display data; getters return whatever was stored, including null.
     */
    public class Shop {
        private String shopAddress;
        private String shopBanner;
        private String shopName;
        private String shopPhone;

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopBanner() {
            return shopBanner;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public void setShopBanner(String shopBanner) {
            this.shopBanner = shopBanner;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }
    }

    /**
     * Order metadata. The createAt, cancelAt and finishAt timestamps and the status are plain
     * strings with no conversion here.
     */
    public class OrderInfo {
        private String orderId;
        private String orderNum;
        private String orderStatus;
        private String createAt;
        private String cancelAt;
        private String finishAt;
        private String relateStore;
        private String staffName;
        private String staffManagerName;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getCancelAt() {
            return cancelAt;
        }

        public String getFinishAt() {
            return finishAt;
        }

        public String getRelateStore() {
            return relateStore;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffManagerName() {
            return staffManagerName;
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

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setCancelAt(String cancelAt) {
            this.cancelAt = cancelAt;
        }

        public void setFinishAt(String finishAt) {
            this.finishAt = finishAt;
        }

        public void setRelateStore(String relateStore) {
            this.relateStore = relateStore;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setStaffManagerName(String staffManagerName) {
            this.staffManagerName = staffManagerName;
        }
    }

    /**
     * One product line. The two quantities are ints, so a line that was never set reads as 0
     * ordered and 0 actual rather than null.
     */
    public class Products {
        private String productId;
        private String productName;
        private int productQuantity;
        private int productActualQuantity;

        public int getProductActualQuantity() {
            return productActualQuantity;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductQuantity() {
            return productQuantity;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductQuantity(int productQuantity) {
            this.productQuantity = productQuantity;
        }

        public void setProductActualQuantity(int productActualQuantity) {
            this.productActualQuantity = productActualQuantity;
        }

        /**
         * Lists all four fields for debugging. A null id or name prints as the text null inside
         * the quotes.
         */
        @Override
        public String toString() {
            return "Products{" +
                    "productId='" + productId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productQuantity=" + productQuantity +
                    ", productActualQuantity=" + productActualQuantity +
                    '}';
        }
    }


    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getProducts.
     */
    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    public String getStaffRole() {
        return staffRole;
    }

    public Products getBucket() {
        return bucket;
    }

    /**
     * Replaces only the separate bucket entry and leaves the products list untouched.
     */
    public void setBucket(Products bucket) {
        this.bucket = bucket;
    }
}
