/*
 * A description plus, for each sub order id, its list of LogisticsProModel entries.
 */
package com.zalbedex.szjy.unit;

import com.zalbedex.szjy.model.LogisticsProModel;
import java.util.List;

public class LogisticProgress extends Base {
    private String desc;
    private List<DataBean> data;

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The tracking list of one sub order.
     */
    public static class DataBean {
        private String sub_order_id;
        private List<LogisticsProModel> logistics;

        public String getSub_order_id() {
            return sub_order_id;
        }

        public List<LogisticsProModel> getLogistics() {
            return logistics;
        }
    }
}
