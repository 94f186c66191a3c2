package com.zalbedex.szjy.data.network;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalbedex.szjy.data.model.AddressModel;
import com.zalbedex.szjy.data.model.CountryCodeModel;
import com.zalbedex.szjy.data.model.ResultModel;

import java.util.List;

import app.net.ApiClient;

/**
 * The region tree (region, area, location) and the calling codes of the address forms. Both are
 * the same for every user, so no credentials are sent.
 */
public class AddressService extends BaseService {

    private final static String API_GET_ADDRESS_REGION = "/getAddressRegion";
    private final static String API_GET_COUNTRY_CODE = "/getCountryCode";

    public AddressService(Context context) {
        super(context);
    }

    public void getAddressRegionData(ApiClient.Callback<ResultModel> callback) {
        getListData(context, API_GET_ADDRESS_REGION, new TypeToken<List<AddressModel>>() {}.getType(), callback);
    }

    public void getCountryCodeData(ApiClient.Callback<ResultModel> callback) {
        getListData(context, API_GET_COUNTRY_CODE, new TypeToken<List<CountryCodeModel>>() {}.getType(), callback);
    }
}
