/*
 * Wraps the app's settings, password, membership-order and referral endpoints. Each method builds
 * a request path or JSON body from the user's uid and token and hands it, with the caller's
 * callback, to a static BaseService helper. GET calls fill the %s slots of a path template with
 * String.format and pass a Gson TypeToken for the list element type. POST calls build a JSONObject
 * and pick a helper by the expected reply: no content, one object, or an object plus a list. Some
 * methods read uid and token from PreferenceHelper, others from the current User in
 * SzjyApplication, where a missing user ends the call with onError(400, "").
 */
package com.zalbedex.szjy.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.model.SettingModel;
import com.zalbedex.szjy.data.model.VersionModel;
import com.zalbedex.szjy.model.BannerModel;
import com.zalbedex.szjy.model.LogisticsProModel;
import com.zalbedex.szjy.model.RecommendModel;
import com.zalbedex.szjy.model.ShareImageModel;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.MemberGoods;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberProblemViewModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;

import app.util.PreferenceHelper;

/**
 * Holds no state of its own; the constructor's Context goes to BaseService, and methods without a
 * Context parameter use the context field inherited from there.
 */
public class SettingService extends BaseService {
    /**
     * Templates with query strings are GET paths filled by String.format in placeholder order, so
     * a uid of 42 and token abc give /getAppCarousel?uid=42&token=abc; values are inserted as
     * given.
     */
    private final static String API_GET_BANNER = "/getAppCarousel?uid=%s&token=%s";
    private final static String API_GET_CONTACTDATA = "/getIndexPhone?uid=%s&token=%s";
    private final static String API_SHAREQRCODEIMGURL = "/shareQrCodeImgUrl"; //获取二维码分享
    /**
     * Paths without placeholders are POST endpoints whose parameters travel in a JSONObject body
     * instead.
     */
    private final static String API_REFERRAL_DETAIL = "/referralDetail";
    private final static String API_REFERRAL_STAT = "/referralStat";
    private final static String API_GET_APPVERSIONDATA = "/getAppVersionInfo?uid=%s&token=%s";
    private final static String API_SIMPLE_UPDATE_PASSWORD ="/simple-update-password"; //修改密码
    private final static String API_GET_GUIDE="/getBeginnerGuide";
    private final static String API_MEMBERCONF="/getMemberConf?uid=%s&token=%s";
    private final static String API_GET_ORDER_LOGISTICS="/getLogisticsById";
    private final static String API_GET_VERIFICATIONCODE="/forget-password";
    private final static String API_CHECKOUT_VERIFICATIONCODE="/update-password-captcha";
    private final static String API_RESET_PASSWORD ="/update-password";


    /**
     * Three slots, filled with uid, token and the caller's service type.
     */
    private final static String API_GOODS_LIST_VIP_ORDER="/vip-select-goodslist?uid=%s&token=%s&server_type=%s";
    /**
     * Five slots filled in this order by getListVipOrder, so the page index ends the query even
     * though it is the method's second parameter.
     */
    private final static String API_LIST_VIP_ORDER="/list-vip-server-order?uid=%s&token=%s&server_type=%s&server_status=%s&pageIndex=%s";
    private final static String API_CANCEL_VIP_ORDER="/cancel-vip-server-order";
    private final static String API_ADD_REJECT_VIP_ORDER="/add-reject";
    private final static String API_ADD_PAYONBEHAF_VIP_ORDER="/add-payonbehaf";
    private final static String API_ADD_EXAMINE_VIP_ORDER="/add-examine";
    private final static String API_GETMYTEAMFAQ="/getMyTeamFAQ?uid=%s&token=%s";

