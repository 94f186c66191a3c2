/*
 * Receives JPush results for alias and tag operations. Only alias failures get extra handling. A
 * failure is logged and then reported to Bugly as a caught exception whose message is a JSON
 * string with the user id, the error code and the alias. Tag results only call the base
 * implementation.
 */
package com.zalbedex.szjy.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalbedex.szjy.SzjyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 极光推送 alias/tag 操作结果回调
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "MyJPushMessageReceiver";

    /**
     * 极光推送alias操作回调，失败时上报 Bugly
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The base handler runs first, so any behaviour the SDK defines for the callback is kept
        // before the logging below.
        super.onAliasOperatorResult(context, jPushMessage);
        int sequence = jPushMessage.getSequence();
        Log.i(TAG,"action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        // An error code of 0 means success and is only logged. Any other value leads to the Bugly
        // report.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG,"action - modify alias Success,sequence:" + sequence);
        } else {
            Log.e(TAG,"Failed to modify alias, errorCode:" + jPushMessage.getErrorCode());
            // Everything that builds the report sits in this try. An exception here, such as
            // getUser() returning null, is printed instead of crashing the receiver.
            try {
                JSONObject json = new JSONObject();
                json.put("uid", SzjyApplication.getInstance().getUser().getUid());
                json.put("errorCode", jPushMessage.getErrorCode());
                json.put("errorMessage", "Failed to modify alias: "+jPushMessage.getAlias());
                // The JSON text is wrapped in a Throwable so that Bugly records it as a caught
                // exception.
                CrashReport.postCatchedException(new Throwable(json.toString()));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 极光推送tag检测回调
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag checks and tag operations get no handling of their own beyond the SDK's base
        // behaviour.
        super.onCheckTagOperatorResult(context, jPushMessage);

    }

    /**
     * 极光推送tag操作回调
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
