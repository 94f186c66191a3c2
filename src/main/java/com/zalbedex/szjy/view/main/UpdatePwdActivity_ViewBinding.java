/*
 * Binds the password-change screen's views to its activity and wires their events. The three
 * password text fields share one focus handler, onInputPwd, and the save button calls updatePwd.
 * The three surrounding input layouts are bound as fields only. unbind later clears every field
 * and detaches each listener, and it may run only once.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.CustomTextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Held only so unbind can remove this field's focus listener; the activity's own reference is
   * cleared separately.
   */
  private View currentPwdView;

  private View newPwdView;

  private View confirmPwdView;

  private View saveView;

  /**
   * Each required lookup throws an exception that carries its description string if the id is
   * missing from source, so the layout must contain all seven ids before any listener is attached.
   */
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_input_current_pwd, "field 'txt_input_current_pwd' and method 'onInputPwd'");
    target.txt_input_current_pwd = Utils.castView(view, R.id.txt_input_current_pwd, "field 'txt_input_current_pwd'", TextInputEditText.class);
    currentPwdView = view;
    // All three text fields send focus changes to the same onInputPwd with the view and whether it
    // gained focus, so the activity must tell the fields apart by the view argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInputPwd(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_input_new_pwd, "field 'txt_input_new_pwd' and method 'onInputPwd'");
    target.txt_input_new_pwd = Utils.castView(view, R.id.txt_input_new_pwd, "field 'txt_input_new_pwd'", TextInputEditText.class);
    newPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInputPwd(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_input_confirm_pwd, "field 'txt_input_confirm_pwd' and method 'onInputPwd'");
    target.txt_input_confirm_pwd = Utils.castView(view, R.id.txt_input_confirm_pwd, "field 'txt_input_confirm_pwd'", TextInputEditText.class);
    confirmPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInputPwd(p0, p1);
      }
    });
    // The enclosing layouts are bound for field access only and get no listeners.
    target.input_current_pwd = Utils.findRequiredViewAsType(source, R.id.input_current_pwd, "field 'input_current_pwd'", CustomTextInputLayout.class);
    target.input_new_pwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'input_new_pwd'", CustomTextInputLayout.class);
    target.input_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.input_confirm_pwd, "field 'input_confirm_pwd'", CustomTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_save, "method 'updatePwd'");
    saveView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on save calls updatePwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second call fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_input_current_pwd = null;
    target.txt_input_new_pwd = null;
    target.txt_input_confirm_pwd = null;
    target.input_current_pwd = null;
    target.input_new_pwd = null;
    target.input_confirm_pwd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity once unbound.
    currentPwdView.setOnFocusChangeListener(null);
    currentPwdView = null;
    newPwdView.setOnFocusChangeListener(null);
    newPwdView = null;
    confirmPwdView.setOnFocusChangeListener(null);
    confirmPwdView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
