/*
 * Holds one method entry: its tid, name, description, area and area name are read through getters,
 * while the area name alone has a setter, so callers can overwrite it after the entry is filled.
 */
package com.zalbedex.szjy.unit;

public class Method extends Base {
    private int tid;
    private String name;
    private String desc;
    private int area;
    private String areaName;

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
