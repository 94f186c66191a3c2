package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import q0.b_2;
import q0.c_2;

/**
 * Binds the finish button, list and refresh layout. Button clicks go to target.onClick. unbind()
 * clears the fields, detaches the listener and throws if called twice.
 */
public class YearFeeMemberGoodsChoiceActivity_ViewBinding implements Unbinder {
  private YearFeeMemberGoodsChoiceActivity target;

  private View clickView;

  public YearFeeMemberGoodsChoiceActivity_ViewBinding(final YearFeeMemberGoodsChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.c(source, R.id.btn_finish, "field 'btnComplate' and method 'onClick'");
    target.btnComplate = c_2.b(view, R.id.btn_finish, "field 'btnComplate'", Button.class);
    // Kept so unbind() can remove the click listener, which would otherwise keep referencing the
    // target.
    clickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = c_2.d(source, R.id.rv_choice, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = c_2.d(source, R.id.swipe_choice, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YearFeeMemberGoodsChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplate = null;
    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
