/*
 * Holds one selectable area row: a city name, an amount kept as display text, an address id, and a
 * choice flag. AreaChoiceAdapter reads that flag to colour the row and show its dot.
 */
package com.torvivo.distribution.home.bean;

public class AreaBean {

    /**
     * Read on every bind, so a change made through setChoice appears only after the row is bound
     * again.
     */
    private boolean isChoice;
    private String cityName;
    private String amount;
    private String addressId;

    public AreaBean(boolean isChoice, String cityName, String amount, String addressId) {
        this.isChoice = isChoice;
        this.cityName = cityName;
        this.amount = amount;
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
