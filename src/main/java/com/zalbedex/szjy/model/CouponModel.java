/*
 * Coupon and ad requests built on BaseModel. The coupon calls read the current user from
 * SzjyApplication at call time and put uid and token into the query or body. With no user they
 * report a 400 failure with an empty message and send no request. The two ad calls send no user
 * data.
 */
package com.zalbedex.szjy.model;

import android.content.Context;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

public class CouponModel extends BaseModel {

    private static final String API_GET_APP_START_DIALOG = "/getAppAdDialog";
    private static final String API_GET_APP_START_ADV = "/getAppStartAd";
    /**
     * Filled with %d for uid and %s for token. For example, uid 12 and token "abc" give
     * "/getCouponNotGetCount?uid=12&token=abc".
     */
    private static final String API_GET_COUPON_COUNT = "/getCouponNotGetCount?uid=%d&token=%s";
    private static final String API_GET_RECEIVE_COUPON = "/receiveCoupon";

    public CouponModel(Context context) {
        super(context);
    }

    /**
     * The response is parsed straight into the nested ImagesBean, not into a full PushAdvModel.
     */
    public void getAppAdDialog(ApiCallbacks.ApiCallback<PushAdvModel.ObjBean.ImagesBean> callback){
        get(API_GET_APP_START_DIALOG, PushAdvModel.ObjBean.ImagesBean.class,callback);
    }

    public void getAppStartAd(ApiCallbacks.ApiCallback<PushAdvModel> callback){
        get(API_GET_APP_START_ADV, PushAdvModel.class,callback);
    }

    public void getCouponListOfStatus(String status, ApiCallbacks.ApiCallback<Response.CouponList> callback) {
        User user = SzjyApplication.getInstance().getUser();
        // No user means callback.onFailure(400, "") and no request.
        if (user == null) {
            callback.onFailure(400,"");
        } else {
            String url = String.format("/getCouponList?uid=%d&token=%s",
                    user.getUid(),user.getToken());
            // A null status leaves the filter out. Status "1" with uid 12 and token "abc" gives
            // "/getCouponList?uid=12&token=abc&status=1".
            if (status != null) {
                url = String.format("/getCouponList?uid=%d&token=%s&status=%s",
                        user.getUid(),user.getToken(),status);
            }
            get(url, Response.CouponList.class, callback);
        }
    }

    /**
     * Sends _id, token and uid as a JSON body. Without a user it calls onError(400, "") and
     * returns, because this callback type has onError, not onFailure.
     */
    public void receiveCouponOf_id(String _id, ApiCallbacks.SignUpCallback callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("_id", _id);
                json.put("token", user.getToken());
                json.put("uid", user.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
                // If building the JSON fails, the error is reported and no request is sent.
                callback.onError(400,"");
                return;
            }
            String url = API_GET_RECEIVE_COUPON;
            post(url, json, callback);
        }
    }

    /**
     * Uses the same null-user rule as the coupon list.
     */
    public void getCouponNotGetCount(ApiCallbacks.ApiCallback<Response.CouponNotGet> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400,"");
        } else {
            String url = String.format(API_GET_COUPON_COUNT,
                    user.getUid(),user.getToken());
            get(url, Response.CouponNotGet.class, callback);
        }
    }
}
