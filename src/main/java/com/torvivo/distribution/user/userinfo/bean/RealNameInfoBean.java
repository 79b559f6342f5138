/*
 * Holds a verified identity record as plain strings: name, sex, document type, document number and
 * expiry date. Nothing is parsed or checked here, so every value stays exactly as it was set.
 */
package com.torvivo.distribution.user.userinfo.bean;

public class RealNameInfoBean {
    private String name;
    private String sex;
    private String cardType;
    private String number;
    private String expirationDate;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getCardType() {
        return cardType;
    }

    public String getNumber() {
        return number;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
