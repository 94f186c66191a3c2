/*
 * Wraps the goods and checkout endpoints: registering, listing, editing and deleting goods,
 * loading delivery methods and a trial-volume result, checking a discount code, previewing a
 * checkout and confirming it. Each method works alone. It reads the application's current user,
 * builds either a formatted query URL or a JSONObject body, and hands that to the inherited get or
 * post with the class the reply is parsed into. The class keeps no state of its own, so no call
 * order is needed beyond a user being set before any call. Results and failures reach the caller
 * only through the callback passed in.
 */
package com.zalbedex.szjy.model;

import android.content.Context;
import android.text.TextUtils;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.Coupon;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

/**
 * Every request first reads the current user from the application. If none is set, the callback
 * gets onFailure(400, "") at once (onError(400, "") from deleteGoods and updateGoods, which take a
 * SignUpCallback) and nothing is sent. GET calls put uid and token in the query string, and POST
 * calls put them in the JSON body.
 */
public class GoodsModel extends BaseModel {

    private final static String API_SUBMIT_GOODS = "/submitGoods";
    /**
     * The %d placeholders need getUid() to return an integral type, or String.format throws
     * IllegalFormatConversionException. The token is inserted as it is, with no URL encoding.
     * is_arrived receives 1 or 0 from getGoodsList.
     */
    private final static String API_GET_GOODS = "/getGoodsList?uid=%d&token=%s&is_arrived=%d";
    private final static String API_DELETE_GOODS = "/deleteGoods";
    private final static String API_UPDATE_GOODS = "/updateGoods";
    private final static String API_CHECKOUT_CONFIRM = "/confirmCheckout";
    private final static String API_GET_CHECKOUT_CONFIRM = "/getConfirmCheckout";
    /**
     * is_show is a %s slot, so the int 1 that getAvailGoodsList passes is written as "1".
     */
    private final static String API_GET_AVAIL_GOODS = "/getAvailGoodsList?uid=%d&token=%s&is_show=%s";
    private final static String API_GET_DELIVERY = "/getDeliveryDetail?uid=%d&token=%s";
    private final static String API_JUDGE_DISCOUNT_CODE = "/judgeDiscountCode";
    private final static String API_TRIAL_VOLUME = "/trial-volume?uid=%d&token=%s";

    public GoodsModel(Context context) {
        super(context);
    }

