/*
 * Opens the event page in the shared web view screen, adding the signed-in user's uid and token as
 * query parameters.
 */
package com.zalbedex.szjy.view.szactivity;

import android.os.Bundle;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szjybaseclass.WebViewActivity;

import config.ApiConfig;

public class EventActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowPageTitle(true);
        User user = SzjyApplication.getInstance().getUser();
        // Assumes a user is signed in, since getUser() is dereferenced without a check.
        String url = String.format("%s?uid=%d&token=%s", ApiConfig.getEventUrl(), user.getUid(), user.getToken());
        setUrl(url);
        loadUrl();
    }

}