    public SettingService(Context context) {
        super(context);
    }
    /**
     * Sends the current password, the new one and its confirmation, using uid and token from
     * preferences.
     */
    public void updatePwd(Context context, String old_pwd, String new_pwd, String request_pwd, ApiClient.Callback callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("token",token);
            obj.put("current_password",old_pwd);
            obj.put("password",new_pwd);
            obj.put("confirm_password",request_pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseService.postNoContentData(context, SettingService.API_SIMPLE_UPDATE_PASSWORD, obj, callback);
    }

    //会员问题接口
    public void getMyTeamFAQ(Context context,ApiClient.Callback<ResultModel> callback) {
        // Needs a signed-in User; without one the callback gets onError(400, "") at once and no
        // request is made.
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        // The TypeToken tells getListData the element type of the returned list, here the FAQ item
        // bean.
        BaseService.getListData(context, String.format(SettingService.API_GETMYTEAMFAQ,
                u.getUid(),
                u.getToken()),
                new TypeToken<List<MemberProblemViewModel.ObjBean.ItemsBean>>() {}.getType(), callback);
    }


    //获取商品列表
    public void getOrderListVipOrder(Context context,String serverType,ApiClient.Callback<ResultModel> callback) {
        // Session values come from preferences, not from the User object, so nothing checks for a
        // signed-in user before the request.
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        BaseService.getListData(context, String.format(SettingService.API_GOODS_LIST_VIP_ORDER,
                uid,
                token,serverType),
                new TypeToken<List<Goods>>() {}.getType(), callback);

    }
    //申请列表
    public void getListVipOrder(Context context,int pageIndex,String server_type,int server_Status,ApiClient.Callback<ResultModel> callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        // Arguments follow the template, not the signature: pageIndex 2, server_type "1" and
        // status 0 give ...&server_type=1&server_status=0&pageIndex=2.
        BaseService.getListData(context, String.format(SettingService.API_LIST_VIP_ORDER,
                uid,
                token, server_type, server_Status,pageIndex),
                new TypeToken<List<MemberGoods>>() {}.getType(), callback);

    }


    //取消会员申请订单
    public void cancelVipOrder(Context context, String server_type, String _id, ApiClient.Callback callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject obj = new JSONObject();
        // A JSONException returns early, so neither the request nor the callback happens.
        try {
            obj.put("uid", uid);
            obj.put("token", token);
            obj.put("server_type", server_type);
            obj.put("_id", _id);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_CANCEL_VIP_ORDER, obj,callback);
    }



    public void addReject(Context context, String _id, String billcode, String goods_name, String remark, ApiClient.Callback callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("token", token);
            // A null or empty _id leaves the key out of the body entirely rather than sending an
            // empty value.
            if (!TextUtils.isEmpty(_id)) {
                obj.put("_id", _id);
            }
            obj.put("billcode", billcode);
            obj.put("goods_name", goods_name);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_ADD_REJECT_VIP_ORDER, obj,callback);
    }

