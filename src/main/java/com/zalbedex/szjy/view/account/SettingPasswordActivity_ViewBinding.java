/*
 * Wires a SettingPasswordActivity's three text fields and confirm button into its fields and
 * routes clicks on that button to onViewClicked. Unbind reverses both the field assignments and
 * the click listener.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View clickView;

  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'tvPhone'", EditText.class);
    target.etPasswordA = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'etPasswordA'", EditText.class);
    target.etPasswordB = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'etPasswordB'", EditText.class);
    // The button is looked up once and reused for the field, the click listener and clickView, so
    // all three refer to the same widget.
    View view = Utils.findRequiredView(source, R.id.button_confirm, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.button_confirm, "field 'sureBtn'", Button.class);
    clickView = view;
    // Butter Knife's debouncing listener drops clicks that arrive while an earlier one is still
    // being dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPasswordA = null;
    target.etPasswordB = null;
    target.sureBtn = null;

    // The listener is removed because the anonymous listener keeps a reference to the activity
    // through target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
