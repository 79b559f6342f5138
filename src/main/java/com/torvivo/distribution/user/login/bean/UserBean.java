/*
 * Mutable data holder for one staff member's profile and session data, with one plain getter and
 * one plain setter per field and no other logic. Nothing is validated or derived, and the setters
 * can be called in any order. Until a setter runs, the int fields read as 0 and the String fields
 * read as null.
 */
package com.torvivo.distribution.user.login.bean;

public class UserBean {

    /**
     * Stored as given, with no range check; it reads 0 until set.
     */
    private int auth;
    /**
     * This and emptyBucket are plain ints: an unset value reads 0, which can't be told apart from
     * a real zero.
     */
    private int deliveryBucket;
    private int emptyBucket;
    private String id;
    private String staffAvatar;
    private String staffId;
    private String staffManager;
    private String staffName;
    private String staffPhone;
    private String staffRole;
    private String storeName;
    /**
     * Kept as an opaque string; this class never checks or parses it.
     */
    private String token;

    public int getAuth() {
        return auth;
    }

    public int getDeliveryBucket() {
        return deliveryBucket;
    }

    public int getEmptyBucket() {
        return emptyBucket;
    }

    public String getId() {
        return id;
    }

    public String getStaffAvatar() {
        return staffAvatar;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffManager() {
        return staffManager;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStaffRole() {
        return staffRole;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns null if setToken was never called.
     */
    public String getToken() {
        return token;
    }



    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setDeliveryBucket(int deliveryBucket) {
        this.deliveryBucket = deliveryBucket;
    }

    public void setEmptyBucket(int emptyBucket) {
        this.emptyBucket = emptyBucket;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStaffAvatar(String staffAvatar) {
        this.staffAvatar = staffAvatar;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffManager(String staffManager) {
        this.staffManager = staffManager;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setStaffRole(String staffRole) {
        this.staffRole = staffRole;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