    /**
     * Sends a GET with only uid and token in the query, and the reply is parsed into
     * TryCaculateModel.
     */
    public void getTrialvolume(ApiCallbacks.ApiCallback<TryCaculateModel> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_TRIAL_VOLUME, user.getUid(), user.getToken());
        get(url, TryCaculateModel.class,apiCallback);
    }

    /**
     * Posts the ticket id tid and the code string for the server to judge. This method catches any
     * Exception, not just JSONException, and only prints it. The post still goes out, carrying
     * whatever keys were put before the failure, which differs from the other POST builders here.
     */
    public void getDiscountCode(int tid, String discount_code, ApiCallbacks.ApiCallback<Response.DiscountCode> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
            jsonObject.put("tid", tid);
            jsonObject.put("discount_code", discount_code);
        }catch (Exception e){
            e.printStackTrace();
        }
        post(API_JUDGE_DISCOUNT_CODE, jsonObject, Response.DiscountCode.class, apiCallback);
    }

    /**
     * Loads the delivery method list with only uid and token in the query.
     */
    public void getDeliveryList(ApiCallbacks.ApiCallback<Response.MethodList> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_GET_DELIVERY, user.getUid(), user.getToken());
        get(url, Response.MethodList.class, apiCallback);
    }

    public void getAvailGoodsList(ApiCallbacks.ApiCallback<Response.GoodsList> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        // is_show is always 1 here, so this method can't request any other value.
        String url = String.format(API_GET_AVAIL_GOODS, user.getUid(), user.getToken(), 1);
        get(url, Response.GoodsList.class, apiCallback);
    }

    /**
     * Builds the checkout preview body from the bill codes, delivery method, address choice and
     * recipient details. lid and quick_order are added too, and the reply is parsed into
     * Response.Checkout. The parameter lid_reservse is sent under the key "lid_reserve".
     */
    public void getConfirmCheckout(List<String> bill_code, int delivery_method, int address_choice, String recipient
            , String mobile, String address, String lid, String lid_reservse, int quick_order, final ApiCallbacks.ApiCallback<Response.Checkout> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // new JSONArray(Collection) turns each bill code into one array element, in list
            // order.
            jsonObject.put("billcode", new JSONArray(bill_code));
            jsonObject.put("delivery_method", delivery_method);
            jsonObject.put("address_choice", address_choice);
            jsonObject.put("recipient", recipient);
            jsonObject.put("mobile", mobile);
            jsonObject.put("address", address);
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
            // TextUtils.isEmpty is true for both null and "", so either one leaves the key out of
            // the body instead of sending an empty value.
            if (!TextUtils.isEmpty(lid)){
                jsonObject.put("lid",lid);
            }
            if (!TextUtils.isEmpty(lid_reservse)){
                jsonObject.put("lid_reserve",lid_reservse);
            }
            jsonObject.put("quick_order",quick_order);
        } catch (JSONException e) {
            // The post below is skipped once a put fails, so a half-built body is never sent.
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_GET_CHECKOUT_CONFIRM, jsonObject, Response.Checkout.class, apiCallback);
    }


    /**
     * Submits the confirmed checkout. The many fee, discount and coupon values are passed through
     * as given, with no arithmetic here. Optional values are encoded in two ways: area_code,
     * client_remarks, lid, lid_reserve, discount_code_id and half_price are left out when unset,
     * while coupon, over_length_coupon and over_weight_coupon get -1.
     */
    public void postConfirmCheckout(double half_price, String discount_code_id, Coupon over_legth_coupon, Coupon over_weight_coupon,double exchargeRate,String LID, String lid_reserve,int quick_order,double kgFeeCountLess,double kgFeeCountLessDiscount,List<String> bill_code,double discountAmount,double dimWeightDiscount, int delivery_method, int address_choice, String recipient, String mobile, String address,
                                    int region, int area, int location, String area_code, String coupon, int use_point, int bean, String client_remarks,
                                    String volume_fee, String kg_fee, String promotion_fee, int payment, final ApiCallbacks.ApiCallback<Response.CheckoutOrder> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("billcode", new JSONArray(bill_code));
            jsonObject.put("discount_amount",discountAmount);
            jsonObject.put("delivery_method", delivery_method);
            jsonObject.put("address_choice", address_choice);
            jsonObject.put("recipient", recipient);
            jsonObject.put("mobile", mobile);
            jsonObject.put("address", address);
            jsonObject.put("region", region);
            jsonObject.put("area", area);
            jsonObject.put("location", location);
            jsonObject.put("exchange_rate_cny_hkd",exchargeRate);
            if (!TextUtils.isEmpty(area_code)) {
                jsonObject.put("area_code", area_code);
            }
            // The JSON type of "coupon" varies. A null or "" coupon becomes the number -1, and
            // anything else is sent as the given string, for example "C12" stays "C12".
            if (TextUtils.isEmpty(coupon)){
                jsonObject.put("coupon",-1);
            }else {
                jsonObject.put("coupon", coupon);
            }
            jsonObject.put("use_point", use_point);
            jsonObject.put("bean", bean);
            // Parameter names differ from keys here: volume_fee goes out as balance_full and
            // kg_fee as balance_kg, both as strings.
            jsonObject.put("balance_full", volume_fee);
            jsonObject.put("balance_kg", kg_fee);
            if (!TextUtils.isEmpty(client_remarks)) {
                jsonObject.put("client_remarks", client_remarks);
            }
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
            jsonObject.put("promotion_fee", promotion_fee);
            jsonObject.put("payment", payment);
            jsonObject.put("dim_weight_discount", dimWeightDiscount);
            jsonObject.put("kg_fee_count_less",kgFeeCountLess);
            jsonObject.put("kg_fee_count_less_discount",kgFeeCountLessDiscount);
            if (!TextUtils.isEmpty(LID)){
                jsonObject.put("lid",LID);
            }
            if (!TextUtils.isEmpty(lid_reserve)){
                jsonObject.put("lid_reserve",lid_reserve);
            }
            jsonObject.put("quick_order",quick_order);
            // The coupon id is sent only when a Coupon object is present and its id is not empty.
            // A null Coupon, or one whose id is "", sends -1.
            if (over_legth_coupon != null && !TextUtils.isEmpty(over_legth_coupon.getId())) {
                jsonObject.put("over_length_coupon",over_legth_coupon.getId());
            }else {
                jsonObject.put("over_length_coupon",-1);
            }
            if (over_weight_coupon != null && !TextUtils.isEmpty(over_weight_coupon.getId())) {
                jsonObject.put("over_weight_coupon",over_weight_coupon.getId());
            }else {
                jsonObject.put("over_weight_coupon",-1);
            }
            if (!TextUtils.isEmpty(discount_code_id)){
                jsonObject.put("discount_code_id",discount_code_id);
            }
            // Only strictly positive values are sent. For example 0.0 or -1.0 leaves half_price
            // out, and 12.5 sends 12.5.
            if (half_price>0){
                jsonObject.put("half_price",half_price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_CHECKOUT_CONFIRM, jsonObject, Response.CheckoutOrder.class, apiCallback);
    }

    /**
     * is_arrived is a Boolean that gets unboxed below, so null throws NullPointerException.
     */
    public void getGoodsList(Boolean is_arrived, ApiCallbacks.ApiCallback<Response.GoodsList> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        // The Boolean is mapped to the query value: true gives is_arrived=1 and false gives 0.
        String url = String.format(API_GET_GOODS, user.getUid(), user.getToken(), is_arrived ? 1 : 0);
        get(url, Response.GoodsList.class, apiCallback);
    }

    /**
     * Reports through a SignUpCallback, and the post carries no reply class. Unlike the GET list
     * call, is_arrived is sent as the string "1" or "0" here, not a number.
     */
    public void deleteGoods(String goods_id, Boolean is_arrived, ApiCallbacks.SignUpCallback apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onError(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
            jsonObject.put("_id", goods_id);
            jsonObject.put("is_arrived", is_arrived ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onError(400, "");
            return;
        }
        post(API_DELETE_GOODS, jsonObject, apiCallback);
    }

    /**
     * Adds token and uid to the caller's own JSONObject. put replaces any existing keys with those
     * names, so the caller's object is changed after this call returns.
     */
    public void submitGoods(JSONObject jsonObject, ApiCallbacks.ApiCallback<Response.RegisterGoods> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_SUBMIT_GOODS, jsonObject, Response.RegisterGoods.class, apiCallback);
    }

    /**
     * Sends the goods id, its arrived state, name and remark. The Boolean parameters are unboxed,
     * so a null is_arrived throws NullPointerException.
     */
    public void updateGoods(String goods_id, Boolean is_arrived, String goods_name, String goods_remark, Boolean pay_on_behalf, Boolean rejectEntry, ApiCallbacks.SignUpCallback apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onError(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("uid", user.getUid());
            jsonObject.put("_id", goods_id);
            jsonObject.put("is_arrived", is_arrived ? "1" : "0");
            jsonObject.put("goods_name", goods_name);
            jsonObject.put("goods_remark", goods_remark);
            // The two flags are sent only for goods that have not arrived, and only as "1". A
            // false flag, or any arrived goods, leaves the key out rather than sending "0". For
            // example is_arrived=false and pay_on_behalf=true adds pay_on_behalf="1", while
            // is_arrived=true adds neither key.
            if (!is_arrived && pay_on_behalf) {
                jsonObject.put("pay_on_behalf", "1");
            }
            if (!is_arrived && rejectEntry) {
                jsonObject.put("reject_entry", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onError(400, "");
            return;
        }
        post(API_UPDATE_GOODS, jsonObject, apiCallback);
    }
}
