/*
 * Holds one withdrawal id as a nullable Integer, so an unset id stays null rather than 0.
 */
package com.torvivo.distribution.user.userinfo.bean;

public class WithDrawResultBean {

    private Integer withdrawalsId;

    public Integer getWithdrawalsId() {
        return withdrawalsId;
    }

    public void setWithdrawalsId(Integer withdrawalsId) {
        this.withdrawalsId = withdrawalsId;
    }
}
