package com.zalbedex.szjy.view.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * Binds MessageFragment's tab layout and pager by view id. After unbind both fields are null and
 * must not be used.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_noti, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
