/*
 * Carries one address choice as three int selections (region, area and location, per the field
 * comments) plus a text description. All four values are set once by the constructor, and there
 * are no setters.
 */
package com.zalbedex.szjy.eventbus;

public class AddressCallBack {


    private int selectedRegion;// 大区
    private int selectedArea;//站点
    private int selectedLocation;//网点
    /**
     * Free text that goes with the three ids, returned unchanged by getAddressDes.
     */
    private String addressDes;

    public AddressCallBack(int selectedRegion, int selectedArea, int selectedLocation, String addressDes) {
        this.selectedRegion = selectedRegion;
        this.selectedArea = selectedArea;
        this.selectedLocation = selectedLocation;
        this.addressDes = addressDes;
    }

    public String getAddressDes() {
        return addressDes;
    }

    public int getSelectedArea() {
        return selectedArea;
    }

    public int getSelectedLocation() {
        return selectedLocation;
    }

    public int getSelectedRegion() {
        return selectedRegion;
    }
}
