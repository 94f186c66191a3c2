package com.zalbedex.szjy.view.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.CustomTextInputLayout;
import com.zalbedex.szjy.data.model.AddressModel;
import com.zalbedex.szjy.data.model.CountryCodeModel;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.AddressService;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.szviewkit.pickerview.CustomerNumberPicker;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.unit.Area;
import com.zalbedex.szjy.unit.CityBean;
import com.zalbedex.szjy.unit.Method;
import com.zalbedex.szjy.unit.MethodObject;
import com.zalbedex.szjy.unit.Response;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.view.OptionsPickerView;
import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.net.ApiClient;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The checkout info controller for the application</p>
 */
public class CheckoutDetailActivity extends BaseActivity {

    // Declare the methods model to manage the methods data
    private GoodsModel goodsModel;
    private MethodObject methodObject;

    // Declare the group list related data
    private int selectedType; // The currently selected type
    /**
     * Index into the method list chosen by selectedType (0 Hong Kong, 1 self-take, 2
     * international). It must stay within that list's size.
     */
    private int methodIndex; // The currently selected method
    /**
     * These lists are parallel to addressList by index; see buildAddressLists.
     */
    private ArrayList<ArrayList<String>> addressAreaNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> addressLocationNames = new ArrayList<>();
    private List<AddressModel> addressList;

    // Declare the address service and the selected items
    private AddressService addressService;
    private ArrayList<String> selectedItems;

    // Declare the user info related data
    private UserModel userModel;
    private List<Address> addresses;
    private List<Area> areas;

    // The layout components
    @BindView(R.id.input_method)  EditText inputMethod;
    @BindView(R.id.input_layout_method) CustomTextInputLayout inputLayoutMethod;
    @BindView(R.id.country_code_text_view) TextView countryCodeTextView;
    @BindView(R.id.input_recipient) EditText inputRecipient;
    @BindView(R.id.input_contact) EditText inputContact;
    @BindView(R.id.input_region) EditText inputRegion;
    @BindView(R.id.input_address) EditText inputAddress;
    @BindView(R.id.btn_select_add) Button btnSelectAdd;

    /**
     * Index into addresses; -1 means the new-address entry.
     */
    private int addressIndex;

    // The model for the selected address
    private Address selectedAddress;
    /**
     * contactInvalid and addressIncomplete decide whether submitCheckout saves the profile first,
     * and onRestart reloads when either is set.
     */
    private boolean countryCodeLoaded,
                    addressLoaded,
                    contactInvalid,
                    addressIncomplete;

    // The selected delivery method id
    private int selectedMethodId = 0;

    // Declare the region and sub-areas related data
    private Object regionId, areaId, locationId;
    private MemberModel memberModel;
    /**
     * Stays null until the city list is fetched for method 54; null marks it as not loaded.
     */
    private List<CityBean.DataBean> cityList;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<ArrayList<ArrayList<String>>> cityAreaNames;

    // User's country calling code
    private String countryCode;
    /**
     * Empty until loadCountryCodeData succeeds.
     */
    private List<CountryCodeModel> countryCodes = new ArrayList<>();

    @OnClick
    public void OnCountrtyCodeTextViewClick(View view) {

        // The keyboard is hidden first. The picker opens only after the codes have loaded.
        this.hideKeyboardFromWindow(view.getWindowToken());

        // If the country code data is loaded
        if (countryCodeLoaded) {

            // Show the picker for the country codes
            showCountryCodePicker();
        }
    }

    @OnClick
    public void OnInputMethodOnClick(View view)
    {
        // Inflate the dialog picker layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delivery_method, null);

        // Find the pickers
        NumberPicker typePicker = dialogView.findViewById(R.id.picker_type);
        CustomerNumberPicker methodPicker = dialogView.findViewById(R.id.picker_method);

        // Block the edit text from input
        typePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        methodPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Set the picker type and its default value
        methodPicker.setWrapSelectorWheel(false);
        setPickerDividerColor(methodPicker);
        typePicker.setMinValue(0);
        typePicker.setMaxValue(2);
        setPickerDividerColor(typePicker);
        typePicker.setDisplayedValues(new String[]{getString(R.string.checkout_hk), getString(R.string.checkout_selftake), getString(R.string.checkout_inter)});
        // Changing the type rebuilds the method picker for the new list, and the rebuild resets
        // the method selection to the first entry.
        typePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMethodPickerChanged(methodPicker, picker, oldVal, newVal));
        // setValue from code does not fire the change listener, so the method picker is filled for
        // the current type here, before its value is set. methodIndex must fit that type's list.
        setupMethodPicker(methodPicker, this.selectedType);
        typePicker.setValue(this.selectedType);
        methodPicker.setValue(this.methodIndex);

