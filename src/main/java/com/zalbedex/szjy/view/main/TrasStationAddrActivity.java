/*
 * Shows the warehouse address with the signed-in user's id, and copies parts of it to the
 * clipboard. Only the id and the receiver line are filled here; the other lines are read from
 * their text views. Each copy button builds its text from those views as they read at that moment.
 * It then hands the text to the shared copy helper, which sets the clipboard and shows a tip.
 */
package com.zalbedex.szjy.view.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;

/**
 * The transit warehouse address that parcels are sent to, with the user's id as the mark, and
 * buttons that copy each part (or all of it) to the clipboard.
 */
public class TrasStationAddrActivity extends BaseActivity {

    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.text_province)
    TextView textProvince;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_district)
    TextView textDistrict;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_receipent)
    TextView textReceipent;
    @BindView(R.id.text_contact)
    TextView textContact;
    @BindView(R.id.text_zipcode)
    TextView textZipCode;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.text_reminder)
    TextView textReminder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tras_station_addr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tras_title);
        User user = SzjyApplication.getInstance().getUser();
        // Without a signed-in user the id is an empty string, so the receiver line is formatted
        // with an empty id.
        String id = user != null ? String.valueOf(user.getUid()) : "";
        textId.setText(id);
        // The receiver name carries the user's id so the warehouse knows whose parcel it is.
        textReceipent.setText(String.format(getString(R.string.tras_receipent), id));
    }

    private void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "address" is only the clip's label, not part of
        // the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("address", text));
        TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_finish, getString(R.string.tras_copied));
    }

    @OnClick(R.id.button_copy_address)
    public void copyAddress() {
        // The parts are joined with no separator, so province, city, district and street run
        // together as one string.
        copy(String.format("%s%s%s%s", textProvince.getText(), textCity.getText(), textDistrict.getText(), textAddress.getText()));
    }

    @OnClick(R.id.button_copy_contact)
    public void copyContact() {
        copy(textContact.getText());
    }

    @OnClick(R.id.button_copy_receipent)
    public void copyReceipent() {
        copy(textReceipent.getText());
    }

    @OnClick(R.id.button_copy_zipcode)
    public void copyZipCode() {
        copy(textZipCode.getText());
    }

    @OnClick(R.id.button_copy_wechat)
    public void copyWechat() {
        copy(textWechat.getText());
    }

    @OnClick(R.id.button_copy)
    public void copyInfo() {
        // Builds four lines: the receiver, the joined address, the contact and then the zip code.
        // The WeChat line is not part of it.
        copy(String.format("%s\n%s%s%s%s\n%s\n%s", textReceipent.getText(), textProvince.getText(), textCity.getText(),
                textDistrict.getText(), textAddress.getText(), textContact.getText(), textZipCode.getText()));
    }
}
