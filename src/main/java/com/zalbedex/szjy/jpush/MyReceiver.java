/*
 * Routes JPush broadcasts by intent action. A custom message is parsed into a PushAdvModel and
 * posted on the default EventBus. Its JSON extra can also clear the saved dialog count, post an
 * image popup or post a force-update signal. An opened notification becomes an activity launch: a
 * named page when the extra gives one, otherwise a detail screen reached through the Home or Login
 * activity, chosen by the saved uid. Other actions are only logged.
 */
package com.zalbedex.szjy.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalbedex.szjy.data.model.VersionModel;
import com.zalbedex.szjy.model.PushAdvModel;
import com.zalbedex.szjy.view.LoginActivity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.notification.NotificationDetailActivity;
import com.zalbedex.szjy.view.notification.NotificationDetailWebViewActivity;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import app.util.GsonUtils;
import app.util.PreferenceHelper;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        BaseBundle bundle = intent.getExtras();

        // With no extras the method returns for every action, so even unhandled actions are not
        // logged.
        if (bundle == null) {
            return;
        }
        //注册
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        }
        // 接收自定义消息
        else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            try {

                //是否广告信息
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                // An empty or missing message skips the ad parse. A message that fails to parse is
                // only printed, so the extra below is still processed.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        PushAdvModel pushAdvModel = GsonUtils.fromJson(message, PushAdvModel.class);
                        EventBus.getDefault().post(pushAdvModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //附加信息：弹窗计数重置、图片弹窗、强制升级
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extra)) {
                    // Malformed extra JSON throws to the outer catch, which skips every
                    // extra-driven action.
                    JSONObject jsonObject = new JSONObject(extra);
                    // Only the presence of the key matters; its value is never read.
                    if (jsonObject.has("removeAdDialogCountsConfigure")) {
                        PreferenceHelper.remove(context, "dialogCount");
                    }

                    // When imageUrl is present, even as an empty string, force_update is not read.
                    // For example, {"imageUrl":"","force_update":true} posts nothing.
                    if(jsonObject.has("imageUrl")){
                        String imageUrl = jsonObject.optString("imageUrl");
                        String h5JumpLink = jsonObject.optString("h5JumpLink");
                        if(!TextUtils.isEmpty(imageUrl)) {
                            // Subscribers receive a two-element array: the image URL at index 0
                            // and the jump link at index 1. The link is "" when h5JumpLink is
                            // missing, because optString returns "" for absent keys.
                            EventBus.getDefault().post(new String[]{imageUrl,h5JumpLink});
                        }
                    }else {
                        boolean isUpdate = jsonObject.optBoolean("force_update");
                        if (isUpdate) {
                            // An empty VersionModel is posted, so subscribers get only the fact
                            // that an update is forced, with no version data.
                            EventBus.getDefault().post(new VersionModel());
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            String source = bundle.getString("cn.jpush.android.EXTRA");
            String h5LinkUrl = "https://www.app.example";
            // A uid of -1 is treated as not logged in by both branches below.
            int uid = PreferenceHelper.getInt(context, "uid");

            try {
                // A null or invalid extra throws here. The catch leaves h5LinkUrl at its default,
                // so the web-view route is taken.
                JSONObject jsonObject = new JSONObject(source);
                String openPageName_Android = jsonObject.optString("openPageName_Android");
                if (!TextUtils.isEmpty(openPageName_Android)) {
                    // As with removeAdDialogCountsConfigure, only the key's presence counts. Login
                    // is shown only when the key is present and uid is -1.
                    boolean requestLogin = jsonObject.has("requestLogin");
                    Intent intent_push = new Intent();
                    if (requestLogin && uid == -1) {
                        intent_push.setClass(context, LoginActivity.class);
                    } else {
                        intent_push.setClass(context, HomeActivity.class);
                    }
                    intent_push.putExtra("route", openPageName_Android);
                    intent_push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_push);
                    // Returning here skips the detail-screen launch below.
                    return;
                } else {
                    // A missing h5Link gives "", which sends the flow to the plain-content branch
                    // further down.
                    h5LinkUrl = jsonObject.optString("h5Link");
                    if (!TextUtils.isEmpty(h5LinkUrl) && !h5LinkUrl.startsWith("http")) {
                        h5LinkUrl = String.format("https://%s",h5LinkUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intentNot = new Intent();
            String title = null;

            if (h5LinkUrl != null && h5LinkUrl.length() > 0) {//有链接
                intentNot.putExtra("h5LinkUrl", h5LinkUrl);
                title = NotificationDetailWebViewActivity.class.getName();
            } else {//无链接内容
                // Without a link, the notification's alert text becomes the screen content.
                intentNot.putExtra("content", bundle.getString("cn.jpush.android.ALERT"));
                title = NotificationDetailActivity.class.getName();
            }
            // The route extra carries the fully qualified class name of the detail screen. The
            // Home or Login activity receives it, not the detail screen.
            intentNot.putExtra("route", title);
            // The context here is the receiver's, not an Activity, so Android requires NEW_TASK to
            // start an activity from it.
            intentNot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the page-name branch, any uid of -1 goes to login here, with no requestLogin
            // key needed.
            intentNot.setClass(context, uid != -1 ? HomeActivity.class : LoginActivity.class);
            context.startActivity(intentNot);
        } else {
            Log.d("JPush", "Unhandled intent - " + intent.getAction());
        }

    }


}
