/*
 * Serves as the entry screen for fare and volumetric-weight trials. It sets the layout and title,
 * and adds a menu item that opens a web page built from the API base URL plus "/price". It also
 * routes taps on four buttons. Both volume buttons open FareVolumeActivity, with a HK_express flag
 * of true or false. The Hong Kong fare button opens TryTransMethodActivity with "_id" set to "-1",
 * and the international fare button only shows a reminder dialog. The companion binding class
 * supplies the click wiring and forwards all four buttons to onClick.
 */
package com.zalbedex.szjy.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import app.ui.base.BaseActivity;
import config.ApiConfig;
import app.util.DialogHelper;

public class FareTrialActivity extends BaseActivity {

    //region 系统

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fare_trial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.main_sz_fare_trial_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_freight, menu); // 加载menu文件到布局
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {// 对item的点击事件
        if (item.getItemId() == R.id.menu_freight) {
            Intent intent = new Intent(FareTrialActivity.this, CommonWebViewActivity.class);
            // The page address is the configured base URL followed directly by "/price", passed to
            // the web activity under the "url" extra.
            intent.putExtra("url",
                    String.format("%s/price", ApiConfig.getBaseUrl()));
            startActivity(intent);
        }
        // The superclass result is returned even after the freight item is handled, so the base
        // class still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region 控件

    @OnClick
    public void onClick(View view) {
        // intent stays null for the international fare button and for any unmatched id, so the
        // check at the end starts nothing in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mov_jy_fare_hk:
                intent = new Intent(this, TryTransMethodActivity.class);
                intent.putExtra("_id", "-1"); // 固定为港澳台
                break;
            case R.id.mov_jy_volume_hk:
                intent = new Intent(this, FareVolumeActivity.class);
                // true makes FareVolumeActivity divide by 6000 and show its quick-trial list; the
                // international button below passes false, which divides by 5000 and hides the
                // list.
                intent.putExtra("HK_express", true);
                break;
            case R.id.mov_jy_fare_inter:
                DialogHelper.showReminderDialog(this, "由於國際件優惠經常更新，國際件實際運費請向客服查詢！");
                break;
            case R.id.mov_jy_volume_inter:
                intent = new Intent(this, FareVolumeActivity.class);
                intent.putExtra("HK_express", false);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    //endregion

}
