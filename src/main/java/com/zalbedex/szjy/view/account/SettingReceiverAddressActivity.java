/*
 * Edits or creates a delivery address: onCreate reads the launch Intent, fills the form in edit
 * mode, then starts two asynchronous loads for the region tree and the country-code list, and each
 * picker does nothing until its load flag is set. Region choices arrive either from
 * RegionPickerDialog or from an AddressCallBack event and are kept as three ids, while the country
 * code is kept separately in countryCode. save validates space-stripped copies of the fields, and
 * submitAddress then sends the raw field text through UserModel; deletion goes through a confirm
 * dialog, and both finish with result code 1 on success.
 */
package com.zalbedex.szjy.view.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.AddressModel;
import com.zalbedex.szjy.data.model.CountryCodeModel;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.AddressService;
import com.zalbedex.szjy.eventbus.AddressCallBack;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.szviewkit.RegionPickerDialog;
import com.zalbedex.szjy.unit.Address;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bigkoo.pickerview.view.OptionsPickerView;
import app.ui.base.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import api.ApiCallbacks;
import app.net.ApiClient;
import app.ui.dialog.TipDialogHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import app.util.DialogHelper;
import app.util.GsonUtils;

public class SettingReceiverAddressActivity extends BaseActivity {

    @BindView(R.id.input_recipient)
    EditText inputRecipient;
    @BindView(R.id.input_layout_recipient)
    TextInputLayout inputLayoutRecipient;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.input_layout_mobile)
    TextInputLayout inputLayoutMobile;
    @BindView(R.id.input_region)
    EditText inputRegion;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.checkbox_address_default)
    CheckBox checkboxAddressDefault;
    @BindView(R.id.button_delete)
    Button buttonDelete;
    @BindView(R.id.countryCodeTextView)
    TextView countryCodeTextView;
    private UserModel userModel;
    private Address editingAddress;
    private boolean editMode; // 编辑模式
    /**
     * Ids of the chosen region, area and location; seeded from the edited address, replaced by
     * either picker path, and sent as they are by submitAddress.
     */
    private int regionId;
    private int areaId;
    /**
     * Intent extra "position", -1 when absent; it decides the default checkbox in initViews and is
     * passed to both deleteAddress and updateAddress.
     */
    private int position;
    private int locationId;
    /**
     * Space-stripped copies refreshed by readInputFields; only save checks them, and submission
     * reads the EditTexts again.
     */
    private String recipientText;//收货人姓名
    private String mobileText;//收货人电话号码
    private String regionText;//收货地区
    private String addressText;//收货地详细地址
    private AddressService addressService;
    private List<AddressModel> regionList;//地区列表
    /**
     * Bare code without the plus sign, sent with the mobile number; it is kept apart from
     * countryCodeTextView's label, which is what save checks.
     */
    private String countryCode;//国家代码
    /**
     * Set only when the matching load returns non-null data; until then the picker click handlers
     * do nothing.
     */
    private boolean regionsLoaded;
    private boolean countryCodesLoaded;
    private List<CountryCodeModel> countryCodes;//国家代码集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFromIntent must run before initViews, which reads the editMode, editingAddress and
        // position values it sets.
        initFromIntent();
        initViews();
        // Both loads are asynchronous; the country-code callback calls matchCountryCode in edit
        // mode, because initViews leaves countryCodeTextView unset.
        loadRegionData();
        loadCountryCodeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settingreceiveraddress;
    }

    //加载地址
    private void loadRegionData() {
        addressService.getAddressRegionData(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                DialogHelper.showErrorDialog(SettingReceiverAddressActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel result) {
                // Null data leaves regionsLoaded false, so OnInputRegionClick keeps ignoring taps;
                // the cast is unchecked and relies on the service delivering a list of
                // AddressModel.
                if (result.getData() != null) {
                    regionsLoaded = true;
                    regionList = (List<AddressModel>) result.getData();
                }
            }
        });
    }

    //加载国家代码
    private void loadCountryCodeData() {
        addressService.getCountryCodeData(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                TipDialogHelper.getInstance().showTip(message);
            }

            @Override
            public void onSuccess(ResultModel result) {
                if (result.getData() == null) return;
                countryCodesLoaded = true;
                countryCodes = (List<CountryCodeModel>) result.getData();
                // Runs only once the list exists, since matchCountryCode walks countryCodes.
                if (editMode) matchCountryCode();
            }
        });
    }

    //选择地区
    @OnClick
    public void OnInputRegionClick(View view) {
        hideKeyboard();
        if (regionsLoaded) {
            // The picker gets the loaded list as JSON plus the current ids; the selected ids and
            // display name come back through onRegionPicked.
            String json = GsonUtils.toJson(regionList);
            RegionPickerDialog mRegionPickerDialog = new RegionPickerDialog(this, regionId, areaId, locationId, json);
            mRegionPickerDialog.setOnRegionSelectedListener((region, area, location, regionName) -> onRegionPicked(region, area, location, regionName));
            mRegionPickerDialog.show();
        }
    }

    //初始化参数
    private void initFromIntent() {
        addressService = new AddressService(this);
        userModel = new UserModel(this);
        position = getIntent().getIntExtra("position", -1);
        editMode = getIntent().getBooleanExtra("isEdit", false); // 是否为编辑模式
        if (editMode) {
            editingAddress = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
            // A null parse yields an empty Address, so the getters below are called on an object
            // rather than on null.
            if (editingAddress == null) editingAddress = new Address(); // 防御性编程
            regionId = editingAddress.getRegion();
            areaId = editingAddress.getArea();
            locationId = editingAddress.getLocation();
            // Strips one leading plus, then splits on plus or star, e.g. "+852*12345678" gives
            // ["852","12345678"] and countryCode "852"; a string with no separator becomes the
            // code as a whole.
            String[] codeArr = editingAddress.getMobile_s().replaceFirst("^\\+", "").split("\\+|\\*");
            countryCode = codeArr.length > 0 ? codeArr[0] : "";
        }
    }

    //初始化ui界面
    private void initViews() {
        setTitle(editMode ? "更新地址" : "新增地址");
        // Captures the text fields before any edit-mode values are written; save reads them again
        // anyway.
        readInputFields();
        buttonDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            inputRecipient.setText(editingAddress.getRecipient());
            String[] mobileArr = editingAddress.getMobile_s().replaceFirst("^\\+", "").split("\\+|\\*");
            // Falls back to getMobile when getMobile_s has nothing after the code.
            String mobile = mobileArr.length > 1 ? mobileArr[1] : editingAddress.getMobile();
            inputMobile.setText(mobile);
            String regionName = TextUtils.isEmpty(editingAddress.getRegion_name()) ? "" : editingAddress.getRegion_name();
            String areaName = TextUtils.isEmpty(editingAddress.getArea_name()) ? "" : editingAddress.getArea_name();
            String locationName = TextUtils.isEmpty(editingAddress.getLocation_name()) ? "" : editingAddress.getLocation_name();
            // Names are joined by single spaces; if all three are empty the text is two spaces,
            // which save strips to "" and rejects as no region.
            inputRegion.setText(String.format("%s %s %s", regionName, areaName, locationName));
            inputAddress.setText(editingAddress.getAddress());
        }
        // -1 hides the default checkbox; 0 forces it checked and locks it; any other position
        // leaves it under the user's control.
        if (position != -1) {
            if (position == 0) {
                checkboxAddressDefault.setChecked(true);
                checkboxAddressDefault.setEnabled(false);
            }
        } else {
            checkboxAddressDefault.setVisibility(View.GONE);
        }
    }

    //选择国家/地区
    @OnClick
    public void OnCountrtyCodeTextViewClick(View view) {
        hideKeyboard();
        if (countryCodesLoaded) showCountryCodePicker();
    }

    //删除地址
    @OnClick
    public void OnClick(Button button) {
        // Deletion starts only when the user confirms; confirmDelete ignores the dialog and button
        // arguments.
        DialogHelper.showConfirmDialog(this, getString(R.string.sz_del_address), (dialog, which) -> confirmDelete(dialog, which));
    }

    //选择国家/地区(不一样的Button)
    @OnClick
    public void buttonCodeClick(View view) {
        hideKeyboard();
        if (countryCodesLoaded) showCountryCodePicker();
    }

    //保存地址
    @OnClick
    public void save() {
        // Checks run in a fixed order and stop at the first failure, setting an error on that
        // field after clearing errors on the fields already passed.
        readInputFields();
        if (TextUtils.isEmpty(recipientText)) {
            inputRecipient.requestFocus();
            inputRecipient.setError(getString(R.string.sz_input_recipient));
            return;
        } else inputRecipient.setError(null);
        // The check is on the shown country label, not on countryCode.
        if (TextUtils.isEmpty(countryCodeTextView.getText())) {
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請選擇國家/地區");
            countryCodeTextView.setError("");
            return;
        } else countryCodeTextView.setError(null);
        if (TextUtils.isEmpty(mobileText)) {
            inputMobile.requestFocus();
            inputMobile.setError(getString(R.string.sz_input_mobile));
            return;
        } else if (countryCodeTextView.getText().toString().contains("+852") && !(mobileText.length() == 8)) {
            inputMobile.requestFocus();
            inputMobile.setError(getString(R.string.sz_input_right_mobile));
            inputMobile.setSelection(mobileText.length());
            return;
        } else inputMobile.setError(null);
        // regionText has spaces removed, so a region field holding only spaces counts as empty.
        if (regionText.length() <= 0) {
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請選擇所在地區");
            inputRegion.setError("");
            return;
        } else inputRegion.setError(null);
        if (TextUtils.isEmpty(addressText)) {
            inputAddress.requestFocus();
            inputAddress.setError(getString(R.string.sz_input_address));
            return;
        } else inputAddress.setError(null);
        // Sends the raw field text, not the space-stripped copies checked above.
        submitAddress();
    }

    //接收地区选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(AddressCallBack event) {
        // Second route for region selection besides the dialog listener; it is delivered on the
        // main thread, and slashes in the description become spaces.
        if (event != null) {
            regionId = event.getSelectedRegion();
            areaId = event.getSelectedArea();
            locationId = event.getSelectedLocation();
            inputRegion.setText(event.getAddressDes().replaceAll("/", " "));
            if (inputRegion.getError() != null) inputRegion.setError(null);
        }
    }

    //对话框删除地址
    private void deleteAddress() {
        showLoading(false, getString(R.string.address_deleting), true);
        // Passes position to identify the address; on error the screen stays open and shows the
        // message.
        userModel.deleteAddress(position, new ApiCallbacks.SignUpCallback() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(SettingReceiverAddressActivity.this, message);
            }

            @Override
            public void onSuccess(int code) {
                dismissLoading();
                TipDialogHelper.getInstance().showTip(SettingReceiverAddressActivity.this, R.mipmap.ic_dialog_tip_finish, "删除地址成功");
                Intent data = new Intent();
                // Result code 1 with an empty Intent is the same success result that submitAddress
                // returns.
                setResult(1, data);
                finish();
            }
        });
    }

    //删除地址确定
    private void confirmDelete(DialogInterface dialog, int which) {
        deleteAddress();
    }

    //获取选择值
    private void onRegionPicked(int region, int area, int location, String regionName) {
        regionId = region;
        areaId = area;
        locationId = location;
        inputRegion.setText(regionName);
        if (inputRegion.getError() != null) inputRegion.setError(null);
    }

    private void onCountryCodePicked(int options1, int options2, int options3, View v) {
        String pickerViewCodeText = "";
        // Only options1 is used because the picker holds one flat list; with an empty list both
        // the label and countryCode become "".
        String pickerViewText = countryCodes.size() > 0 ? countryCodes.get(options1).getPickerViewText() : "";
        countryCodeTextView.setText(pickerViewText);
        if (countryCodeTextView.getError() != null) countryCodeTextView.setError(null);
        // countryCode stores getCode while the label shows getPickerViewText, so the two values
        // are set from different getters.
        countryCode = countryCodes.size() > 0 ? countryCodes.get(options1).getCode() : pickerViewCodeText;
    }

    private void readInputFields() {
        // Only ASCII spaces are removed; tabs and other whitespace remain.
        recipientText = inputRecipient.getText().toString().replaceAll(" ", "");
        mobileText = inputMobile.getText().toString().replaceAll(" ", "");
        regionText = inputRegion.getText().toString().replaceAll(" ", "");
        addressText = inputAddress.getText().toString().replaceAll(" ", "");
    }

    // 根据已保存的号码前缀匹配国家代码
    private void matchCountryCode() {
        // Splits on star only, so "+852*12345678" gives ["+852","12345678"], and the plus is
        // dropped before comparing against each code.
        String[] mobileCodeArr = editingAddress.getMobile_s().split("\\*");
        for (int i = 0; i < countryCodes.size(); i++) {
            CountryCodeModel countryCodeModel = countryCodes.get(i);
            // Without exactly two parts, the code and label are cleared and the plain mobile is
            // shown; this repeats on every pass of the loop.
            if (mobileCodeArr.length != 2) {
                countryCode = "";
                countryCodeTextView.setText("");
                inputMobile.setText(editingAddress.getMobile());
            } else {
                String mobile = mobileCodeArr[0];
                // The first match sets countryCode and a label of country + "+" + code, then
                // returns; if none matches, the loop ends with both empty, overriding the code
                // initFromIntent set, and an empty list leaves everything unchanged.
                if (countryCodeModel.getCode().equals(mobile.replaceFirst("\\+", ""))) {
                    countryCode = countryCodeModel.getCode();
                    countryCodeTextView.setText(countryCodeModel.getCountry() + "+" + countryCodeModel.getCode());
                    inputMobile.setText(mobileCodeArr[1]);
                    return;
                } else {
                    countryCode = "";
                    countryCodeTextView.setText("");
                    inputMobile.setText(mobileCodeArr[1]);
                }
            }
        }
    }

    //国家/地区列表
    private void showCountryCodePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, x) -> onCountryCodePicked(options1, option2, options3, x))
                .setTitleText("國家/地區選擇").setSubmitText(getString(R.string.dialog_confirm))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent)).setCancelText(getString(R.string.dialog_cancel))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setTextColorOut(ContextCompat.getColor(this, R.color.gray)).setTextColorCenter(Color.BLACK).setLineSpacingMultiplier(2.0F)
                .build();
        // Single-level data, so the callback's second and third indices go unused.
        pvOptions.setPicker(countryCodes);
        pvOptions.show();
    }

    //添加或更新地址
    private void submitAddress() {
        showLoading(true, "", true);
        // The checkbox state is sent even when initViews has hidden the checkbox.
        userModel.updateAddress(position, inputRecipient.getText().toString(), countryCode, inputMobile
                        .getText().toString(), regionId, areaId, locationId, inputAddress.getText().toString(),
                checkboxAddressDefault.isChecked(),
                new ApiCallbacks.SignUpCallback() {
                    @Override
                    public void onError(int code, String message) {
                        dismissLoading();
                        DialogHelper.showErrorDialog(SettingReceiverAddressActivity.this, message);
                    }

                    @Override
                    public void onSuccess(int code) {
                        dismissLoading();
                        // The message depends on editMode; both paths return result code 1 and
                        // close the screen.
                        TipDialogHelper.getInstance().showTip(SettingReceiverAddressActivity.this, R.mipmap.ic_dialog_tip_finish, editMode ? "更新地址成功" : "新增地址成功");
                        Intent data = new Intent();
                        setResult(1, data);
                        finish();
                    }
                });
    }
}
