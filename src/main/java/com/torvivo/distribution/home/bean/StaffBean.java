/*
 * Holds a courier's id and name; toString returns the name alone, so a list shows names while the
 * id stays with the chosen item.
 */
package com.torvivo.distribution.home.bean;

/**
 * A courier that a manager can assign an order to; the picker shows toString().
 */
public class StaffBean {
    private String staffId;
    private String staffName;

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    @Override
    public String toString() {
        return staffName;
    }
}