    /**
     * Same body as addReject plus goods_price, sent as a JSON number from the double.
     */
    public void addPayonbehaf(Context context, String _id, String billcode, double goods_price, String goods_name, String remark, ApiClient.Callback callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("token", token);
            if (!TextUtils.isEmpty(_id)) {
                obj.put("_id", _id);
            }
            obj.put("billcode", billcode);
            obj.put("goods_price", goods_price);
            obj.put("goods_name", goods_name);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_ADD_PAYONBEHAF_VIP_ORDER, obj,callback);
    }

    /**
     * Takes billcode before _id, the reverse of addReject and addPayonbehaf, and sends billcode
     * under the key sub_billcode.
     */
    public void addExamine(Context context, String billcode, String _id, String goods_name, String remark, ApiClient.Callback callback) {
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("token", token);
            if (!TextUtils.isEmpty(_id)) {
                obj.put("_id", _id);
            }
            obj.put("sub_billcode", billcode);
            obj.put("goods_name", goods_name);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_ADD_EXAMINE_VIP_ORDER, obj,callback);
    }



    //重置密码
    public void resetPassword(String username, String password, ApiClient.Callback callback) {
        // Needs no session, since the user is not signed in here; only username and the new
        // password are sent, through the inherited context field.
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_RESET_PASSWORD, obj,callback);
    }
    //校验验证码是否正确
    public void checkOutVerificationCode(String username, String capacity, ApiClient.Callback callback) {
        // The second argument is sent under the key captcha, together with the username it belongs
        // to.
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("captcha", capacity);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_CHECKOUT_VERIFICATIONCODE, obj,callback);
    }
    //获取忘记密码的验证码
    public void getForgetPasswordVerificationCode(String  username, ApiClient.Callback callback) {
        // Sends only the username; the reply carries no content, per postNoContentData.
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseService.postNoContentData(context, SettingService.API_GET_VERIFICATIONCODE, obj,callback);
    }
    //新手攻略
    public void getBeginnerGuide(ApiClient.Callback<ResultModel> callback) {
        // No session values and no query string; the list elements are plain strings.
        BaseService.getListData(context, SettingService.API_GET_GUIDE,
               new TypeToken<List<String>>() {}.getType(), callback);

    }
    //获取会员配置
    public void getMemberConf(ApiClient.Callback<ResultModel> callback) {
        // Same signed-in check as getMyTeamFAQ; the list holds member info beans.
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        BaseService.getListData(context, String.format(SettingService.API_MEMBERCONF,
                u.getUid(),
                u.getToken()), new TypeToken<List<User.MemberInfoBean>>() {}.getType(), callback);
    }
    //获取APP版本数据
    public void getAppVisionData(ApiClient.Callback<ResultModel> callback) {
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        // Uid and token fill the template's two slots; the list holds version records.
        BaseService.getListData(context, String.format(SettingService.API_GET_APPVERSIONDATA,
                u.getUid(),
                u.getToken()),
                new TypeToken<List<VersionModel>>() {}.getType(), callback);

    }

    /**
     * Reads the session from preferences and always marks the platform as Android alongside the
     * caller's event.
     */
    public void ShareImage(Context context,String event, ApiClient.Callback<ResultModel> callback){
        int uid = PreferenceHelper.getInt(context, "uid");
        String token = PreferenceHelper.getString(context, "token");
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("uid",uid);
            jsonObject.put("token",token);
            jsonObject.put("event",event);
            jsonObject.put("platform","Android");
        }catch (JSONException e){
            e.printStackTrace();
            return;
        }
        // postObjData with a class instead of a list type, so the callback gets a single
        // ShareImageModel.ObjBean result.
        BaseService.postObjData(context, SettingService.API_SHAREQRCODEIMGURL,
                jsonObject, ShareImageModel.ObjBean.class, callback);
    }
    //物流接口
    public void getLogisticsById(Context context,String order_id,ApiClient.Callback<ResultModel<List<LogisticsProModel>,Object>> callback){
        // Requires a signed-in User; the order id, token and uid go in the POST body rather than
        // the query string.
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("order_id",order_id);
            jsonObject.put("token",u.getToken());
            jsonObject.put("uid",u.getUid());
        }catch (JSONException e){
            // Unlike referralDetail, a failed put is only printed and the request still goes out.
            e.printStackTrace();
        }
        // postObjAndListData takes both an object class and a list type; here LogisticsProModel
        // serves for both, matching the callback's ResultModel<List<LogisticsProModel>, Object>.
        BaseService.postObjAndListData(context,
                SettingService.API_GET_ORDER_LOGISTICS,
                jsonObject,
                LogisticsProModel.class,
                new TypeToken<List<LogisticsProModel>>() {}.getType(),callback);
    }

    //获取轮播图
    public void getAppCarousel(ApiClient.Callback<ResultModel> callback) {
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        BaseService.getListData(context, String.format(SettingService.API_GET_BANNER,
                u.getUid(),
                u.getToken()),
                new TypeToken<List<BannerModel>>() {}.getType(), callback);
    }

    //获取联系方式
    public void getContactData(ApiClient.Callback<ResultModel> callback){
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        // Path is built from the signed-in user's uid and token before the call.
        String path = String.format(SettingService.API_GET_CONTACTDATA,u.getUid(),u.getToken());
        // getObjData with SettingModel.class expects one object, not a list, in the reply.
        BaseService.getObjData(context,
                path,SettingModel.class,callback);
    }


    //获取推荐详情
    public void referralDetail(Context context,int pageIndex,int type,ApiClient.Callback<ResultModel<List<RecommendModel.DataBean>,RecommendModel.ObjBean>> callback) {
        // Pages through referral records of one type; pageIndex and type go in the POST body.
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", u.getUid());
            jsonObject.put("token", u.getToken());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            // Here a JSONException is reported as onError(400, "") so the caller is notified
            // instead of left waiting.
            callback.onError(400, "");
            return;
        }
        // The object class and list type match the two type arguments of the callback's
        // ResultModel, ObjBean and a list of DataBean.
        BaseService.postObjAndListData(context,
                SettingService.API_REFERRAL_DETAIL, jsonObject,
                RecommendModel.ObjBean.class,
                new TypeToken<List<RecommendModel.DataBean>>() {}.getType(),callback);

    }

    //获取推荐统计
    public void referralStat(Context context, ApiClient.Callback<ResultModel<List<BannerModel>, Response.referralStat>> callback) {
        // Same signed-in check; the body carries only uid and token.
        User u = SzjyApplication.getInstance().getUser();
        if (u == null) {
            callback.onError(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", u.getUid());
            jsonObject.put("token", u.getToken());
        } catch (JSONException e) {
            callback.onError(400, "");
            return;
        }
        // Reply pairs a Response.referralStat object with a list of BannerModel, in the order of
        // the callback's ResultModel type arguments.
        BaseService.postObjAndListData(context,
                SettingService.API_REFERRAL_STAT, jsonObject, Response.referralStat.class,
                new TypeToken<List<BannerModel>>() {}.getType(), callback);
    }

}
