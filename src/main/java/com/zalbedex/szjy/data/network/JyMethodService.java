/*
 * Builds signed-in JSON request bodies for the channel list, channel detail, channel result and
 * last-order endpoints, and hands each body to a BaseService posting helper. Each request method
 * follows the same sequence. It reads the current User from SzjyApplication, and if there is none
 * it reports onError(400, "") and stops. Otherwise it puts token and uid plus its own fields, then
 * posts to one of the path constants. Methods whose reply holds a list also pass a Gson TypeToken
 * list Type together with an object class to postObjAndListData, while the last-order methods pass
 * only an object class to postObjData. Apart from the constants and the inherited context, no
 * state is kept between calls.
 */
package com.zalbedex.szjy.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.model.ExpressInfoModel;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.model.FreightCalculateNewBean;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.model.OrderMethodObjectModel;
import com.zalbedex.szjy.model.QuickOrderModel;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.unit.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

/**
 * Every request method here relies on the context field and the postObjAndListData and postObjData
 * helpers inherited from BaseService.
 */
public class JyMethodService extends BaseService {

    /**
     * Relative endpoint paths, each used by exactly one method; the -v2 paths belong to the
     * methods whose names end in V2.
     */
    private static final String API_SELECT_ORDER_METHOD = "/select-order-method";
    private static final String API_SELECT_ORDER_METHOD_V2 = "/select-order-method-v2";
    private static final String API_QUERY_ORDER_METHOD = "/query-order-method";

    private static final String API_ORDER_METHOD_LIST = "/order-method-list";
    private static final String API_ORDER_METHOD_DETAIL = "/order-method-detail";
    private static final String API_TRY_ORDER_METHOD_LIST = "/try-order-method-list";
    private static final String API_ORDER_METHOD_LIST_V2 = "/order-method-list-v2";
    private static final String API_ORDER_METHOD_DETAIL_V2 = "/order-method-detail-v2";

    private static final String API_TRY_ORDER_METHOD_DETAIL = "/try-order-method-detail";

    private static final String API_QUERY_METHOD_LIST = "/query-method-list";
    private static final String API_QUERY_METHOD_DETAIL = "/query-method-detail";

    private static final String API_LAST_ORDER_INFO = "/last-order-info";
    private static final String API_LAST_ORDER_INFO_V2 = "/last-order-info-v2";

    private static final String API_TRY_SELECT_ORDER_METHOD = "/try-select-order-method";

    public JyMethodService(Context context) {
        super(context);
    }

