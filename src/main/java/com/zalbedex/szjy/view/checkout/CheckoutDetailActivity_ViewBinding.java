/*
 * Connects the checkout detail layout to its activity. The constructor finds each required view,
 * assigns it to the activity's field, and sends clicks on the method, region, country-code and
 * select-address views to the activity's handlers. A missing id makes construction throw
 * IllegalStateException. unbind() nulls the activity's fields, then detaches the four click
 * listeners through references kept here, and throws if called twice.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.CustomTextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks the bindings as already cleared.
   */
  private CheckoutDetailActivity target;

  /**
   * These four references let unbind() remove the click listeners after the activity's fields are
   * already null.
   */
  private View inputMethodView;

  private View inputRegionView;

  private View countryCodeView;

  private View selectAddressButton;

  public CheckoutDetailActivity_ViewBinding(CheckoutDetailActivity target, View source) {
    this.target = target;

    View view;
    // The method field is opened by a click, not by typing. The debouncing listener ignores a
    // second click that arrives while the first is still being handled.
    view = Utils.findRequiredView(source, R.id.input_method, "field 'inputMethod' and method 'OnInputMethodOnClick'");
    target.inputMethod = Utils.castView(view, R.id.input_method, "field 'inputMethod'", EditText.class);
    inputMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnInputMethodOnClick(clicked);
      }
    });

    target.inputLayoutMethod = Utils.findRequiredViewAsType(source, R.id.input_layout_method, "field 'inputLayoutMethod'", CustomTextInputLayout.class);
    // The recipient, contact and address inputs get fields only, with no listener, so unbind()
    // only nulls them.
    target.inputRecipient = Utils.findRequiredViewAsType(source, R.id.input_recipient, "field 'inputRecipient'", EditText.class);
    target.inputContact = Utils.findRequiredViewAsType(source, R.id.input_contact, "field 'inputContact'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);

    view = Utils.findRequiredView(source, R.id.input_region, "field 'inputRegion' and method 'OnInputRegionClick'");
    target.inputRegion = Utils.castView(view, R.id.input_region, "field 'inputRegion'", EditText.class);
    inputRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnInputRegionClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.countryCodeTextView, "field 'countryCodeTextView' and method 'OnCountrtyCodeTextViewClick'");
    target.countryCodeTextView = Utils.castView(view, R.id.countryCodeTextView, "field 'countryCodeTextView'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnCountrtyCodeTextViewClick(clicked);
      }
    });

    // Unlike the other handlers, selectAddress() takes no argument, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.button_select_address, "field 'btnSelectAdd' and method 'selectAddress'");
    target.btnSelectAdd = Utils.castView(view, R.id.button_select_address, "field 'btnSelectAdd'", Button.class);
    selectAddressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAddress();
      }
    });
  }

  /**
   * Nulls target before touching anything else, so a repeated call throws instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    CheckoutDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMethod = null;
    target.inputLayoutMethod = null;
    target.inputRecipient = null;
    target.inputContact = null;
    target.inputAddress = null;
    target.inputRegion = null;
    target.countryCodeTextView = null;
    target.btnSelectAdd = null;

    // Listeners are removed through the private references because the activity fields are null by
    // now. Removing them drops the anonymous classes that capture target, so the views no longer
    // keep the activity reachable.
    inputMethodView.setOnClickListener(null);
    inputMethodView = null;
    inputRegionView.setOnClickListener(null);
    inputRegionView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    selectAddressButton.setOnClickListener(null);
    selectAddressButton = null;
  }
}
