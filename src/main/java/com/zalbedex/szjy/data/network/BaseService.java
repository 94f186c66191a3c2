package com.zalbedex.szjy.data.network;

import android.content.Context;

import org.json.JSONObject;

import java.lang.reflect.Type;

import app.net.ApiClient;

/**
 * Base of the *Service classes: the answer comes back as a ResultModel whose data is read as
 * listType and whose obj is read as objClass (a null one is left as parsed).
 */
public class BaseService {

    protected Context context;

    public BaseService(Context context) {
        this.context = context;
    }

    public static void getListData(Context context, String path, Type listType, ApiClient.Callback callback) {
        ApiClient.get(context, path, null, listType, callback);
    }

    public static <T> void getObjData(Context context, String path, Class<T> objClass, ApiClient.Callback callback) {
        ApiClient.get(context, path, objClass, null, callback);
    }

    public static <T> void postObjData(Context context, String path, JSONObject body, Class<T> objClass, ApiClient.Callback callback) {
        ApiClient.post(context, path, body, objClass, null, callback);
    }

    public static <T> void postObjAndListData(Context context, String path, JSONObject body, Class<T> objClass, Type listType, ApiClient.Callback callback) {
        ApiClient.post(context, path, body, objClass, listType, callback);
    }

    public static void postNoContentData(Context context, String path, JSONObject body, ApiClient.Callback callback) {
        ApiClient.post(context, path, body, null, null, callback);
    }
}
