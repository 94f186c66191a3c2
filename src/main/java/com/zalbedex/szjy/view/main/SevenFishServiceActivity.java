package com.zalbedex.szjy.view.main;

import android.os.Bundle;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

/**
 * The customer-service chat page that the home chat view hands over, passed as the extra "url".
 */
public class SevenFishServiceActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.customer_service_title);
    }
}