    /**
     * 快寄通道列表
     * 预估等
     * 调用通道列表
     */
    public void getOrderMethodList(String tid,String address, ArrayList<String> billCodes, ApiClient.Callback<ResultModel> callback) {
        // Without a logged-in user there is no token or uid to send, so nothing is posted and the
        // callback gets code 400 with an empty message.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("address", address);
            jsonObject.put("_id",tid);
            // The bill codes go out as a JSON array under "billcode" in list order, e.g.
            // ["A1","B2"] for two codes.
            jsonObject.put("billcode",new JSONArray(billCodes));
        }catch (JSONException e){
            // The exception is only printed and turned into onError(400, ""), and the method
            // returns before any request is made.
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }
        // The anonymous TypeToken subclass keeps the List element type at runtime; a plain
        // List.class would let Gson build untyped maps instead of FreightCalculateBean items.
        Type t = new TypeToken<List<FreightCalculateBean>>(){}.getType();
        postObjAndListData(context,API_ORDER_METHOD_LIST,jsonObject,FreightCalculateBean.class,t,callback);
    }

    /**
     * Builds the same body as getOrderMethodList but posts to the v2 path, and types the reply as
     * a FreightCalculateItemBean list plus one Address object, matching the callback's ResultModel
     * parameters.
     */
    public void getOrderMethodListV2(String tid,String address,
                                     ArrayList<String> billCodes,
                                     ApiClient.Callback<ResultModel<List<FreightCalculateNewBean.FreightCalculateItemBean>,Address>> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("address",address);
            jsonObject.put("_id",tid);
            jsonObject.put("billcode",new JSONArray(billCodes));
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<FreightCalculateNewBean.FreightCalculateItemBean>>(){}.getType();
        postObjAndListData(context,API_ORDER_METHOD_LIST_V2,jsonObject,Address.class,t,callback);
    }

    /**
     * 快寄通道详情
     * 预估等
     * 快寄通道列表 详情
     */
    public void getOrderMethodDetail(int tid, String lid, String lidReserve, ApiClient.Callback<ResultModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            // tid goes out as a JSON number, while lid and lid_reserve are added only when
            // TextUtils.isEmpty is false, so both null and "" leave the key out rather than
            // sending an empty value.
            jsonObject.put("tid",tid);
            if (!TextUtils.isEmpty(lid)){
                jsonObject.put("lid",lid);
            }
            if (!TextUtils.isEmpty(lidReserve)){
                jsonObject.put("lid_reserve",lidReserve);
            }
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        // The detail reply pairs a list of ExpressInfoModel.DataBean with one
        // ExpressInfoModel.ObjBean, and both types are handed to the posting helper.
        Type t = new TypeToken<List<ExpressInfoModel.DataBean>>(){}.getType();
        postObjAndListData(context,API_ORDER_METHOD_DETAIL,jsonObject,ExpressInfoModel.ObjBean.class,t,callback);
    }

    /**
     * Same body and reply types as getOrderMethodDetail; only the endpoint differs.
     */
    public void getOrderMethodDetailV2(int tid, String lid, String lidReserve,
                                       ApiClient.Callback<ResultModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("tid",tid);
            if (!TextUtils.isEmpty(lid)){
                jsonObject.put("lid",lid);
            }
            if (!TextUtils.isEmpty(lidReserve)){
                jsonObject.put("lid_reserve",lidReserve);
            }
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<ExpressInfoModel.DataBean>>(){}.getType();
        postObjAndListData(context,API_ORDER_METHOD_DETAIL_V2,jsonObject,ExpressInfoModel.ObjBean.class,t,callback);
    }

    /**
     * 试用通道列表
     */
    public void getTryOrderMethodList(String id,double weight,ApiClient.Callback<ResultModel> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("_id",id);
            // JSONObject.put rejects NaN and infinite doubles with a JSONException, so such a
            // weight ends in onError(400, ...) carrying the exception message instead of an empty
            // one.
            jsonObject.put("weight",weight);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,e.getMessage());
            return;
        }

        Type t = new TypeToken<List<FreightCalculateBean>>(){}.getType();
        postObjAndListData(context,API_TRY_ORDER_METHOD_LIST,jsonObject,FreightCalculateBean.class,t,callback);
    }
    /**
     * 试用通道详情
     */
    public void getTryOrderMethodDetail(int tid, String lid, String lidReserve, ApiClient.Callback<ResultModel> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("tid",tid);
            if (!TextUtils.isEmpty(lid)){
                jsonObject.put("lid",lid);
            }
            if (!TextUtils.isEmpty(lidReserve)){
                jsonObject.put("lid_reserve",lidReserve);
            }
        }catch (JSONException e){
            e.printStackTrace();
            // Like getTryOrderMethodList, this failure path forwards e.getMessage() to the
            // callback rather than an empty string.
            callback.onError(400,e.getMessage());
            return;
        }

        Type t = new TypeToken<List<ExpressInfoModel.DataBean>>(){}.getType();
        // The try-detail reply is decoded with the same DataBean list and ObjBean object as the
        // regular detail calls.
        postObjAndListData(context,API_TRY_ORDER_METHOD_DETAIL,jsonObject,ExpressInfoModel.ObjBean.class,t,callback);
    }

    /**
     * 查件通道列表
     */
    public void getQueryMethodList(String id,String keyword, ApiClient.Callback<ResultModel<List<FreightCalculateBean>, Object>> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            // keyword is optional: null or empty text leaves the key out, so the server then
            // receives only token, uid and _id.
            if (!TextUtils.isEmpty(keyword))
                jsonObject.put("keyword",keyword);
            jsonObject.put("_id",id);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }
        Type t = new TypeToken<List<FreightCalculateBean>>(){}.getType();
        postObjAndListData(context, API_QUERY_METHOD_LIST,jsonObject,FreightCalculateBean.class,t,callback);
    }

    /**
     * 查件通道详情
     */
    public void getQueryMethodDetail(int tid, String lid, ApiClient.Callback<ResultModel<List<ExpressInfoModel.DataBean>, ExpressInfoModel.ObjBean>> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            // There is no lid_reserve parameter here, unlike the other detail requests; lid is
            // still left out when null or empty.
            jsonObject.put("tid",tid);
            if (!TextUtils.isEmpty(lid)){
                jsonObject.put("lid",lid);
            }
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<ExpressInfoModel.DataBean>>(){}.getType();
        postObjAndListData(context,API_QUERY_METHOD_DETAIL,jsonObject,ExpressInfoModel.ObjBean.class,t,callback);
    }

    /**
     * 获取通道计算结果
     */
    public void getSelectOrderMethod(String id, ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>> callback) {
        // Only _id is added beyond the credentials; getSelectOrderMethodV2, getQueryOrderMethod
        // and getTrySelectOrderMethod send this same body to different paths.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("_id",id);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<OrderMethodModel.DataBean>>(){}.getType();
        postObjAndListData(context,API_SELECT_ORDER_METHOD,jsonObject,OrderMethodModel.ObjBean.class,t,callback);
    }

    /**
     * 获取通道计算结果 新
     */
    public void getSelectOrderMethodV2(String id,
                                       ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodObjectModel>> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("_id",id);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<OrderMethodModel.DataBean>>(){}.getType();
        // The v2 call differs only in the object half of the reply, which is decoded as
        // OrderMethodObjectModel instead of OrderMethodModel.ObjBean.
        postObjAndListData(context,API_SELECT_ORDER_METHOD_V2,jsonObject,OrderMethodObjectModel.class,t,callback);
    }


    /**获取通道计算结果
     */
    public void getQueryOrderMethod(String id, ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("_id",id);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<OrderMethodModel.DataBean>>(){}.getType();
        // Same body and reply types as getSelectOrderMethod, sent to the query path.
        postObjAndListData(context,API_QUERY_ORDER_METHOD,jsonObject,OrderMethodModel.ObjBean.class,t,callback);
    }
    /**
     * 获取试用预估结果
     */
    public void getTrySelectOrderMethod(String id, ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
            jsonObject.put("_id",id);
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }

        Type t = new TypeToken<List<OrderMethodModel.DataBean>>(){}.getType();
        // Same body and reply types as getSelectOrderMethod, sent to the try-select path.
        postObjAndListData(context,API_TRY_SELECT_ORDER_METHOD,jsonObject,OrderMethodModel.ObjBean.class,t,callback);
    }
    /**
     * 最近下单信息
     */
    public void getLastOrderInfo(String id, ApiClient.Callback<ResultModel<Object, QuickOrderModel>> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            // id must be decimal integer text, e.g. "42", which is sent as the JSON number 42;
            // every other request here puts _id as a string.
            jsonObject.put("_id",Integer.parseInt(id));
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }
        // No list type is given, so postObjData receives only QuickOrderModel as the object class,
        // which fits the callback's Object list slot.
        postObjData(context,API_LAST_ORDER_INFO,jsonObject,QuickOrderModel.class,callback);
    }

    /**
     * Needs no id: the body carries only token and uid, and the reply is decoded the same way as
     * getLastOrderInfo.
     */
    public void getLastOrderInfoV2(ApiClient.Callback<ResultModel<Object, QuickOrderModel>> callback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400,"");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token",user.getToken());
            jsonObject.put("uid",user.getUid());
        }catch (JSONException e){
            e.printStackTrace();
            callback.onError(400,"");
            return;
        }
        postObjData(context,API_LAST_ORDER_INFO_V2,jsonObject,QuickOrderModel.class,callback);
    }

}
