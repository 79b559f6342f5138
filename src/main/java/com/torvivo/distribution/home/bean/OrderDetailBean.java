/*
 * Holds the full detail of an order: its bucket item, its order record, its product lines, its
 * shop and an int staffManager value. The class only stores and returns these values through
 * getters and setters, with no checks or logic of its own. OrderInfo, Products and Shop are
 * non-static inner classes, so creating any of them in code needs an enclosing OrderDetailBean.
 */
package com.torvivo.distribution.home.bean;

import java.util.List;

public class OrderDetailBean {

    /**
     * Has the same Products type as the product list, so it exposes the same name and quantity
     * fields.
     */
    private Products bucket;
    /**
     * Any object field left unset is null, so callers should check it before reading nested
     * values.
     */
    private OrderInfo orderInfo;
    private List<Products> products;
    private Shop shop;
    /**
     * A primitive int, so it reads as 0 when it was never set and cannot represent a missing
     * value.
     */
    private int staffManager;

    public Products getBucket() {
        return bucket;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<Products> getProducts() {
        return products;
    }

    public Shop getShop() {
        return shop;
    }

    public int getStaffManager() {
        return staffManager;
    }

    public void setBucket(Products bucket) {
        this.bucket = bucket;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setStaffManager(int staffManager) {
        this.staffManager = staffManager;
    }

    /**
     * Every field is a String, so the timestamps and the status are stored as they were received;
     * nothing in this class parses or compares them.
     */
    public class OrderInfo {

        /**
         * The three time fields are separate, so an order can have some of them set and others
         * left null.
         */
        private String cancelAt;
        private String createAt;
        private String finishAt;
        private String orderId;
        private String orderNum;
        /**
         * Stored as free text rather than a fixed set of values, so this class does not limit
         * which statuses can appear.
         */
        private String orderStatus;
        private String relateStore;
        private String staffManagerName;
        private String staffName;

        public String getCancelAt() {
            return cancelAt;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getFinishAt() {
            return finishAt;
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

        public String getRelateStore() {
            return relateStore;
        }

        public String getStaffManagerName() {
            return staffManagerName;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setCancelAt(String cancelAt) {
            this.cancelAt = cancelAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setFinishAt(String finishAt) {
            this.finishAt = finishAt;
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

        public void setRelateStore(String relateStore) {
            this.relateStore = relateStore;
        }

        public void setStaffManagerName(String staffManagerName) {
            this.staffManagerName = staffManagerName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }

    /**
     * A separate type from GoodsBean.Products even though it has the same four fields, so values
     * of one cannot be assigned to the other.
     */
    public class Products {

        /**
         * Because these are ints, a quantity that was never set reads as 0, which cannot be told
         * apart from a real quantity of zero.
         */
        private int productActualQuantity;
        private String productId;
        private String productName;
        private int productQuantity;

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

        public void setProductActualQuantity(int productActualQuantity) {
            this.productActualQuantity = productActualQuantity;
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

        /**
         * The quantities appear unquoted and the ids and names quoted, for example
         * productQuantity=3, productActualQuantity=2.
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

    /**
     * Has the same fields as GoodsBean.Shop plus shopPhone, and like it this class applies no
     * formatting or checks.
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
}
