/*
 * Holds one page of records. The outer object carries the counters count, pageSize and pageCount,
 * plus a list of DataBean records, and each record may carry its own list of InfoBean entries.
 * Gson maps a JSON document onto these fields by name, and the getters hand the values on
 * unchanged. No method computes or checks anything: each one reads or writes a single field, and
 * nothing ties the counters to the actual size of data.
 */
package com.zalbedex.szjy.view.szmember.viewmodel;

import com.google.gson.annotations.SerializedName;
import com.zalbedex.szjy.unit.Base;

import java.util.List;

public class MemberGiftCouponItemViewModel extends Base {

    /**
     * A key missing from the JSON leaves these ints at 0, so a count of 0 cannot tell an empty
     * result from an absent field.
     */
    private int count;
    private int pageSize;
    private int pageCount;
    /**
     * Stays null when the JSON has no data key, so callers check for null before iterating rather
     * than expecting an empty list.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * Field names keep the JSON spelling with underscores, because Gson matches each key to a
     * field of the same name unless an annotation says otherwise.
     */
    public static class DataBean {

        private String name;
        private int level_id;
        private String event_name;
        private String size;
        /**
         * per_weight is a double and keeps fractions, but the counters around it are ints. If the
         * JSON holds a fractional value such as 2.5 for an int field, Gson fails the whole parse.
         */
        private double per_weight;
        private int per_quantity;
        private int times;
        private int current_times;
        private int discount;
        private int type;
        private String category;
        /**
         * Java reserves the word class, so this annotation binds the JSON key class to the field
         * classX. Renaming the field keeps the mapping only while the annotation stays on it.
         */
        @SerializedName("class")
        private String classX;
        private String sorting_flag;
        private String _id;
        private int status;
        private int uid;
        /**
         * The three timestamps stay raw strings, and nothing here parses them, so their format is
         * whatever the JSON holds.
         */
        private String created_at;
        private String updated_at;
        private String expired_at;
        /**
         * The upper-bounded wildcard lets setInfo accept a list of InfoBean or of any subclass.
         * Code holding the list reads elements as InfoBean but cannot add to it, except null. Gson
         * resolves the wildcard to its bound and builds plain InfoBean objects.
         */
        private List<? extends InfoBean> info;

        public String getName() {
            return name;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getSize() {
            return size;
        }

        public double getPer_weight() {
            return per_weight;
        }

        public int getPer_quantity() {
            return per_quantity;
        }

        public int getTimes() {
            return times;
        }

        public int getCurrent_times() {
            return current_times;
        }

        public int getDiscount() {
            return discount;
        }

        public int getType() {
            return type;
        }

        public String getCategory() {
            return category;
        }

        public String getClassX() {
            return classX;
        }

        public String getSorting_flag() {
            return sorting_flag;
        }

        public String get_id() {
            return _id;
        }

        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getExpired_at() {
            return expired_at;
        }

        /**
         * Hands out the stored list itself, not a copy, so a removal made through any reference
         * shows in every holder.
         */
        public List<? extends InfoBean> getInfo() {
            return info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setPer_weight(double per_weight) {
            this.per_weight = per_weight;
        }

        public void setPer_quantity(int per_quantity) {
            this.per_quantity = per_quantity;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setCurrent_times(int current_times) {
            this.current_times = current_times;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public void setSorting_flag(String sorting_flag) {
            this.sorting_flag = sorting_flag;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setExpired_at(String expired_at) {
            this.expired_at = expired_at;
        }

        public void setInfo(List<? extends InfoBean> info) {
            this.info = info;
        }


        /**
         * One entry of a record's info list. price is an int, so a fractional price in the JSON
         * fails the parse, while per_weight, a double, accepts one.
         */
        public static class InfoBean {

            private String name;
            private String category;
            private String sorting_flag;
            private int price;
            private double per_weight;

            public String getName() {
                return name;
            }

            public String getCategory() {
                return category;
            }

            public String getSorting_flag() {
                return sorting_flag;
            }

            public int getPrice() {
                return price;
            }

            public double getPer_weight() {
                return per_weight;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setSorting_flag(String sorting_flag) {
                this.sorting_flag = sorting_flag;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setPer_weight(double per_weight) {
                this.per_weight = per_weight;
            }
        }
    }
}
