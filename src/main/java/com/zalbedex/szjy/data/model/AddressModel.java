/*
 * Models a three-level region tree: an AddressModel region holds AreaModel areas, and each area
 * holds LocationModel locations. The region's name is the text it gives the picker through
 * getPickerViewText.
 */
package com.zalbedex.szjy.data.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

public class AddressModel implements IPickerViewData {
    private int id;
    private String name;
    /**
     * Null unless filled, since no setter exists and nothing here creates the list; getArea
     * returns this same list, not a copy.
     */
    private List<AreaModel> area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaModel> getArea() {
        return area;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Only the region implements IPickerViewData; AreaModel and LocationModel give no picker text
     * of their own.
     */
    public static class AreaModel {
        private int id;
        private String name;
        private List<LocationModel> location;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<LocationModel> getLocation() {
            return location;
        }
    }

    public static class LocationModel {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
