/*
 * Wraps the membership and stored-value endpoints: member description, card registration, reward
 * schedule, FAQ, activation, area list, annual membership registration, balance recharge and
 * stored value. Each method reads the application's current user. When none is set, the callback
 * gets onFailure(400, "") and nothing is sent. GET methods put uid, token and sometimes type into
 * the query, and POST methods put them into a JSONObject body. Both kinds pass the class the reply
 * is parsed into on to the inherited get or post. No state is kept between calls.
 */
package com.zalbedex.szjy.model;

import android.content.Context;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.CityBean;
import com.zalbedex.szjy.unit.MemberDes;
import com.zalbedex.szjy.unit.StoredValue;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberProblemViewModel;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberTaskViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

public class MemberModel extends BaseModel {
    private final static String API_MEMBER_REGIEST = "/annualMembershipReg";
    private final static String API_BALANCE_RECHARGE = "/balanceRecharge";
    /**
     * These templates use %s, which formats a uid of any type, so an int uid 42 becomes "42". As
     * in the goods calls, the token is not URL-encoded.
     */
    private final static String API_STORED_VALUE = "/getStoredValue?uid=%s&token=%s";
    private final static String API_CITYLIST = "/getAreaInfo?uid=%s&token=%s";
    private final static String API_CONFIRM_ACTIVATE = "/confirmActivate";
    private final static String API_MEMBER_PROBLEM = "/getFAQ?uid=%s&token=%s&type=%s";
    private final static String API_MEMBER_TASK = "/customerCardRewardSchedule?uid=%s&token=%s&type=%s";
    private final static String API_MEMBER_MEMBERDESCRIPTION = "/memberDescription?uid=%s&token=%s";
    private final static String API_CUSTOMER_CARDREG = "/customerCardReg";

    /**
     * Fetches the member description with uid and token only, and parses the reply into MemberDes.
     */
    public void MemberDescription(ApiCallbacks.ApiCallback<MemberDes> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_MEMBER_MEMBERDESCRIPTION,user.getUid(),user.getToken());
        get(url,MemberDes.class,apiCallback);
    }

    /**
     * Posts the card number and password under the keys card_no and password, together with type,
     * uid and token. annualMembershipReg and balanceRecharge build the same body, so only the
     * endpoint differs, and all three parse the reply into a User.
     */
    public void customerCardReg(String card_id, String pop, int type, ApiCallbacks.ApiCallback<User> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_no",card_id);
            jsonObject.put("password",pop);
            jsonObject.put("type",type);
            jsonObject.put("uid",user.getUid());
            jsonObject.put("token",user.getToken());
        }catch (JSONException e){
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_CUSTOMER_CARDREG,jsonObject,User.class,apiCallback);
    }

    /**
     * type is written into the query as a decimal, so 2 becomes type=2.
     */
    public void customerCardRwardSchedule(int type,ApiCallbacks.ApiCallback<MemberTaskViewModel> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_MEMBER_TASK,user.getUid(),user.getToken(),type);
        get(url,MemberTaskViewModel.class,apiCallback);
    }

    /**
     * Same query shape as the reward schedule: uid, token and type. The reply is parsed into
     * MemberProblemViewModel.
     */
    public void getFAQ(int type,ApiCallbacks.ApiCallback<MemberProblemViewModel> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_MEMBER_PROBLEM,user.getUid(),user.getToken(),type);
        get(url,MemberProblemViewModel.class,apiCallback);
    }

    /**
     * The body carries only type, uid and token, and the reply is parsed into
     * MemberDes.MemberConfirm.
     */
    public void confirmActivate(int type,ApiCallbacks.ApiCallback<MemberDes.MemberConfirm> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("uid",user.getUid());
            jsonObject.put("token",user.getToken());
        }catch (JSONException e){
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_CONFIRM_ACTIVATE,jsonObject,MemberDes.MemberConfirm.class,apiCallback);
    }

    /**
     * Loads area information with uid and token only, and parses it into CityBean.
     */
    public void getCityList(ApiCallbacks.ApiCallback<CityBean> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        String url = String.format(API_CITYLIST,user.getUid(),user.getToken());
        get(url,CityBean.class,apiCallback);
    }

    /**
     * Passes the context to BaseModel, whose get and post perform the requests.
     */
    public MemberModel(Context context) {
        super(context);
    }

    /**
     * Sends the same card_no, password and type body as customerCardReg to the annual membership
     * endpoint.
     */
    public void annualMembershipReg(String card_id, String pop, int type, ApiCallbacks.ApiCallback<User> apiCallback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_no",card_id);
            jsonObject.put("password",pop);
            jsonObject.put("type",type);
            jsonObject.put("uid",user.getUid());
            jsonObject.put("token",user.getToken());
        }catch (JSONException e){
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_MEMBER_REGIEST,jsonObject,User.class,apiCallback);
    }

    /**
     * Sends the same card_no, password and type body to the recharge endpoint, and the reply is
     * again parsed into a User.
     */
    public void balanceRecharge(String card_id, String pop, int type, ApiCallbacks.ApiCallback<User> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_no",card_id);
            jsonObject.put("password",pop);
            jsonObject.put("type",type);
            jsonObject.put("uid",user.getUid());
            jsonObject.put("token",user.getToken());
        }catch (JSONException e){
            e.printStackTrace();
            apiCallback.onFailure(400, "");
            return;
        }
        post(API_BALANCE_RECHARGE,jsonObject,User.class,apiCallback);
    }

    /**
     * The balances and recharge records of both stored-value accounts; only uid and token in the query.
     */
    public void getStoredValue(ApiCallbacks.ApiCallback<StoredValue> apiCallback){
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            apiCallback.onFailure(400, "");
            return;
        }
        get(String.format(API_STORED_VALUE,user.getUid(),user.getToken()),StoredValue.class,apiCallback);
    }

}
