/*
 * Binds the freight trial screen's search view, list, refresh layout, weight input and two text
 * views to the activity's fields, and routes the calculate button to its onClick. unbind nulls
 * those fields, detaches the button listener and throws if it is called again.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TryFreightCalculateActivity_ViewBinding implements Unbinder {
  private TryFreightCalculateActivity target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View buttonTryCalculate;

  public TryFreightCalculateActivity_ViewBinding(TryFreightCalculateActivity target,
      View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", ConstraintLayout.class);
    target.line_weight = Utils.findRequiredViewAsType(source, R.id.line_weight, "field 'line_weight'", LinearLayout.class);
    target.input_weight = Utils.findRequiredViewAsType(source, R.id.input_weight, "field 'input_weight'", AppCompatEditText.class);
    target.text_try_msg = Utils.findRequiredViewAsType(source, R.id.text_try_msg, "field 'text_try_msg'", TextView.class);
    target.text_exceed = Utils.findRequiredViewAsType(source, R.id.text_exceed, "field 'text_exceed'", TextView.class);
    // The source parameter is reassigned here to the button itself, so any lookup placed after
    // this line would search the button instead of the root view.
    source = Utils.findRequiredView(source, R.id.btn_try_calculate, "method 'onClick'");
    buttonTryCalculate = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TryFreightCalculateActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
    target.include_layout = null;
    target.line_weight = null;
    target.input_weight = null;
    target.text_try_msg = null;
    target.text_exceed = null;

    buttonTryCalculate.setOnClickListener(null);
    buttonTryCalculate = null;
  }
}
