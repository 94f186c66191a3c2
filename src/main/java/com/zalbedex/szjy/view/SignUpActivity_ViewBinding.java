/*
 * Connects `SignUpActivity`'s view fields and handler methods to the inflated layout. The
 * constructor looks up each view by ID in `source`, casts it to the field's type and stores it on
 * the activity. It attaches focus, checked or click listeners that forward to the matching
 * activity methods. It keeps each view that got a listener, so that `unbind` can later null the
 * activity's fields and detach those listeners. `unbind` works once; a second call throws.
 */
package com.zalbedex.szjy.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses the null value to detect that bindings were already
   * cleared.
   */
  private SignUpActivity target;

  /**
   * This field and the eight below it hold exactly the views that received listeners, kept only so
   * `unbind` can remove them.
   */
  private View viewInputUsername;

  private View viewInputEmail;

  private View viewInputPassword;

  private View viewInputConfirmPassword;

  private View viewInputTaobao;

  private View viewInputReferral;

  private View viewReadTreaty;

  private View viewOpen;

  private View viewButtonSignup;

  /**
   * `findRequiredView` fails with the given description if an ID is absent from `source`, so every
   * listed view must exist in the layout.
   */
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method bound to this ID and is passed to Utils with
    // the lookup.
    view = Utils.findRequiredView(source, R.id.input_username, "field 'inputUsername' and method 'onInputUserNameFocusChange'");
    // `castView` checks that the found view matches the field's declared type, naming the field on
    // mismatch.
    target.inputUsername = Utils.castView(view, R.id.input_username, "field 'inputUsername'", EditText.class);
    viewInputUsername = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputUserNameFocusChange(v, hasFocus);
      }
    });
    // Layouts and other views without listeners are found and cast in one step and are not kept
    // for `unbind`.
    target.inputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.input_layout_username, "field 'inputLayoutUsername'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onInputEmailFocusChange'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", EditText.class);
    viewInputEmail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputEmailFocusChange(v, hasFocus);
      }
    });
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onInputPasswordFocusChange'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", EditText.class);
    viewInputPassword = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputPasswordFocusChange(v, hasFocus);
      }
    });
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_confirm_password, "field 'inputConfirmPassword' and method 'onInputConfirmPasswordFocusChange'");
    target.inputConfirmPassword = Utils.castView(view, R.id.input_confirm_password, "field 'inputConfirmPassword'", EditText.class);
    viewInputConfirmPassword = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputConfirmPasswordFocusChange(v, hasFocus);
      }
    });
    target.inputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_confirm_password, "field 'inputLayoutConfirmPassword'", TextInputLayout.class);
    target.inputLayoutTaobao = Utils.findRequiredViewAsType(source, R.id.input_layout_taobao, "field 'inputLayoutTaobao'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_taobao, "field 'inputTaobao' and method 'onInputTaobaoFocusChange'");
    target.inputTaobao = Utils.castView(view, R.id.input_taobao, "field 'inputTaobao'", EditText.class);
    viewInputTaobao = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputTaobaoFocusChange(v, hasFocus);
      }
    });
    target.inputLayoutReferral = Utils.findRequiredViewAsType(source, R.id.input_layout_referral, "field 'inputLayoutReferral'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_referral, "field 'inputReferral' and method 'onInputReferralFocusChange'");
    target.inputReferral = Utils.castView(view, R.id.input_referral, "field 'inputReferral'", EditText.class);
    viewInputReferral = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onInputReferralFocusChange(v, hasFocus);
      }
    });
    target.txt_rule_treaty = Utils.findRequiredViewAsType(source, R.id.txt_rule_treaty, "field 'txt_rule_treaty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_read_treaty, "field 'cb_read_treaty' and method 'onCheckedChanged'");
    target.cb_read_treaty = Utils.castView(view, R.id.cb_read_treaty, "field 'cb_read_treaty'", CheckBox.class);
    viewReadTreaty = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_open, "field 'cb_open' and method 'showTaobaoDetail'");
    target.cb_open = Utils.castView(view, R.id.cb_open, "field 'cb_open'", CheckBox.class);
    viewOpen = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.showTaobaoDetail(button, isChecked);
      }
    });
    // The sign-up button has no field on the activity; only its click method is bound.
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'signUp'");
    viewButtonSignup = view;
    // The debouncing listener filters rapid repeat clicks before calling `signUp`, so one tap does
    // not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Throws if called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so any later `unbind` call hits the check above.
    this.target = null;

    target.inputUsername = null;
    target.inputLayoutUsername = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.inputPassword = null;
    target.inputLayoutPassword = null;
    target.inputConfirmPassword = null;
    target.inputLayoutConfirmPassword = null;
    target.inputLayoutTaobao = null;
    target.inputTaobao = null;
    target.inputLayoutReferral = null;
    target.inputReferral = null;
    target.txt_rule_treaty = null;
    target.cb_read_treaty = null;
    target.line_layout = null;
    target.cb_open = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewInputUsername.setOnFocusChangeListener(null);
    viewInputUsername = null;
    viewInputEmail.setOnFocusChangeListener(null);
    viewInputEmail = null;
    viewInputPassword.setOnFocusChangeListener(null);
    viewInputPassword = null;
    viewInputConfirmPassword.setOnFocusChangeListener(null);
    viewInputConfirmPassword = null;
    viewInputTaobao.setOnFocusChangeListener(null);
    viewInputTaobao = null;
    viewInputReferral.setOnFocusChangeListener(null);
    viewInputReferral = null;
    ((CompoundButton) viewReadTreaty).setOnCheckedChangeListener(null);
    viewReadTreaty = null;
    ((CompoundButton) viewOpen).setOnCheckedChangeListener(null);
    viewOpen = null;
    viewButtonSignup.setOnClickListener(null);
    viewButtonSignup = null;
  }
}
