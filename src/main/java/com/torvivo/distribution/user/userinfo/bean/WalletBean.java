/*
 * Plain holder for wallet figures: balance and income values as strings, delivery and order counts
 * as ints, with no logic beyond getters and setters.
 */
package com.torvivo.distribution.user.userinfo.bean;

public class WalletBean {

    private String balance;
    /**
     * Unlike the String fields, which stay null when never set, these int counts read 0, so an
     * absent count cannot be told from zero.
     */
    private int deliveryNumbers;
    private int orderNumbers;
    private String todayIncome;
    private String totalIncome;

    public String getBalance() {
        return balance;
    }

    public int getDeliveryNumbers() {
        return deliveryNumbers;
    }

    public int getOrderNumbers() {
        return orderNumbers;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDeliveryNumbers(int deliveryNumbers) {
        this.deliveryNumbers = deliveryNumbers;
    }

    public void setOrderNumbers(int orderNumbers) {
        this.orderNumbers = orderNumbers;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
