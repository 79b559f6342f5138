/*
 * Holds one withdrawal record: ids, amount and status as nullable Integers, and times, openid and
 * order number as strings. The accessor names do not follow the field names; for example,
 * getArrival_time returns arrivalTime and getOrdernumber returns orderNumber.
 */
package com.torvivo.distribution.user.userinfo.bean;

public class WithdrawBean {

    private String arrivalTime;
    private String createTime;
    /**
     * money is an Integer, so it holds whole numbers only and is null when never set.
     */
    private Integer money;
    private String openid;
    private String orderNumber;
    private String platformTime;
    private Integer status;
    private Integer withdrawalsId;

    /**
     * Each snake_case accessor reads or writes the matching camelCase field, so a rename has to
     * change both the method name and its body.
     */
    public String getArrival_time() {
        return arrivalTime;
    }

    public String getCreate_time() {
        return createTime;
    }

    public Integer getMoney() {
        return money;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrdernumber() {
        return orderNumber;
    }

    public String getPlatform_time() {
        return platformTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getWithdrawals_id() {
        return withdrawalsId;
    }

    public void setArrival_time(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrdernumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPlatform_time(String platformTime) {
        this.platformTime = platformTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWithdrawals_id(Integer withdrawalsId) {
        this.withdrawalsId = withdrawalsId;
    }
}
