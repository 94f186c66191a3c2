/*
 * Builds request bodies or query strings for the signed-in user's account, address, points,
 * feedback, comment and notification endpoints, then hands them to the inherited get, post and
 * okhttpUploadFile helpers, whose callbacks deliver the parsed result or a failure. Methods that
 * need a session read uid and token from the application's current user at call time, so a login
 * must have set that user before they are called. UserModel adds no state of its own beyond path
 * constants. Typed JSON calls pass a target class to get or post, SignUpCallback calls use a post
 * overload without one, and file calls send string fields plus files as a multipart upload.
 */
package com.zalbedex.szjy.model;

import android.content.Context;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.FeedBack;
import com.zalbedex.szjy.unit.Reply;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.SystemNotiBean;
import com.zalbedex.szjy.unit.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

/**
 * Request layer for account, address, points, feedback, comment and notification calls. Apart from
 * login, loginWithToken and signUp, every method first reads the current user from
 * SzjyApplication. When no user is set it reports onFailure(400, "") (onError(400, "") for the
 * SignUpCallback methods) and sends nothing, so callers get an empty message rather than a request
 * failure.
 */
public class UserModel extends BaseModel {

    /**
     * Paths without a query string are used with post or the upload helper, which carry uid, token
     * and the other parameters in the request body rather than in the path.
     */
    private static final String API_USER_LOGIN = "/login";
    private static final String API_EDIT_AVATAR = "/edit-avatar";
    private static final String API_USER_LOGIN_WITH_TOKEN = "/loginToken";
    private static final String API_USER_SIGNUP = "/signUp";
    private static final String API_USER_UPDATE_PROFILE = "/updateProfile";
    private static final String API_USER_DELETE_ADDRESS = "/deleteAddress";
    private static final String API_USER_UPDATE_ADDRESS = "/updateAddress";

    /**
     * Templates filled by String.format, where %d takes the numeric uid and %s the token, so uid
     * 12 with token t1 gives /getAddress?uid=12&token=t1.
     */
    private static final String API_GET_ADDRESS = "/getAddress?uid=%d&token=%s";
    private static final String API_POINT_DESCRIBE = "/pointDescribe?uid=%d&token=%s";

    private static final String API_REDEEM_POINTS = "/redeemPoints";

    private static final String API_FEEDBACKLIST = "/feedbackList";
    private static final String API_FEEDBACKDETAIL = "/feedbackDetail";
    private static final String API_COMMENTDETAIL = "/commentDetail";
    private static final String API_COMMENTLIST = "/commentList";
    /**
     * Here order_id comes first, so getCommentConfig must pass its format arguments in the order
     * orderId, uid, token.
     */
    private static final String API_GETCOMMENTCONFIG = "/getCommentConfig?order_id=%s&uid=%d&token=%s";
    private static final String API_SUBMITFEEDBACK = "/submitFeedback";
    private static final String API_SUBMIT_COMMENT = "/submitComment";
    private static final String API_SUBMIT_RECOMMENT = "/submitRecomment";
    /**
     * type and pageIndex use %s, so the int arguments print as plain decimal text, e.g. uid 12,
     * token t1, type 2, page 1 give /getNoti?uid=12&token=t1&type=2&pageIndex=1.
     */
    private static final String API_GET_NOTI = "/getNoti?uid=%d&token=%s&type=%s&pageIndex=%s";
    private static final String API_GET_READNOTI = "/readNoti";
    private static final String API_GET_SYSTEM_NOTI = "/get-system-notice";
    private static final String API_DELETEREPLY = "/deleteReply";
    private static final String API_REPLYCOMMENT = "/replyComment";


    /**
     * The context is passed straight to BaseModel, which owns it.
     */
    public UserModel(Context context) {
        super(context);
    }

