/*
 * Pairs a country with its calling code as one picker entry.
 */
package com.zalbedex.szjy.data.model;

import com.contrarywind.interfaces.IPickerViewData;

public class CountryCodeModel implements IPickerViewData {
    private String country;
    private String code;

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    /**
     * Joins both parts with a plus, e.g. country X and code 44 give "X+44"; a null part shows as
     * "null".
     */
    @Override
    public String getPickerViewText() {
        return country + "+" + code;
    }
}
