/*
 * Shows one question's title and body, taken from the intent extras titleStr and contentStr, under
 * a fixed screen title.
 */
package com.zalbedex.szjy.view.register;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbedex.szjy.R;

import app.ui.base.BaseActivity;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private void populateViews() {
        setTitle("問題詳情");

        tv_title.setText(getIntent().getStringExtra("titleStr"));
        // The body is prefixed with two full-width spaces to indent its first line.
        tv_desc.setText(String.format("　　%s", getIntent().getStringExtra("contentStr")));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questiondetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateViews();
    }
}
