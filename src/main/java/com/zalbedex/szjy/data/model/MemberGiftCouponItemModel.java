package com.zalbedex.szjy.data.model;

import android.content.Context;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.BaseModel;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberGiftCouponItemViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

/**
 * Request layer for the member gift tickets. With no logged-in user each call reports 400 and an
 * empty message and sends nothing.
 */
public class MemberGiftCouponItemModel extends BaseModel {

    /**
     * status is the tab: 0 unreceived, 1 next unreceived, 2 used, 3 outdated.
     */
    private static final String API_GET_GIFT_TICKET_LIST = "/getGiftTicketList?uid=%d&token=%s&status=%s&pageIndex=%s";
    private static final String API_GET_INVENTORY_BY_TICKET = "/getInventoryByTicket";

    public MemberGiftCouponItemModel(Context context) {
        super(context);
    }

    public void getGiftTicketList(int status, int pageIndex, ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel> callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onFailure(400, "");
            return;
        }
        get(String.format(API_GET_GIFT_TICKET_LIST, user.getUid(), user.getToken(), status, pageIndex), MemberGiftCouponItemViewModel.class, callback);
    }

    /**
     * Receives the gift of the chosen category for a ticket.
     */
    public void getInventoryByTicket(String ticketId, String category, ApiCallbacks.SignUpCallback callback) {
        User user = SzjyApplication.getInstance().getUser();
        if (user == null) {
            callback.onError(400, "");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
            params.put("ticket_id", ticketId);
            params.put("category", category);
        } catch (JSONException e) {
            callback.onError(400, "");
            return;
        }
        post(API_GET_INVENTORY_BY_TICKET, params, callback);
    }
}
