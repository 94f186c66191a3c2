/*
 * Defines the packing-method data. DataBean is one method; ObjBean is the extra data, and its
 * history list uses the same bean type. MySection wraps either a bean or a header text for a
 * sectioned list.
 */
package com.zalbedex.szjy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Packing (delivery) methods: the list in data, the last-used ones in obj.history_list. DataBean
 * is Parcelable because the screens pass method lists to one another in intents.
 */
public class OrderMethodModel {

    public static class DataBean implements Parcelable {
        private String _id;
        private String name;
        private String html_name;
        private String method_tip;
        private boolean has_child;
        private boolean require_address;
        private int tid;
        private String lid;
        private String lid_reserve;

        /**
         * No-arg constructor; fields stay null, false or 0 until they are filled.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: four strings, two bytes
         * for the booleans, an int, then two strings. Changing the order in one place without the
         * other shifts every later field.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            name = in.readString();
            html_name = in.readString();
            method_tip = in.readString();
            // A boolean travels as one byte; any non-zero byte reads back as true.
            has_child = in.readByte() != 0;
            require_address = in.readByte() != 0;
            tid = in.readInt();
            lid = in.readString();
            lid_reserve = in.readString();
        }

        /**
         * Parcelable needs this creator so that beans, and arrays of them, can be rebuilt from a
         * parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the caller to fill.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeString(html_name);
            dest.writeString(method_tip);
            // true is written as 1 and false as 0, which the readByte check in the parcel
            // constructor turns back into booleans.
            dest.writeByte((byte) (has_child ? 1 : 0));
            dest.writeByte((byte) (require_address ? 1 : 0));
            dest.writeInt(tid);
            dest.writeString(lid);
            dest.writeString(lid_reserve);
        }

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getHtml_name() {
            return html_name;
        }

        public String getMethod_tip() {
            return method_tip;
        }

        public boolean isHas_child() {
            return has_child;
        }

        public boolean isRequire_address() {
            return require_address;
        }

        public int getTid() {
            return tid;
        }

        public String getLid() {
            return lid;
        }

        /**
         * lid and lid_reserve are the only fields that can change after creation; writeToParcel
         * writes their current values.
         */
        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getLid_reserve() {
            return lid_reserve;
        }

        public void setLid_reserve(String lid_reserve) {
            this.lid_reserve = lid_reserve;
        }
    }

    public static class ObjBean {
        private String _id;
        private String banner;
        private String remark;
        /**
         * Uses the same DataBean type as the main list, so history entries can be parceled and
         * shown the same way.
         */
        private List<DataBean> history_list;

        public String get_id() {
            return _id;
        }

        public String getBanner() {
            return banner;
        }

        public String getRemark() {
            return remark;
        }

        public List<DataBean> getHistory_list() {
            return history_list;
        }
    }

    /**
     * A row of the sectioned method list: a header text or a method in t.
     */
    public static class MySection extends SectionEntity<DataBean> {

        /**
         * Builds a header row from a text; no method bean is attached.
         */
        public MySection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Builds a method row that carries the given bean.
         */
        public MySection(DataBean t) {
            super(t);
        }
    }
}
