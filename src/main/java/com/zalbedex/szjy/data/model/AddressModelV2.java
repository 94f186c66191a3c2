/*
 * Holds a name and a checked flag; both are read-only, since the class has no setters.
 */
package com.zalbedex.szjy.data.model;

public class AddressModelV2 {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
