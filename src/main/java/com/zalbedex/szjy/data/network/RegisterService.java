/*
 * Sends a registration-field validation request that, unlike the channel requests, needs no
 * logged-in user. It posts target and value to the validate path and decodes the reply object as
 * RegisterVerifyModel.
 */
package com.zalbedex.szjy.data.network;

import android.content.Context;

import com.zalbedex.szjy.data.model.RegisterVerifyModel;
import com.zalbedex.szjy.data.model.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

public class RegisterService extends BaseService {

    private final static String API_CHECKOU_TREGISTERDATA = "/validate-reg-info";

    public RegisterService(Context context) {
        super(context);
    }

    /**
     * 验证注册信息
     * @param target    要验证帐户个邮箱
     * @param value     验证邮箱的输入文本
     * @param verifyCallback  验证回调
     */
    public void checkoutRegisterData(int target, String value, ApiClient.Callback<ResultModel> verifyCallback){

        JSONObject jsonObject = new JSONObject();

        try {
            // target is passed through unchanged as a JSON number. On a JSONException the callback
            // gets 400 with an empty message, and nothing is posted.
            jsonObject.put("target",target);
            jsonObject.put("value",value);
        }catch (JSONException e){
            e.printStackTrace();
            verifyCallback.onError(400,"");
            return;
        }

        postObjData(context,API_CHECKOU_TREGISTERDATA,jsonObject,RegisterVerifyModel.class,verifyCallback);
    }

}
