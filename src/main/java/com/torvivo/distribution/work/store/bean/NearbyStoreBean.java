/*
 * Mirrors a paged reply whose content list holds one Content per store, with every field, distance
 * included, kept as text.
 */
package com.torvivo.distribution.work.store.bean;

import java.util.List;

/**
 * One page of stores near the courier.
 */
public class NearbyStoreBean {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    /**
     * The distance comes as a number string plus a separate unit string, and the adapter shows
     * them side by side without converting them.
     */
    public static class Content {
        private String shopName;
        private String shopAddress;
        private String shopPhone;
        private String distance;
        private String distanceUnit;

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }
    }
}
