package com.zalbedex.szjy.view.goods;

import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import config.ApiConfig;

/**
 * The mall tab of the home screen: the shop's mall page in the common web view.
 */
public class TestUrlActivity extends CommonWebViewActivity {

    @Override
    protected String getStartUrl() {
        return String.format("%s/mall", ApiConfig.getBaseUrl());
    }
}