        // Create the alert dialog layout and associate the picker view with it
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.checkout_method_title);
        alertDialogBuilder.setView(dialogView);

        // Set the dialog's (positive and negative button) click listeners
        alertDialogBuilder.setPositiveButton(R.string.dialog_okay, (dialogInterface, i)
                -> onMethodPicked(typePicker, methodPicker, dialogInterface, i));
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, (dialogInterface, i)
                -> dismissMethodDialog(dialogInterface, i));

        // The dialog is not cancelable and closes only through its buttons, so a choice is either
        // applied by onMethodPicked or dropped.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
        view.clearFocus();
    }

    @OnClick
    public void OnInputRegionClick(View view) {

        hideKeyboardFromWindow(view.getWindowToken());

        if (addressLoaded) {

            loadAndShowRegionPicker();
        }
    }

    /**
     * <p>Build the list data for the address region picker</p>
     */
    private void buildCityLists() {

        // The nesting mirrors the picker's three columns. cityNames[i][j] is city j of entry i,
        // and cityAreaNames[i][j] holds that city's area names.
        cityNames = new ArrayList<>();
        cityAreaNames = new ArrayList<>();

        // Collect the city names and their area names of each province
        for (int i = 0; i < cityList.size(); i++) {

            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();

            for (int j = 0; j < cityList.get(i).getCityList().size(); j++) {

                city.add(cityList.get(i).getCityList().get(j).getName());
                // Each area list is copied, so the picker lists do not share the model's lists.
                areaList.add(new ArrayList<>(cityList.get(i).getCityList().get(j).getAreaList()));
            }

            cityNames.add(city);
            cityAreaNames.add(areaList);
        }

        // Show the region picker
        showRegionPicker();
    }

    /**
     * <p>Check if user's address data is loaded and prepare the address picker</p>
     */
    private void loadAddressData() {

        addressService.getAddressRegionData(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int errorCode, String errorMessage) {

                TipDialogHelper.getInstance().showTip(getApplicationContext(), errorMessage);
            }

            @Override
            public void onSuccess(ResultModel result) {

                // Null data leaves addressLoaded false, so region taps then only hide the
                // keyboard.
                if (result.getData() != null) {

                    // Build up the address picker data
                    buildAddressLists((List<AddressModel>) result.getData());
                    addressLoaded = true;
                }
            }
        });
    }

    /**
     * <p>Check if country code data is loaded and prepare the country code picker</p>
     */
    private void loadCountryCodeData() {

        this.addressService.getCountryCodeData(new ApiClient.Callback<ResultModel>() {
            // A failure leaves countryCodeLoaded false, so tapping the country code label then
            // only hides the keyboard.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(ResultModel result) {

                if (result.getData() != null) {

                    // Set the country code data
                    countryCodes = (List<CountryCodeModel>) result.getData();
                    // updateAddressFields already ran restoreCountryCode while countryCodes was
                    // still empty, so it runs again now that the codes are here. countryCodeLoaded
                    // is set afterwards, so the picker opens only once the list is filled.
                    restoreCountryCode();
                    countryCodeLoaded = true;
                }
            }
        });
    }

    /**
     * <p>Load the delivery methods data and process the data</p>
     *
     * @param isLoadWithMask Load the data with mask or not
     */
    private void loadDeliveryMethods(boolean isLoadWithMask) {

        if (isLoadWithMask) {

            showLoading(true, "", false);
        }

        this.goodsModel.getDeliveryList(new ApiCallbacks.ApiCallback<Response.MethodList>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

                if (isLoadWithMask) {

                    dismissLoading();
                }

                // Unlike region and profile errors, which use showErrorDialog, a failed method
                // list goes through showErrorAndFinish.
                DialogHelper.showErrorAndFinish(CheckoutDetailActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(int code, Response.MethodList result) {

                // Set the methods and address data
                methodObject = result.getMethodObject();
                addresses = result.getAddress();
                areas = result.getArea();

                // If all the data is loaded
                if (methodObject != null && addresses != null && areas != null) {

                    // If all the method lists are available
                    if (methodObject.getHk() != null && methodObject.getSelftake() != null && methodObject.getInter() != null) {

                        // Group the method data by areas
                        groupMethodsByArea();

                        // Update all the input fields with data
                        updateMethodFields();
                        // This must run before the country code request, because
                        // restoreCountryCode reads the selectedAddress set here.
                        updateAddressFields();

                        // Load the country calling code data
                        loadCountryCodeData();
                    }
                }

                // The mask is dismissed on every success, including when the data was incomplete.
                if (isLoadWithMask) {

                    dismissLoading();
                }
            }
        });
    }

    /**
     * <p>Group methods data by their area</p>
     */
    private void groupMethodsByArea() {

        // The self-take list is rebuilt in the order of areas, keeping each area's methods in
        // their original order. Methods with area 0 are then appended under a fixed label.
        // Example: areas with ids [3, 5] and methods m1 (area 5), m2 (area 0) and m3 (area 3) give
        // m3, m1, m2. Methods whose area is neither 0 nor a listed id are left out. The Hong Kong
        // and international lists are untouched.
        List<Method> newMethodList = new ArrayList<>();
        List<Method> otherMethodList = new ArrayList<>();

        for (int i = 0; i < areas.size(); i++) {

            // Match the methods with its area
            Area area = areas.get(i);
            List<Method> methodSubList = new ArrayList<>();

            for (int j = 0; j < methodObject.getSelftake().size(); j++) {

                Method method = methodObject.getSelftake().get(j);

                // If the area ids are equal
                if (method.getArea() == area.getId()) {

                    // The name is set on the Method objects themselves. setupMethodPicker shows it
                    // as "area: name" for self-take.
                    method.setAreaName(area.getName());
                    methodSubList.add(method);
                }
            }

            newMethodList.addAll(methodSubList);
        }

        // Query for methods in other area
        for (int i = 0; i < methodObject.getSelftake().size(); i++) {

            Method method = methodObject.getSelftake().get(i);

            if (method.getArea() == 0) {

                method.setAreaName("其他");
                otherMethodList.add(method);
            }
        }

        // Display other methods at the bottom of the list
        newMethodList.addAll(otherMethodList);

        // From here on, self-take indexes in the picker, in updateMethodFields and in the tid
        // lookups all refer to this grouped order.
        methodObject.setSelf_take(newMethodList);
    }

    private void hideKeyboardFromWindow(IBinder token)
    {
        Context context = getApplicationContext();
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no manager is returned, hiding is skipped.
        if (inputManager != null) inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initAddressService() {

        this.addressService = new AddressService(this);
    }

    /**
     * <p>Build up the address list data for the address picker</p>
     *
     * @param addressModelList The address region data
     */
    private void buildAddressLists(List<AddressModel> addressModelList) {

        this.addressList = addressModelList;

        // Collect the area names and location names of each region
        for (int i = 0; i < addressModelList.size(); i++) {

            ArrayList<String> locationName = new ArrayList<>();
            ArrayList<ArrayList<String>> locationArray = new ArrayList<>();

            for (int j = 0; j < addressModelList.get(i).getArea().size(); j++) {

                locationName.add(addressModelList.get(i).getArea().get(j).getName());
                ArrayList<String> locationSubArray = new ArrayList<>();

                for (int k = 0; k < addressModelList.get(i).getArea().get(j).getLocation().size(); k++) {

                    locationSubArray.add(addressModelList.get(i).getArea().get(j).getLocation().get(k).getName());
                }

                locationArray.add(locationSubArray);
            }

            // Index i here matches index i of addressList, and index j of each inner list matches
            // getArea().get(j). onRegionPicked reads names from these lists and ids from
            // addressList with the same indexes, so this alignment must hold.
            this.addressAreaNames.add(locationName);
            this.addressLocationNames.add(locationArray);
        }
    }

    private void onMethodPickerChanged(CustomerNumberPicker methodPicker, NumberPicker picker, int oldVal, int newVal) {

        setupMethodPicker(methodPicker, newVal);
    }

    /**
     * <p>Update the methods related information</p>
     *
     * @param dialogInterface The selected dialog
     * @param i The clicked button
     */
    private void onMethodPicked(NumberPicker typePicker, CustomerNumberPicker methodPicker, DialogInterface dialogInterface, int i) {
        // Set the selected type and method after choosing
        selectedType = typePicker.getValue();
        methodIndex = methodPicker.getValue();

        // This reads only selectedType and methodIndex, so it can run before selectedMethodId is
        // resolved below. After that, method 54 forces a new address and hides the address book.
        // Any other method turns an earlier -1 back into 0, the first saved address.
        updateMethodFields();

        // Based on the chosen delivery methods type
        switch (selectedType) {

            case 0: // Hong Kong delivery
                // Update the selected delivery method id
                selectedMethodId = methodObject.getHk().get(methodIndex).getTid();
                break;

            case 1: // Self take
                // Update the selected delivery method id
                selectedMethodId = methodObject.getSelftake().get(methodIndex).getTid();
                break;

            case 2: // International delivery
                // Update the selected delivery method id
                selectedMethodId = methodObject.getInter().get(methodIndex).getTid();
                break;

        }

        // Update points to the first address by default
        addressIndex = addressIndex == -1 ? 0 : addressIndex;

        // If need to disable the modification of the address input
        if (selectedMethodId == 54) {

            // Change the selected address to -1 (New)
            addressIndex = -1;

            // Hide the address book button for the user
            btnSelectAdd.setVisibility(View.GONE);

        } else {

            // This re-shows the address book button that method 54 hides.
            btnSelectAdd.setVisibility(View.VISIBLE);

        }

        // Update all the address inputs
        updateAddressFields();

        // Close the dialog
        dialogInterface.dismiss();
    }

    /**
     * <p>Dismiss the method dialog</p>
     *
     * @param dialogInterface The selected dialog
     * @param i The clicked button
     */
    private static void dismissMethodDialog(DialogInterface dialogInterface, int i) {

        // Dismiss the dialog on negative
        dialogInterface.dismiss();
    }

    private void onAddressPicked(NumberPicker picker, DialogInterface dialogInterface, int i) {
        // Set the selected type after choosing
        addressIndex = addresses != null && addresses.size() > 0 && picker.getValue() != addresses.size() ? picker.getValue() : -1;

        // Clear all the invalid address or contact error flag
        contactInvalid = false;

        // Update the addresses fields with new selection
        updateAddressFields();
        dialogInterface.dismiss();
    }

    private static void dismissAddressDialog(DialogInterface dialogInterface, int i) {

        // Dismiss the dialog on negative
        dialogInterface.dismiss();
    }

    /**
     * <p>Update the selected country code</p>
     *
     * @param options1 The selected index of the first column
     * @param options2 The selected index of the second column
     * @param options3 The selected index of the third column
     * @param view The target view that triggers the event
     */
    private void onCountryCodePicked(int options1, int options2, int options3, View view) {

        // Only the empty list is guarded; otherwise options1 indexes countryCodes directly.
        String countryCodeText = countryCodes.size() > 0 ? countryCodes.get(options1).getPickerViewText() : "";

        // Update the country codes pick text view
        countryCodeTextView.setText(countryCodeText);

        // Update the code number to user object
        countryCode = countryCodes.size() > 0 ? countryCodes.get(options1).getCode() : "";
    }

    private void onRegionPicked(int options1, int options2, int options3, View view) {

        String regionName;
        String areaName;
        String locationName;

        if (this.selectedMethodId == 54) {

            // When selectedMethodId is 54, the picker shows cityList, and the ids are set to the
            // same display names as the text rather than numeric ids. submitCheckout sends them as
            // strings for that method. Each column falls back to an empty string when its list is
            // empty.
            regionName = cityList.size() > 0 ? cityList.get(options1).getPickerViewText() : "";
            regionId = cityList.size() > 0 ? cityList.get(options1).getPickerViewText() : "";
            areaName = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "";
            areaId = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "";
            locationName = cityNames.size() > 0 && cityAreaNames.get(options1).size() > 0 && cityAreaNames.get(options1).get(options2).size() > 0 ? cityAreaNames.get(options1).get(options2).get(options3) : "";
            locationId = cityNames.size() > 0 && cityAreaNames.get(options1).size() > 0 && cityAreaNames.get(options1).get(options2).size() > 0 ? cityAreaNames.get(options1).get(options2).get(options3) : "";

        } else {

            regionName = addressList.size() > 0 ? this.addressList.get(options1).getPickerViewText() : "";
            // Other methods take numeric ids from addressList at the same indexes, with -1 where a
            // level has no entries.
            regionId = addressList.size() > 0 ? this.addressList.get(options1).getId() : -1;
            areaName = addressAreaNames.size() > 0 && addressAreaNames.get(options1).size() > 0 ? addressAreaNames.get(options1).get(options2) : "";
            areaId = addressAreaNames.size() > 0 && addressAreaNames.get(options1).size() > 0 ? addressList.get(options1).getArea().get(options2).getId() : -1;
            locationName = addressAreaNames.size() > 0 && addressLocationNames.get(options1).size() > 0 && addressLocationNames.get(options1).get(options2).size() > 0 ? addressLocationNames.get(options1).get(options2).get(options3) : "";
            locationId = addressAreaNames.size() > 0 && addressLocationNames.get(options1).size() > 0 && addressLocationNames.get(options1).get(options2).size() > 0 ? addressList.get(options1).getArea().get(options2).getLocation().get(options3).getId() : -1;

        }

        // Update the region input text
        String regionText = regionName + areaName + locationName;

        // The names are joined without a separator, so "A", "B" and "C" give "ABC".
        inputRegion.setText(regionText);
    }

    private void restoreCountryCode() {

        try {

            // If the account has previously saved addresses
            if (selectedAddress != null) {

                // mobile_s is split on "*". One part means no stored code; two parts mean a code
                // and a number. Example: "+852*12345678" gives ["+852", "12345678"], and the
                // leading "+" is stripped before the code is compared with "852".
                String[] addressMobileCodes = selectedAddress.getMobile_s().split("\\*");

                // Check for the mobile phone number firstly
                for (int i = 0; i < countryCodes.size(); i++) {

                    // The loop stops at the first matching code. Until then, every entry that does
                    // not match resets the label to the placeholder. If countryCodes is empty, the
                    // loop body never runs and the fields keep their text.
                    CountryCodeModel countryCode = countryCodes.get(i);

                    // If only mobile phone is available
                    if (addressMobileCodes.length == 1) {

                        this.countryCode = "";
                        countryCodeTextView.setText("國家/地區");
                        inputContact.setText(selectedAddress.getMobile());

                    } else if (addressMobileCodes.length == 2) {

                        // If the mobile phone's country code is valid
                        if (countryCode.getCode().equals(addressMobileCodes[0].replaceFirst("\\+", ""))) {

                            this.countryCode = countryCode.getCode();
                            countryCodeTextView.setText(countryCode.getCountry() + "+" + countryCode.getCode());
                            inputContact.setText(addressMobileCodes[1]);

                            break;

                        } else {

                            this.countryCode = "";
                            countryCodeTextView.setText("國家/地區");
                            inputContact.setText(addressMobileCodes[1]);
                        }

                    } else {

                        this.countryCode = "";
                        countryCodeTextView.setText("國家/地區");
                        inputContact.setText(selectedAddress.getMobile());
                    }
                }
            }
            // The label stays enabled only while it still shows the placeholder, so a restored
            // code cannot be changed by tapping it.
            countryCodeTextView.setEnabled(countryCodeTextView.getText().equals("國家/地區"));
        } catch (Exception e) {

            // Any exception, including one from a null mobile_s, is printed and skips the enable
            // update above.
            e.printStackTrace();
        }
    }

    private void showCountryCodePicker() {
        // Only the first column index is used, and it selects from countryCodes.
        OptionsPickerView build = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onCountryCodePicked(options1, options2, options3, v))
                .setTitleText("國家/地區選擇")
                .setSubmitText("確認")
                .setSubmitColor(R.color.colorPrimary)
                .setCancelText("取消").setCancelColor(R.color.colorPrimary)
                .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).build();

        build.setPicker(countryCodes);

        build.show();
    }

    private void showRegionPicker() {

        try {

            OptionsPickerView build = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onRegionPicked(options1, options2, options3, v))
                    .setTitleText("地區選擇")
                    .setSubmitText("確認")
                    .setSubmitColor(R.color.colorPrimary)
                    .setCancelText("取消").setCancelColor(R.color.colorPrimary)
                    .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20).build();

            // This uses the same test as onRegionPicked, so the data shown and the way picked
            // indexes are read stay in step.
            if (this.selectedMethodId == 54) {

                // Set the picker data
                build.setPicker(cityList, cityNames, cityAreaNames);

            } else {

                // Set the picker data
                build.setPicker(addressList, addressAreaNames, addressLocationNames);
            }

            build.show();
        } catch (Exception e) {

            // Exceptions while building or showing the picker are printed, and no picker appears.
            e.printStackTrace();
        }
    }

    private void loadAndShowRegionPicker() {

        // If the data is not yet loaded
        if (selectedMethodId == 54 && cityList == null) {

            // City data is fetched once and only for method 54; later taps reuse cityList. After
            // the fetch, buildCityLists opens the picker.
            showLoading(true, "", false);

            memberModel.getCityList(new ApiCallbacks.ApiCallback<CityBean>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {

                    dismissLoading();
                    DialogHelper.showErrorDialog(CheckoutDetailActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(int code, CityBean result) {

                    // Set the city data
                    cityList = result.getData();

                    // Dismiss the loading mask
                    dismissLoading();

                    // Build up the city data lists
                    buildCityLists();
                }
            });
        } else {

            // Show the region picker
            showRegionPicker();
        }
    }

    /**
     * <p>Validate the inputs and proceed to the checkout confirmation</p>
     */
    public void submitCheckout() {

        // The checks run in order and stop at the first failure with a tip. Nothing is sent until
        // all of them pass.
        if (TextUtils.isEmpty(inputRecipient.getText())) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請填寫收件人");
            inputRecipient.requestFocus();
            return;

        } else if (countryCodeTextView.getText().toString().equals("國家/地區")) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請選擇國家/地區");
            return;

        } else if (TextUtils.isEmpty(inputContact.getText())) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請填寫聯絡電話");
            inputContact.requestFocus();
            return;

        } else if (!inputContact.getText().toString().matches("^\\d+$")) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請填寫正確聯絡電話");
            // Only digits are accepted, so "1234 5678" fails. contactInvalid makes submit save the
            // profile even for a complete saved address. The field is re-enabled because
            // updateAddressFields may have locked it.
            contactInvalid = true;
            showSoftKeyboard(inputContact);
            inputContact.setEnabled(true);
            inputContact.setSelection(inputContact.getText().length());
            inputContact.requestFocus();
            return;

        } else if (TextUtils.equals(countryCode, "852") && inputContact.getText().length() != 8) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請填寫正確八位聯絡電話");
            // Reached only with code 852 and a length other than 8, such as a 7-digit number.
            contactInvalid = true;
            showSoftKeyboard(inputContact);
            inputContact.setEnabled(true);
            inputContact.setSelection(inputContact.getText().length());
            inputContact.requestFocus();
            return;

        } else if (TextUtils.isEmpty(inputRegion.getText().toString()) && this.selectedType != 1) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請選擇所在地區");
            // Self-take (type 1) skips the region and address checks.
            return;

        } else if (TextUtils.isEmpty(inputAddress.getText()) && this.selectedType != 1) {

            // Show error on the focused input
            TipDialogHelper.getInstance().showTip(getApplicationContext(), "請填寫地址");
            showSoftKeyboard(inputAddress);
            inputAddress.requestFocus();
            return;
        }

        Intent i = new Intent(this, CheckoutConfirmActivity.class);

        // The items from the previous screen pass through unchanged.
        i.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, selectedItems);

        // The method id is recomputed from the current type and index rather than taken from
        // selectedMethodId.
        int methodId = 0;

        // Get the method id
        switch (this.selectedType) {

            case 0: // Hong Kong delivery
                // Update the selected delivery method id
                methodId = methodObject.getHk().get(methodIndex).getTid();
                break;

            case 1: // Self take
                // Update the selected delivery method id
                methodId = methodObject.getSelftake().get(methodIndex).getTid();
                break;

            case 2: // International delivery
                // Update the selected delivery method id
                methodId = methodObject.getInter().get(methodIndex).getTid();

                break;
        }

        // Set the selected delivery method id
        i.putExtra(CheckoutActivity.EXTRA_METHOD_KEY, methodId);

        // Set the static keys for passing the values
        i.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, addressIndex);
        i.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, this.inputRecipient.getText().toString());
        i.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, inputContact.getText().toString());
        i.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, this.inputAddress.getText().toString());

        // Default the region, area and location to -1 when unset
        regionId = regionId == null ? -1 : regionId;
        // For method 54 the ids go out as strings, since the city picker stores names. For other
        // methods the held value must be an integer because it is parsed with Integer.parseInt.
        // Unset ids go out as -1.
        i.putExtra("region", methodId != 54 ? Integer.parseInt(String.valueOf(regionId)) : String.valueOf(regionId));

        areaId = areaId == null ? -1 : areaId;
        i.putExtra("area", methodId != 54 ? Integer.parseInt(String.valueOf(areaId)) : String.valueOf(areaId));

        locationId = locationId == null ? -1 : locationId;
        i.putExtra("location", methodId != 54 ? Integer.parseInt(String.valueOf(locationId)) : String.valueOf(locationId));

        i.putExtra("area_code", countryCode);
        i.putExtra("selectedType", selectedType);

        // If the address is not new
        if (addressIndex != -1) {

            // If it's self taking
            if (selectedType == 1) {

                // If any of the required fields is empty[recipient, mobile, mobile_s]
                if (TextUtils.isEmpty(selectedAddress.getRecipient()) || TextUtils.isEmpty(selectedAddress.getMobile()) || TextUtils.isEmpty(selectedAddress.getMobile_s())) {

                    // Self-take needs only the recipient and both mobile fields; region and
                    // address are not checked. addressIncomplete is recomputed only for a saved
                    // address, and with -1 it keeps its previous value.
                    addressIncomplete = true;

                } else {

                    addressIncomplete = false;
                }
            } else {

                // If any of the required fields is empty[recipient, mobile, mobile_s, region_name or address]
                if (TextUtils.isEmpty(selectedAddress.getRecipient()) || TextUtils.isEmpty(selectedAddress.getMobile())
                        || TextUtils.isEmpty(selectedAddress.getMobile_s()) || TextUtils.isEmpty(selectedAddress.getRegion_name())
                        || TextUtils.isEmpty(selectedAddress.getAddress())) {

                    // Delivery types also need the region name and the street address.
                    addressIncomplete = true;

                } else {

                    addressIncomplete = false;
                }
            }
        }

        // If the address is incomplete/not selected or mobile phone number is incomplete
        if (addressIncomplete || contactInvalid) {

            // Render the loading view
            this.showLoading(true, "", false);

            // Update all the required info to the profile
            this.userModel.updateAddress(addressIndex, this.inputRecipient.getText().toString(), countryCode, this.inputContact.getText().toString(), regionId, areaId, locationId, this.inputAddress.getText().toString(), false, new ApiCallbacks.SignUpCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {

                    // On failure the screen stays open, with the inputs and both flags unchanged.
                    dismissLoading();
                    DialogHelper.showErrorDialog(CheckoutDetailActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(int addressId) {

                    // Remove all edit text from editing
                    if (inputRecipient.isEnabled()) {

                        // The inputs are locked once the profile update succeeds. The Intent built
                        // above already holds the values from submit time.
                        inputRecipient.setEnabled(false);
                    }
                    if (countryCodeTextView.isEnabled()) {

                        countryCodeTextView.setEnabled(false);
                    }

                    if (inputContact.isEnabled()) {

                        inputContact.setEnabled(false);
                    }

                    if (inputRegion.isEnabled()) {

                        inputRegion.setEnabled(false);
                    }

                    if (inputAddress.isEnabled()) {

                        inputAddress.setEnabled(false);
                    }

                    // Dismiss the loading view
                    dismissLoading();

                    // Start the checkout confirmation activity on success
                    startActivity(i);
                }
            });
        } else {

            // Start the checkout confirmation activity
            startActivity(i);
        }
    }

    /**
     * <p>Initialize and create instances when activity is created</p>
     *
     * @param savedInstanceState The saved instance state of the view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set action bar's title to name of checkout
        setTitle(R.string.checkout_info);

        // The models and the address service are created before the load calls below use them.
        this.userModel = new UserModel(this);

        // Assign the address service
        initAddressService();

        // Set the default tab to the normal delivery fee
        this.selectedType = 0;
        // selectedType and methodIndex must be set before loadDeliveryMethods, whose success
        // handler indexes the method lists with them.
        this.methodIndex = 0;

        // Initialize the user and delivery data model to fetch data from the server
        this.memberModel = new MemberModel(this);
        this.goodsModel = new GoodsModel(this);

        // Fetch the information from the previous checkout before passing the values to this activity
        this.selectedItems = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);

        // Load the delivery methods list and process the view and address data
        loadDeliveryMethods(true);

        // Load the address region data
        loadAddressData();

    }

    /**
     * <p>Inflate the checkout menu and hide its first item</p>
     *
     * @param menu The toolbar menu for user to tap
     * @return boolean The result of the super implementation
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_checkout, menu);

        // Hide the first item of the menu
        MenuItem menuItem = menu.getItem(0);
        // The next action is handled in onOptionsItemSelected.
        menuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * <p>Add action listener to toolbar item when user clicks an item</p>
     *
     * @param item The selected menu item
     * @return boolean The result of the super implementation
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // If user clicks the next item on the menu bar
        if (item.getItemId() == R.id.menu_next) {

            // super still runs for every item, including this one.
            submitCheckout();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        // Returning to this screen after a profile save reloads methods and addresses so the saved
        // values show. This reload runs without the loading mask.
        super.onRestart();

        // If the previous address is not yet completed
        if (this.addressIncomplete || this.contactInvalid) {

            // Update all the fields if user has added more data
            loadDeliveryMethods(false);

            // Clear all the invalid address or contact error flag
            this.contactInvalid = false;
            this.addressIncomplete = false;
        }
    }

    /**
     * <p>Show the current selected address on UI</p>
     */
    public void updateAddressFields() {

        // If the user has previously set a address
        if (addressIndex != -1 && addresses != null && addresses.size() > 0) {

            // Update all input field to selected address
            selectedAddress = addresses.get(addressIndex);

            this.inputRecipient.setText(selectedAddress.getRecipient());
            this.inputContact.setText(selectedAddress.getMobile());
            this.inputAddress.setText(selectedAddress.getAddress());

            // A field with a saved value is locked; an empty one stays editable so the user can
            // fill it in.
            if (TextUtils.isEmpty(selectedAddress.getRecipient())) {

                this.inputRecipient.setEnabled(true);

            } else {

                this.inputRecipient.setEnabled(false);
                this.inputRecipient.clearFocus();
            }


            if (TextUtils.isEmpty(selectedAddress.getMobile())) {

                this.inputContact.setEnabled(true);

            } else {

                this.inputContact.setEnabled(false);
                this.inputContact.clearFocus();
            }

            if (TextUtils.isEmpty(selectedAddress.getAddress())) {

                this.inputAddress.setEnabled(true);

            } else {

                this.inputAddress.setEnabled(false);
                this.inputAddress.clearFocus();
            }

            this.inputRegion.clearFocus();

            String regionName = selectedAddress.getRegion_name() != null ? selectedAddress.getRegion_name() : "";
            String areaName = selectedAddress.getArea_name() != null ? selectedAddress.getArea_name() : "";
            String locationName = selectedAddress.getLocation_name() != null ? selectedAddress.getLocation_name() : "";

            inputRegion.setText(String.format("%s%s%s", regionName, areaName, locationName));
            // The ids come from the saved address. The region field is editable only when all
            // three names are empty.
            regionId = selectedAddress.getRegion();
            areaId = selectedAddress.getArea();
            locationId = selectedAddress.getLocation();

            // If values are available to all its child region
            inputRegion.setEnabled(inputRegion.getText().toString().isEmpty());

            // The code taken here is provisional. restoreCountryCode sets countryCode again
            // whenever countryCodes is loaded.
            String[] addressMobileCodes = (selectedAddress.getMobile_s() != null ? selectedAddress.getMobile_s() : "").split("\\+|\\*");

            // Get the country code and set it to the picker
            countryCode = addressMobileCodes.length > 0 ? addressMobileCodes[0] : "";

            // Restore the country code before user edit
            restoreCountryCode();

        } else {

            // Clear all text fields
            this.inputRecipient.setText("");
            this.inputContact.setText("");
            this.inputAddress.setText("");
            this.inputRegion.setText("");
            regionId = null;
            areaId = null;
            locationId = null;
            // The placeholder is rejected by submitCheckout until a code is picked. This branch is
            // also taken for a saved index when no addresses are loaded.
            this.countryCodeTextView.setText("國家/地區");

            // Set address index to new item
            addressIndex = -1;

            // Set all the fields to allow editing
            inputRecipient.setEnabled(true);
            inputContact.setEnabled(true);
            inputAddress.setEnabled(true);
            inputRegion.setEnabled(true);
            countryCodeTextView.setEnabled(true);
        }
    }

    /**
     * <p>Show the current selected delivery methods on UI</p>
     */
    public void updateMethodFields() {

        // methodIndex must be within the list for selectedType, or get throws
        // IndexOutOfBoundsException.
        List<Method> methods = new ArrayList<>();

        switch (selectedType) {

            case 0: // Hong Kong delivery

                methods = methodObject.getHk();
                break;

            case 1: // Self take

                methods = methodObject.getSelftake();
                break;

            case 2: // International delivery

                methods = methodObject.getInter();
                break;
        }

        // Show the current selected method details based on type
        Method method = methods.get(this.methodIndex);

        // Update all the text view and error notice
        if (this.inputMethod != null) inputMethod.setText(method.getName());
        if (this.inputLayoutMethod != null) inputLayoutMethod.setError(method.getDesc());
    }

    /**
     * <p>Click event listener for the address book button</p>
     */
    @OnClick
    public void selectAddress() {

        // Inflate a custom layout to display the dialog with address list
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_address, null);

        // Find the address picker view
        NumberPicker addressPicker = dialogView.findViewById(R.id.picker_address);

        // Without addresses the maximum stays at its default of 0, so the only slot is the
        // new-address label.
        addressPicker.setMinValue(0);
        setPickerDividerColor(addressPicker);

        // If addresses data is available
        if (addresses != null && addresses.size() > 0) {

            // The range has one slot more than the address count, so the last slot can hold the
            // new-address label. Example: 3 addresses give range 0..3 and 4 labels.
            addressPicker.setMaxValue(addresses.size());
            String[] displayValues = new String[addresses.size() + 1];

            // For each address in the list
            for (int i = 0; i < addresses.size(); i++) {

                // Format the address info into string
                Address address = addresses.get(i);
                displayValues[i] = String.format("%s, %s, %s", address.getRecipient(), address.getMobile(), address.getAddress());
            }

            // The new-address label always takes the slot after the last address, matching the
            // mapping in onAddressPicked.
            displayValues[addresses.size()] = getString(R.string.checkout_new_address);

            // Assign the display values for number picker
            addressPicker.setDisplayedValues(displayValues);

            // Set the default value to the future new address button
            addressPicker.setValue(addressIndex == -1 ? addresses.size() : addressIndex);

        } else {

            // Set the only option to the future new address button
            addressPicker.setDisplayedValues(new String[]{getString(R.string.checkout_new_address)});
        }

        // Create the alert dialog layout and associate the picker view with it
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.checkout_address_title);
        alertDialogBuilder.setView(dialogView);

        // Set the dialog's click listener
        alertDialogBuilder.setPositiveButton(R.string.dialog_okay, (dialogInterface, i)
                -> onAddressPicked(addressPicker, dialogInterface, i));
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, (dialogInterface, i)
                -> dismissAddressDialog(dialogInterface, i));

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_detail;
    }


    /**
     * Fills the picker passed in with the methods of type newVal. Self-take entries are shown as
     * "area: name"; the other types show the name alone.
     */
    public void setupMethodPicker(NumberPicker typePicker, int newVal) {
        try {
            typePicker.setMinValue(0);

            List<Method> methods = new ArrayList<>();

            switch (newVal) {

                case 0: // Hong Kong delivery
                    methods = methodObject.getHk();
                    break;

                case 1: // Self take
                    methods = methodObject.getSelftake();
                    break;

                case 2: // International delivery
                    methods = methodObject.getInter();
                    break;
            }
            String[] displayValues = new String[methods.size()];

            for (int i = 0; i < methods.size(); i++) {

                Method method = methods.get(i);

                switch (newVal) {
                    case 0:
                        displayValues[i] = method.getName();
                        break;
                    case 2:
                        displayValues[i] = method.getName();
                        break;
                    default:
                        displayValues[i] = String.format("%s: %s", method.getAreaName(), method.getName());
                        break;
                }
            }

            // NumberPicker rejects a displayed-values array shorter than its current range. The
            // maximum therefore drops to 0 before the new labels go in and is raised afterwards.
            // Example: switching from 5 methods to 2 would otherwise fail while the range is still
            // 0..4. The drop to 0 also clamps the value to 0, so a rebuilt picker always starts at
            // its first entry. With an empty method list the maximum becomes -1, which throws and
            // is caught below.
            typePicker.setMaxValue(0);
            typePicker.setDisplayedValues(displayValues);
            typePicker.setMaxValue(methods.size() - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
