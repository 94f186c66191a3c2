/*
 * Holds a list of entries, each a name with a volume rate, and extends Base.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Base;
import java.util.List;

public class TryCaculateModel extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * A double; defaults to 0 when not set.
         */
        private double volume_rate;

        public String getName() {
            return name;
        }

        public double getVolume_rate() {
            return volume_rate;
        }
    }
}
