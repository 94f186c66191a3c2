/*
 * Shows the about-us layout and fills its version line with the version name of the installed app.
 */
package com.zalbedex.szjy.view.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbedex.szjy.R;

import app.ui.base.BaseActivity;

/**
 * About us: the app's version and a short introduction.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_us_title);
        TextView textVersion = findViewById(R.id.textVersion);
        String versionName;
        try {
            // Looks up this app's own package; if that lookup fails, "-1" is shown in its place so
            // the line is still filled.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "-1";
        }
        textVersion.setText(String.format(getString(R.string.login_version_code), versionName));
    }
}
