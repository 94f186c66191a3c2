/*
 * Replaces the row tap of the address list. With the switch_address extra, the chosen address goes
 * back to the caller as result 205, both field by field and as one JSON string, and the screen
 * closes. Without the extra, the tap opens the v2 freight list and passes on the order id, the
 * address, its position and the item keys. In that case this list stays open behind it.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.checkout.v2.FreightCalculateV2Activity;

import app.util.GsonUtils;

/**
 * The address list of checkout v2. With switch_address (from the confirm screen) the chosen
 * address goes back as result 205; otherwise the freight list of the chosen method opens.
 */
public class AddressSettingV2Activity extends AddressSettingActivity {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Address address = this.adapter.getData().get(position);
        // Defaults to false, so without the extra every tap goes on to the freight list.
        if (getIntent().getBooleanExtra("switch_address", false)) {
            Intent data = new Intent();
            data.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, position);
            data.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, address.getRecipient());
            data.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, address.getMobile_code());
            data.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, address.getAddress());
            data.putExtra("region", address.getRegion());
            data.putExtra("area", address.getArea());
            data.putExtra("location", address.getLocation());
            data.putExtra("region_name", address.getRegion_name());
            data.putExtra("area_name", address.getArea_name());
            data.putExtra("location_name", address.getLocation_name());
            // The country code travels under the key "area_code", while "area" carries the area
            // field.
            data.putExtra("area_code", address.getCountry_code());
            data.putExtra("address", GsonUtils.toJson(address));
            // The caller must check for 205; RESULT_OK is not used on this path.
            setResult(205, data);
            finish();
            return;
        }
        Intent intent = new Intent(this, FreightCalculateV2Activity.class);
        intent.putExtra("_id", getIntent().getStringExtra("_id"));
        intent.putExtra("address", GsonUtils.toJson(address));
        intent.putExtra("need_select_address", true);
        intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, position);
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY,
                getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY));
        startActivity(intent);
    }
}
