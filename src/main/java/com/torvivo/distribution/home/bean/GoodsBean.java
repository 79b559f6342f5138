/*
 * Holds goods data made up of a bucket item, a product list and the shop they belong to, with
 * plain getters and setters and no checks. Products and Shop are non-static inner classes, so
 * creating one in code needs an enclosing GoodsBean instance.
 */
package com.torvivo.distribution.home.bean;

import java.util.List;

public class GoodsBean {

    /**
     * Has the same Products type as the list entries, so a single item can be read with the same
     * four fields.
     */
    private Products bucket;
    /**
     * Stays null until it is set; callers that iterate over it must handle that case.
     */
    private List<Products> products;
    private Shop shop;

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
     * As an inner class that is not static, every instance holds a hidden reference to the
     * GoodsBean it was created from.
     */
    public class Products {

        /**
         * Both quantities are primitive ints, so a value that was never set reads as 0 rather than
         * null.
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
         * Prints all four fields, with the string ones in quotes, so a null name shows as
         * productName='null'.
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
     * Stores the shop's address, banner and name as plain strings with no formatting or checks
     * applied.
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
