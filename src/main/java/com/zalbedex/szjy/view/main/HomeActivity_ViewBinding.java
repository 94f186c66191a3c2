package com.zalbedex.szjy.view.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbedex.szjy.R;

/**
 * Assigns HomeActivity's pager and bottom navigation fields from the root view as required views
 * of their exact types, and nulls them on unbind. No listeners are attached here; the activity
 * sets its own in onCreate. A second unbind throws, because the first one clears target.
 */
public class HomeActivity_ViewBinding implements Unbinder {

    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vp_banner = null;
        target.navView = null;
    }
}
