/*
 * A three-level place list: top entries with a name and their cities, and each city with its area
 * names as plain strings.
 */
package com.zalbedex.szjy.unit;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

public class CityBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements IPickerViewData, so the picker library shows name as this entry's text.
     */
    public static class DataBean implements IPickerViewData {
        private String name;
        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Unlike its parent, it does not implement IPickerViewData; name and areaList are read
         * through getters.
         */
        public static class CityListBean {
            private String name;
            private List<String> areaList;

            public String getName() {
                return name;
            }

            public List<String> getAreaList() {
                return areaList;
            }
        }
    }
}
