package com.zalbedex.szjy.view.notification;

import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

/**
 * Opens a notification's page, passed as the extra "h5LinkUrl", in the common web view.
 */
public class NotificationDetailWebViewActivity extends CommonWebViewActivity {

    @Override
    protected String getStartUrl() {
        return getIntent().getStringExtra("h5LinkUrl");
    }
}
