/*
 * Shows the signed-in user's bean balance, read once from the application's cached user when the
 * screen is created.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import java.text.DecimalFormat;

import app.ui.base.BaseActivity;

public class SZBeansActivity extends BaseActivity {

    @BindView(R.id.text_beans)
    TextView textBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_beans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_beans_title);
        // textBeans is used right after super.onCreate, so the base class must have bound it by
        // then; the cached user must not be null.
        User user = SzjyApplication.getInstance().getUser();
        // The pattern "#" prints a whole number with no grouping or decimals. A fractional value
        // is rounded half-even, so 12.5 becomes 12 and 12.6 becomes 13.
        DecimalFormat df = new DecimalFormat("#");
        textBeans.setText(df.format(user.getSzBean()));
    }

}