    // user login
    public void login(String username, String password, ApiCallbacks.ApiCallback<Response.Login> callback) {

        // force_update is always sent as 1. If building the body fails, the callback gets
        // onFailure(400, "") and no request is made.
        JSONObject params = new JSONObject();
        try {
            params.put("force_update", 1);
            params.put("username", username);
            params.put("password", password);
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        // The reply is parsed into Response.Login and handed to the callback.
        post(API_USER_LOGIN, params, Response.Login.class, callback);
    }

    // user login with token
    public void loginWithToken(int uid, String token, ApiCallbacks.ApiCallback<Response.Login> callback) {

        // Same body shape as login, but the account is identified by the stored uid and token
        // instead of a username and password.
        JSONObject params = new JSONObject();
        try {
            params.put("force_update", 1);
            params.put("uid", uid);
            params.put("token", token);
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        post(API_USER_LOGIN_WITH_TOKEN, params, Response.Login.class, callback);
    }

    // user sign up
    public void signUp(JSONObject params, ApiCallbacks.SignUpCallback callback) {

        // params is posted exactly as the caller built it: no uid or token is added, so the caller
        // must supply every field, and the outcome arrives through SignUpCallback rather than a
        // typed ApiCallback.
        post(API_USER_SIGNUP, params, callback);
    }

    // get user address list
    public void getAddressList(ApiCallbacks.ApiCallback<Response.AddressList> callback) {

        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        get(String.format(API_GET_ADDRESS, user.getUid(), user.getToken()), Response.AddressList.class, callback);
    }

    // get point describe
    public void pointDescribe(ApiCallbacks.ApiCallback<PointDescribe> callback) {

        // The GET carries uid and token only in the query string, and the reply is parsed into
        // PointDescribe.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        get(String.format(API_POINT_DESCRIBE, user.getUid(), user.getToken()), PointDescribe.class, callback);
    }

    // update user profile
    public void updateProfile(JSONObject params, ApiCallbacks.ApiCallback<User> callback) {

        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // uid and token are written into the caller's own JSONObject, so that object is changed by
        // this call and any uid or token it already held is replaced.
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        // The reply is parsed into a User and passed to the callback; this method does not replace
        // the user held by SzjyApplication.
        post(API_USER_UPDATE_PROFILE, params, User.class, callback);
    }

    // update user address
    public void updateAddress(int index, String recipient, String area_code, String mobile, Object region, Object area, Object location, String address, boolean setdefault, ApiCallbacks.SignUpCallback callback) {

        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400, "");
            return;
        }

        // recipient, mobile, address, index and set_default go into every body; region, area,
        // location and area_code are added only when the checks below pass.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("index", index);
            params.put("recipient", recipient);
            params.put("mobile", mobile);
            params.put("address", address);
            params.put("set_default", setdefault);
            // region is sent when it is an Integer other than -1 or any String: 5 is sent, -1 is
            // left out, a String value is sent as is, and null or any other type is left out; area
            // and location follow the same rule.
            if ((region instanceof Integer && Integer.parseInt(String.valueOf(region)) != -1) || region instanceof String ) {
                params.put("region", region);
            }
            if ((area instanceof Integer && Integer.parseInt(String.valueOf(area)) != -1) || area instanceof String) {
                params.put("area", area);
            }
            if ((location instanceof Integer && Integer.parseInt(String.valueOf(location)) != -1) || location instanceof String) {
                params.put("location", location);
            }
            // area_code is left out when null, which is always the case when the short overload
            // below is used.
            if (area_code != null) {
                params.put("area_code", area_code);
            }
        } catch (JSONException e) {
            callback.onError(400, "");
            return;
        }

