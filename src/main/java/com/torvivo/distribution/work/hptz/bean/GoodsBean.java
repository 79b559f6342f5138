/*
 * Holds one goods record: a bucket entry, a shop and a list of products, each a plain field with a
 * getter and setter. The getters return the stored references as they are, so any of them may be
 * null until set. Products and Shop are inner, non-static classes, so creating one directly in
 * Java needs an enclosing GoodsBean instance.
 */
package com.torvivo.distribution.work.hptz.bean;

import java.util.List;

public class GoodsBean {

    /**
     * The bucket entry reuses the Products type, so it carries the same id, name and two quantity
     * fields as a listed product.
     */
    private Products bucket;
    private Shop shop;
    private List<Products> products;

    public Products getBucket() {
        return bucket;
    }

    public List<Products> getProducts() {
        return products;
    }

    public Shop getShop() {
        return shop;
    }

    public void setBucket(Products bucket) {
        this.bucket = bucket;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * One product line. The adapter shows productQuantity as the original amount, and
     * productActualQuantity is kept beside it as a separate count. Both ints are 0 when never set.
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

        @Override
        public String toString() {
            // Lists all four fields with the two strings quoted, so logged instances can be told
            // apart field by field.
            return "Products{" +
                    "productId='" + productId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productQuantity=" + productQuantity +
                    ", productActualQuantity=" + productActualQuantity +
                    '}';
        }
    }

    /**
     * Shop details held as three string fields. Unlike Products, it keeps the default Object
     * toString.
     */
    public class Shop {

        private String shopAddress;
        private String shopBanner;
        private String shopName;

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopBanner() {
            return shopBanner;
        }

        public String getShopName() {
            return shopName;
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
    }

}
