/*
 * Base for request models. It keeps a Context and passes each GET, POST and file-upload call,
 * together with that context, to the matching static method of ApiCallbacks. Subclasses build the
 * path and pick the response class.
 */
package com.zalbedex.szjy.model;

import android.content.Context;

import com.zalbedex.szjy.unit.Base;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import api.ApiCallbacks;

public class BaseModel {

    protected static final String API_BASE_PATH = "/api/v1/";

    /**
     * Every request made through this model uses the context given at construction.
     */
    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }

    /**
     * Http Get 请求封装
     */
    public <T> void get(String api, Class<T> clz, ApiCallbacks.ApiCallback<T> callback) {
        ApiCallbacks.get(context, api, clz, callback);
    }

    /**
     * This overload passes a SignUpCallback and no response class, unlike the typed post below.
     */
    public void post(String api, JSONObject json, ApiCallbacks.SignUpCallback callback) {
        ApiCallbacks.post(context, api, json, callback);
    }

    /**
     * The response class must extend Base.
     */
    public <T extends Base> void post(String api, JSONObject json, Class<T> clz,
                                      ApiCallbacks.ApiCallback<T> callback) {
        ApiCallbacks.post(context, api, json, clz, callback);
    }

    /**
     * Forwards the form fields, the tag for the files and the file list to
     * ApiCallbacks.uploadFile.
     */
    public <T> void okhttpUploadFile(String api, Map<String, String> params, String imageTag,
                                     List<File> fileList, ApiCallbacks.ApiCallback<T> callback) {
        ApiCallbacks.uploadFile(context,api, params, imageTag,fileList, callback);
    }

}
