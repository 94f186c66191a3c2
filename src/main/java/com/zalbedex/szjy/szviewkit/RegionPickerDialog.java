/*
 * Shows three linked NumberPickers in an AlertDialog for choosing a region, one of its areas and
 * one of that area's locations, all from a JSON array. The pickers hold only indexes. areas() and
 * locations() derive the current lists from the parsed regions and the values of the pickers
 * above, so each refill must follow its parent's. Confirming turns the three indexes back into ids
 * and a joined name for the listener.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalbedex.szjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick region, area and location from the region list (JSON of AddressModel:
 * id, name, area[id, name, location[id, name]]), starting at the given ids.
 */
public class RegionPickerDialog {

    public interface OnRegionSelectedListener {
        void onRegionSelected(int region, int area, int location, String regionName);
    }

    private final Context context;
    /**
     * The parsed top-level entries in JSON order; regionPicker's value is an index into this list.
     */
    private final List<JsonObject> regions = new ArrayList<>();
    private final NumberPicker regionPicker;
    private final NumberPicker areaPicker;
    private final NumberPicker locationPicker;
    private OnRegionSelectedListener listener;

    /**
     * regionsJson must be a JSON array of objects, or the Gson calls throw. The pickers are filled
     * top-down because areas() reads regionPicker and locations() reads areaPicker. Changing a
     * parent refills its children with -1, so they land on their first entry unless an item has id
     * -1.
     */
    public RegionPickerDialog(Context context, int regionId, int areaId, int locationId, String regionsJson) {
        this.context = context;
        for (JsonElement e : JsonParser.parseString(regionsJson).getAsJsonArray()) {
            regions.add(e.getAsJsonObject());
        }
        regionPicker = new NumberPicker(context);
        areaPicker = new NumberPicker(context);
        locationPicker = new NumberPicker(context);
        fill(regionPicker, regions, regionId);
        fill(areaPicker, areas(), areaId);
        fill(locationPicker, locations(), locationId);
        regionPicker.setOnValueChangedListener((p, o, n) -> {
            fill(areaPicker, areas(), -1);
            fill(locationPicker, locations(), -1);
        });
        areaPicker.setOnValueChangedListener((p, o, n) -> fill(locationPicker, locations(), -1));
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Each picker gets a third of the width through zero width and equal weight; the other two
        // pickers take copies of these parameters.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(regionPicker, params);
        layout.addView(areaPicker, new LinearLayout.LayoutParams(params));
        layout.addView(locationPicker, new LinearLayout.LayoutParams(params));
        new AlertDialog.Builder(context)
                .setTitle(R.string.region_picker_title)
                .setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> onConfirm())
                .show();
    }

    private void onConfirm() {
        // Without a listener or any region, there is nothing to report.
        if (listener == null || regions.isEmpty()) {
            return;
        }
        JsonObject region = regions.get(regionPicker.getValue());
        List<JsonObject> areas = areas();
        // An empty level gives null, which id() turns into 0 and the name leaves out. For example,
        // region "A" with area "B" and no locations yields "A B" and location 0.
        JsonObject area = areas.isEmpty() ? null : areas.get(areaPicker.getValue());
        List<JsonObject> locations = locations();
        JsonObject location = locations.isEmpty() ? null : locations.get(locationPicker.getValue());
        StringBuilder name = new StringBuilder(name(region));
        if (area != null) {
            name.append(' ').append(name(area));
        }
        if (location != null) {
            name.append(' ').append(name(location));
        }
        listener.onRegionSelected(id(region), id(area), id(location), name.toString());
    }

    private List<JsonObject> areas() {
        return regions.isEmpty() ? new ArrayList<>() : children(regions.get(regionPicker.getValue()), "area");
    }

    private List<JsonObject> locations() {
        List<JsonObject> areas = areas();
        return areas.isEmpty() ? new ArrayList<>() : children(areas.get(areaPicker.getValue()), "location");
    }

    /**
     * A missing key or a non-array value gives an empty list; each array element must be an
     * object.
     */
    private static List<JsonObject> children(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has(key) && parent.get(key).isJsonArray()) {
            JsonArray array = parent.getAsJsonArray(key);
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Example: ids 5, 7 and 9 with selectedId 7 give the range 0..2, all three names and the value
     * 1. An empty list still gets the range 0..0 with one blank name.
     */
    private static void fill(NumberPicker picker, List<JsonObject> items, int selectedId) {
        // Clearing the names before changing the range keeps the old, differently sized array from
        // being applied to the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = name(items.get(i));
            if (id(items.get(i)) == selectedId) {
                selected = i;
            }
        }
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
    }

    private static int id(JsonObject item) {
        // A missing item or a missing id counts as 0.
        return item == null || !item.has("id") ? 0 : item.get("id").getAsInt();
    }

    private static String name(JsonObject item) {
        // A missing or JSON-null name shows as an empty string.
        return item.has("name") && !item.get("name").isJsonNull() ? item.get("name").getAsString() : "";
    }
}