        post(API_USER_UPDATE_ADDRESS, params, callback);
    }

    // update user address
    public void updateAddress(int index, String recipient, String mobile, String address, boolean setdefault, ApiCallbacks.SignUpCallback callback) {
        // The three -1 literals are autoboxed to Integer, which the checks above treat as absent,
        // so this overload sends only index, recipient, mobile, address and set_default with uid
        // and token.
        updateAddress(index, recipient, null,  mobile, -1, -1, -1, address, setdefault, callback);
    }

    // delete user address
    public void deleteAddress(int index, ApiCallbacks.SignUpCallback callback) {

        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400, "");
            return;
        }

        // The address is chosen by index alone; the body carries only uid, token and index.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("index", index);
        } catch (JSONException e) {
            callback.onError(400, "");
            return;
        }

        post(API_USER_DELETE_ADDRESS, params, callback);
    }

    // redeem point
    public void redeemPoints(int points, ApiCallbacks.ApiCallback<Response.Login> callback) {
        // The reply is parsed as Response.Login, the same type login uses, so the callback
        // receives that shape after redeeming.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("points", points);
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        post(API_REDEEM_POINTS, params, Response.Login.class, callback);
    }

    // edit Avatar
    public void editAvatar(File file, ApiCallbacks.ApiCallback<String> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        // A null file is reported as failure 400 with a user-facing message instead of the empty
        // message used for a missing user, and no upload is started.
        if (file == null) {
            callback.onFailure(400, "圖片地址不正確，請檢查後再提交！");
            return;
        }
        // Multipart fields must be strings, so the numeric uid is converted with String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(user.getUid()));
        params.put("token", user.getToken());

        // The single image goes in a one-element list under the part name avatar.
        List<File> files = new ArrayList<>();
        files.add(file);

        okhttpUploadFile(API_EDIT_AVATAR, params, "avatar", files, callback);
    }

    // getFeedBackList
    public void feedbackList(int status, int pageindex, ApiCallbacks.ApiCallback<FeedBack> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // status and pageIndex are passed through unchanged, and the reply is parsed into
        // FeedBack.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("status", status);
            params.put("pageIndex", pageindex);
        }catch (Exception e){
            e.printStackTrace();
        }

        post(API_FEEDBACKLIST, params, FeedBack.class, callback);
    }

    // getFeedBackDetail
    public void feedbackDetail(String _id, ApiCallbacks.ApiCallback<Reply> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // The feedback item is identified by _id, and the reply is parsed into Reply.
        JSONObject params = new JSONObject();
        try {
            params.put("_id", _id);
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
        }catch (Exception e){
            e.printStackTrace();
        }

        post(API_FEEDBACKDETAIL, params, Reply.class, callback);
    }

    // get getcommentDetail
    public void getcommentDetail(String order_id,int order_type, ApiCallbacks.ApiCallback<EvaluateModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // The body carries uid, order_id and token, and the reply is parsed into EvaluateModel.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("order_id", order_id);
            params.put("token", user.getToken());
        }catch (Exception e){
            e.printStackTrace();
        }

        post(API_COMMENTDETAIL, params, EvaluateModel.class, callback);
    }

    // getCommentList
    public void getCommentList(int page, int tid, ApiCallbacks.ApiCallback<MyEvaluateModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        JSONObject params = new JSONObject();
        try {
            // tid is sent only when it is not -1, so tid 3 adds "tid": 3 while tid -1 leaves the
            // key out of the body.
            if (tid != -1) {
                params.put("tid", tid);
            }
            params.put("uid", user.getUid());
            params.put("pageIndex", page);
            params.put("token", user.getToken());
        }catch (Exception e){
            e.printStackTrace();
        }

        post(API_COMMENTLIST, params, MyEvaluateModel.class, callback);
    }

    // 刪除回覆
    public void deleteReply(String comment_id, int reply_id, ApiCallbacks.ApiCallback<EvaluateModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // comment_id is sent under the key order_id, the same key replyComment uses, together with
        // reply_id.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("order_id", comment_id);
            params.put("reply_id", reply_id);
        }catch (Exception e){
            e.printStackTrace();
        }

        post(API_DELETEREPLY, params, EvaluateModel.class, callback);
    }

    // 获取評論配置
    public void getCommentConfig(String orderId, ApiCallbacks.ApiCallback<EvaluateModel> callback) {
        // The order id is placed into the query string through the template's first %s, ahead of
        // uid and token.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        get(String.format(API_GETCOMMENTCONFIG, orderId, user.getUid(), user.getToken()), EvaluateModel.class, callback);
    }

    // 获取訊息
    public void getNotification(int type, int page, ApiCallbacks.ApiCallback<Response.NotiList> callback) {
        // Unlike getSysNotification, this call is a GET with every parameter in the query string,
        // e.g. type 1 and page 3 produce type=1&pageIndex=3.
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        get(String.format(API_GET_NOTI, user.getUid(), user.getToken(), type, page), Response.NotiList.class, callback);
    }

    // 已读訊息
    public void readNoti(int type, String noti_id, ApiCallbacks.ApiCallback<Response.ReadNoti> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // The notification is named by type and noti_id, and the reply is parsed into
        // Response.ReadNoti.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("type", type);
            params.put("noti_id", noti_id);
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        post(API_GET_READNOTI, params, Response.ReadNoti.class, callback);
    }

    //系统通知
    public void getSysNotification(int page, ApiCallbacks.ApiCallback<SystemNotiBean> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        // System notices are paged through a POST body carrying pageIndex, uid and token, unlike
        // getNotification, which uses a query string.
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", page);
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
        } catch (JSONException e) {
            callback.onFailure(400, "");
            return;
        }

        post(API_GET_SYSTEM_NOTI, params, SystemNotiBean.class, callback);
    }

    //评论
    public void replyComment(String order_id, String reply_to, String reply_content, ApiCallbacks.ApiCallback<EvaluateModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // order_id, reply_to and reply_content are posted with uid and token, and the reply is
        // parsed into EvaluateModel.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("order_id",order_id);
            params.put("reply_to", reply_to);
            params.put("reply_content", reply_content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(API_REPLYCOMMENT, params, EvaluateModel.class, callback);
    }

    //提交反馈
    public void feedBack(List<File> files, String content, String contact_way, ApiCallbacks.ApiCallback<String> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // content and contact_way go in as string fields, and the files list is passed unchanged
        // under the part name images[].
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(user.getUid()));
        params.put("token", user.getToken());
        params.put("content", content);
        params.put("contact_way", contact_way);

        okhttpUploadFile(API_SUBMITFEEDBACK, params, "images[]", files, callback);
    }

    //提交评论
    public void submitComment(List<File> files, String order_id, int level, String comment_content, String five_star, ApiCallbacks.ApiCallback<String> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // level is turned into its decimal text, so 4 becomes "4", while five_star is already a
        // string and is sent as given.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(user.getUid()));
        paramsMap.put("token", user.getToken());
        paramsMap.put("order_id", order_id);
        paramsMap.put("level", String.valueOf(level));
        paramsMap.put("comment_content", comment_content);
        paramsMap.put("five_star", five_star);

        okhttpUploadFile(API_SUBMIT_COMMENT, paramsMap, "images[]", files, callback);

    }

    //提交追评
    public void submitRecomment(List<File> files, String order_id, String re_comment_content, ApiCallbacks.ApiCallback<String> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }

        // Follow-up images use the part name re_images[], while submitComment and feedBack use
        // images[].
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(user.getUid()));
        paramsMap.put("token", user.getToken());
        paramsMap.put("order_id", order_id);
        paramsMap.put("re_comment_content", re_comment_content);
        okhttpUploadFile(API_SUBMIT_RECOMMENT, paramsMap, "re_images[]", files, callback);
    }
}
