/*
 * Binds YearFeeMemberGoodsFragment's two buttons, button bar, refresh layout and list to its
 * fields by id, and routes clicks on both buttons to the fragment's onClick. The constructor needs
 * the inflated layout, because a missing or mistyped view fails the lookup. The button views are
 * kept so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class YearFeeMemberGoodsFragment_ViewBinding implements Unbinder {
  private YearFeeMemberGoodsFragment target;

  /**
   * Kept only so unbind can remove this button's click listener after the fragment's own field is
   * cleared.
   */
  private View btnCreateView;

  private View btnChooseView;

  public YearFeeMemberGoodsFragment_ViewBinding(final YearFeeMemberGoodsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onClick'");
    target.btn_create = Utils.castView(view, R.id.btn_create, "field 'btn_create'", Button.class);
    btnCreateView = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btn_choose' and method 'onClick'");
    target.btn_choose = Utils.castView(view, R.id.btn_choose, "field 'btn_choose'", Button.class);
    btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout'", LinearLayout.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vip_member, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YearFeeMemberGoodsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_create = null;
    target.btn_choose = null;
    target.layout = null;
    target.mSwiperereshlayout = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
  }
}
