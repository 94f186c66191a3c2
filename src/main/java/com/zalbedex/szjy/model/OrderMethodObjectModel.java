/*
 * Holds a banner text and an Address; both are read-only, since the class has no setters.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Address;

public class OrderMethodObjectModel {
    private String banner;
    private Address address;

    public String getBanner() {
        return banner;
    }

    public Address getAddress() {
        return address;
    }
}
