/*
 * Builds each request from the current user's uid and token. Reads use the inherited get, with
 * values formatted into a query string; cancel and declare-confirm use post with a JSON body. The
 * caller learns the outcome only through its callback, either from the guard checks here or from
 * the inherited call.
 */
package com.zalbedex.szjy.model;

import android.content.Context;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.LogisticProgress;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

/**
 * Request layer for the order list, detail, cancel, logistics and declaration calls. Every method
 * first reads the current user; with none it reports 400 and an empty message and sends nothing.
 */
public class OrderModel extends BaseModel {

    /**
     * type is the order-list tab; pageIndex starts at 1.
     */
    private static final String API_GET_ORDER_LIST = "/getOrderList?uid=%d&token=%s&pageIndex=%s&type=%s";
    /**
     * uid fills a %d, so it must be an integral number or String.format throws; each %s turns its
     * argument into text.
     */
    private static final String API_GET_ORDER_DETAIL = "/getOrderDetail?uid=%d&token=%s&order_id=%s";
    /**
     * A path only: the order id goes in the JSON body, not the query.
     */
    private static final String API_ORDER_CANCEL = "/cancelOrder";
    private static final String API_GET_ORDER_LOGISTIC = "/getOrderLogistic?uid=%d&token=%s&order_id=%s";
    private static final String API_ORDER_DECLARE_LIST = "/getOrderDeclareList?uid=%d&token=%s&order_id=%s";
    private static final String API_ORDER_DECLARE_CONFIRM = "/confirmOrderDeclare";

    public OrderModel(Context context) {
        super(context);
    }

    /**
     * Arguments are formatted as pageIndex, then type, matching the query; e.g. page 2 of tab 1
     * gives ...&pageIndex=2&type=1.
     */
    public void getOrderList(int pageIndex, int type, ApiCallbacks.ApiCallback<Response.Order> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        get(String.format(API_GET_ORDER_LIST, user.getUid(), user.getToken(), pageIndex, type), Response.Order.class, callback);
    }

    public void getOrderDetail(String orderId, ApiCallbacks.ApiCallback<Order> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        get(String.format(API_GET_ORDER_DETAIL, user.getUid(), user.getToken(), orderId), Order.class, callback);
    }

    /**
     * A missing user or a failed body build calls onError(400, "") and returns before anything is
     * posted.
     */
    public void orderCancel(String orderId, ApiCallbacks.SignUpCallback callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400, "");
            return;
        }
        JSONObject params = new JSONObject();
        // JSONObject.put throws the checked JSONException, so building the body needs this try; on
        // failure nothing is sent.
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("order_id", orderId);
        } catch (JSONException e) {
            callback.onError(400, "");
            return;
        }
        // Posts without a result class, unlike orderDeclareConfirm.
        post(API_ORDER_CANCEL, params, callback);
    }

    /**
     * Same guard and query shape as getOrderDetail; the answer is read as LogisticProgress.
     */
    public void getOrderLogistic(String orderId, ApiCallbacks.ApiCallback<LogisticProgress> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        get(String.format(API_GET_ORDER_LOGISTIC, user.getUid(), user.getToken(), orderId), LogisticProgress.class, callback);
    }

    /**
     * Reads the declarations of one order into OrderReportInfoModel.
     */
    public void orderDeclareList(String orderId, ApiCallbacks.ApiCallback<OrderReportInfoModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        get(String.format(API_ORDER_DECLARE_LIST, user.getUid(), user.getToken(), orderId), OrderReportInfoModel.class, callback);
    }

    /**
     * id is the _id of one declaration of the order.
     */
    public void orderDeclareConfirm(String id, ApiCallbacks.ApiCallback<Response.OrderDeclare> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        // Body keys are uid, token and _id; the declaration id goes under _id, not under order_id.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("_id", id);
        } catch (JSONException e) {
            // Unlike orderCancel, failures here go to onFailure, because this callback is an
            // ApiCallback.
            callback.onFailure(400, "");
            return;
        }
        post(API_ORDER_DECLARE_CONFIRM, params, Response.OrderDeclare.class, callback);
    }
}
