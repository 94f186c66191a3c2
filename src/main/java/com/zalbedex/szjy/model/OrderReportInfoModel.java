/*
 * Holds an order's declarations as read from a response. Each DeclareListBean is one declaration,
 * with its recipient, address, fees, size, status and goods lines, and GoodsListBean is one
 * declared item. Extending Base adds Base's members. status is the only field that can change
 * after reading.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Base;
import java.util.List;

public class OrderReportInfoModel extends Base {
    /**
     * Null unless filled, since nothing here creates the list, so check it before iterating.
     */
    private List<DeclareListBean> declareList;

    public List<DeclareListBean> getDeclareList() {
        return declareList;
    }

    public static class DeclareListBean {
        private String _id;
        private String order_id;
        private String label_code;
        private String recipient;
        private String mobile;
        private String address;
        private String detail_name;
        private String items;
        /**
         * One entry per declared item; null unless filled.
         */
        private List<GoodsListBean> goods_list;
        /**
         * These amounts are doubles, so values such as 0.1 are not stored exactly; round them when
         * summing or formatting.
         */
        private double declare_value;
        private double weight;
        /**
         * Held as text, unlike weight, so its unit and format come as given.
         */
        private String size;
        private String delivery_method;
        private double total_fee;
        private String zip_code;
        private String province;
        private String city;
        private String tax_number;
        private String remark;
        /**
         * Kept as a string; nothing here parses it into a time.
         */
        private String created_at;
        private int status;

        public String get_id() {
            return _id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getLabel_code() {
            return label_code;
        }

        public String getRecipient() {
            return recipient;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getItems() {
            return items;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public double getDeclare_value() {
            return declare_value;
        }

        public double getWeight() {
            return weight;
        }

        public String getSize() {
            return size;
        }

        public String getDelivery_method() {
            return delivery_method;
        }

        public double getTotal_fee() {
            return total_fee;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTax_number() {
            return tax_number;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in the bean, so status can change after reading while every other field
         * stays as read.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public static class GoodsListBean {
            private String name;
            private String customs_code;
            private String material_usage;
            /**
             * An int, so counts are whole numbers; value is a double and carries the same rounding
             * as the other amounts.
             */
            private int quantity;
            private double value;

            public String getName() {
                return name;
            }

            public String getCustoms_code() {
                return customs_code;
            }

            public String getMaterial_usage() {
                return material_usage;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
