/*
 * Binds the address screen's views to its activity. The constructor looks up ten text views and
 * six copy buttons in the given root view, stores the text views in the activity's fields and
 * wires each button to one copy method on the activity. unbind reverses this: it clears the
 * activity's fields, detaches each listener and drops the stored target. Only one unbind is
 * allowed after construction, and a second call throws.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrasStationAddrActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks. unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private TrasStationAddrActivity target;

  /**
   * Each button view is kept only so unbind can remove its click listener, because the activity
   * has no field for it.
   */
  private View buttonCopyAddress;

  private View buttonCopyContact;

  private View buttonCopyReceipent;

  private View buttonCopyZipCode;

  private View buttonCopyWechat;

  private View buttonCopyInfo;

  public TrasStationAddrActivity_ViewBinding(TrasStationAddrActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not a TextView. A layout change therefore fails here instead of
    // showing up later as a null field.
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textProvince = Utils.findRequiredViewAsType(source, R.id.text_province, "field 'textProvince'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.textDistrict = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'textDistrict'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textReceipent = Utils.findRequiredViewAsType(source, R.id.text_receipent, "field 'textReceipent'", TextView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.text_contact, "field 'textContact'", TextView.class);
    target.textZipCode = Utils.findRequiredViewAsType(source, R.id.text_zipcode, "field 'textZipCode'", TextView.class);
    target.textWechat = Utils.findRequiredViewAsType(source, R.id.text_wechat, "field 'textWechat'", TextView.class);
    target.textReminder = Utils.findRequiredViewAsType(source, R.id.text_reminder, "field 'textReminder'", TextView.class);
    // Buttons are looked up as plain views, and the description text names the method in the error
    // if the id is missing. The same local is reused for each button in turn.
    View view = Utils.findRequiredView(source, R.id.button_copy_address, "method 'copyAddress'");
    buttonCopyAddress = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls copyAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_copy_contact, "method 'copyContact'");
    buttonCopyContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_copy_receipent, "method 'copyReceipent'");
    buttonCopyReceipent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyReceipent();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_copy_zipcode, "method 'copyZipCode'");
    buttonCopyZipCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyZipCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_copy_wechat, "method 'copyWechat'");
    buttonCopyWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyWechat();
      }
    });
    // The id button_copy maps to copyInfo, not to a copy of a single field.
    view = Utils.findRequiredView(source, R.id.button_copy, "method 'copyInfo'");
    buttonCopyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyInfo();
      }
    });
  }

  @Override
  public void unbind() {
    TrasStationAddrActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textId = null;
    target.textProvince = null;
    target.textCity = null;
    target.textDistrict = null;
    target.textAddress = null;
    target.textReceipent = null;
    target.textContact = null;
    target.textZipCode = null;
    target.textWechat = null;
    target.textReminder = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // anonymous listeners, which capture target.
    buttonCopyAddress.setOnClickListener(null);
    buttonCopyAddress = null;
    buttonCopyContact.setOnClickListener(null);
    buttonCopyContact = null;
    buttonCopyReceipent.setOnClickListener(null);
    buttonCopyReceipent = null;
    buttonCopyZipCode.setOnClickListener(null);
    buttonCopyZipCode = null;
    buttonCopyWechat.setOnClickListener(null);
    buttonCopyWechat = null;
    buttonCopyInfo.setOnClickListener(null);
    buttonCopyInfo = null;
  }
}
