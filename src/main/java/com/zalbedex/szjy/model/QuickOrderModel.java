/*
 * Carries one read-only set of order details: a method, given by tid and lid with a tip and an
 * address flag, plus a recipient with contact details. The recipient's region, area and location
 * are each given as an id and a name.
 */
package com.zalbedex.szjy.model;

public class QuickOrderModel {
    private int tid;
    private String lid;
    private String lid_reserve;
    private String name;
    private String title;
    private String method_tip;
    /**
     * Defaults to false when not set.
     */
    private boolean require_address;
    private String recipient;
    private String mobile;
    private String address;
    /**
     * Each address level keeps an int id and a separate name; unset ids read as 0 and unset names
     * as null, and nothing here checks that the two agree.
     */
    private int region;
    private String region_name;
    private int area;
    private String area_name;
    private int location;
    private String location_name;

    public int getTid() {
        return tid;
    }

    public String getLid() {
        return lid;
    }

    public String getLid_reserve() {
        return lid_reserve;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMethod_tip() {
        return method_tip;
    }

    public boolean isRequire_address() {
        return require_address;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getRegion() {
        return region;
    }

    public String getRegion_name() {
        return region_name;
    }

    public int getArea() {
        return area;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getLocation() {
        return location;
    }

    public String getLocation_name() {
        return location_name;
    }
}
