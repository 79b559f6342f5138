/*
 * One node of a region tree: each node has an id, a display name and its own child list, so the
 * same type serves every level; toString returns only the name for display.
 */
package com.torvivo.distribution.user.login.bean;

import java.util.List;

/**
 * A region of the address tree: the root holds the provinces, each province its cities. The picker
 * shows toString().
 */
public class CityBean {
    private String id;
    private String cityName;
    private List<CityBean> childList;

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CityBean> getChildList() {
        return childList;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
