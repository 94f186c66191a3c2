/*
 * Holds one delivery address: the recipient, the phone fields, the street text, and the region,
 * area and location levels as int ids with their names. Only address has a setter; every other
 * field has a getter only.
 */
package com.zalbedex.szjy.unit;

public class Address extends Base {
    private String recipient;
    private String mobile;
    private String mobile_s;
    private String mobile_code;
    private String country_code;
    private String address;
    /**
     * These int ids stay 0 when never set, the same value RegionPickerDialog reports for a missing
     * level.
     */
    private int region;
    private int area;
    private int location;
    private String region_name;
    private String area_name;
    private String location_name;

    public String getRecipient() {
        return recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_s() {
        return mobile_s;
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRegion() {
        return region;
    }

    public int getArea() {
        return area;
    }

    public int getLocation() {
        return location;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getLocation_name() {
        return location_name;
    }
}
