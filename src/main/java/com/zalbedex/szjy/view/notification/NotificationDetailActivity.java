/*
 * Sets the title and shows the intent's "content" string in text_content; a missing extra leaves
 * the text view empty.
 */
package com.zalbedex.szjy.view.notification;

import android.os.Bundle;
import android.widget.TextView;

import com.zalbedex.szjy.R;

import app.ui.base.BaseActivity;

/**
 * Shows the text of one notification, passed as the extra "content".
 */
public class NotificationDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.noti_detail_title);
        TextView textContent = findViewById(R.id.text_content);
        textContent.setText(getIntent().getStringExtra("content"));
    }
}
