/*
 * Mirrors a nested reply: the outer object holds a Bills, whose content list holds one Data for
 * each bill line.
 */
package com.torvivo.distribution.user.wallet.bean;

import java.util.List;

/**
 * One page of a month's bills: status 1 is a withdrawal, 4 an order's income.
 */
public class BillDetailBean {
    private Bills bills;

    public Bills getBills() {
        return bills;
    }

    public static class Bills {
        private List<Data> content;

        public List<Data> getContent() {
            return content;
        }
    }

    public static class Data {
        private String name;
        private String createTime;
        /**
         * A primitive, so a missing value reads as 0, which matches neither the withdrawal code
         * nor the income code.
         */
        private int status;
        private String tx_status;
        /**
         * Kept as text, so no rounding happens here; any arithmetic is left to the caller.
         */
        private String money;
        private String orderNum;
        /**
         * Boxed, so it can be null; unboxing it without a check throws.
         */
        private Integer withdrawalsId;

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTx_status() {
            return tx_status;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public Integer getWithdrawalsId() {
            return withdrawalsId;
        }
    }
}
