/*
 * The member type list: each DataBean has a type number, a title and a list of items. ItemsBean is
 * the only Parcelable here and carries just its title. MemberConfirm is a separate bean holding a
 * type and a message as strings.
 */
package com.zalbedex.szjy.unit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The member types with their rights (data), and MemberConfirm, the answer of an activation.
 */
public class MemberDes extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String title;
        /**
         * Typed as ArrayList rather than List, the type that Bundle's putParcelableArrayList
         * takes.
         */
        private ArrayList<ItemsBean> items;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        /**
         * Parcelable because the screen hands a type's items to its fragment in the arguments.
         */
        public static class ItemsBean implements Parcelable {
            private String title;

            /**
             * Reads back the single title that writeToParcel writes; the two methods must change
             * together.
             */
            protected ItemsBean(Parcel in) {
                title = in.readString();
            }

            /**
             * The platform uses this to rebuild items and item arrays from a parcel.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means no file descriptors in the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Static nested, so it can be created without an outer MemberDes; like the other beans, it
     * extends Base.
     */
    public static class MemberConfirm extends Base {
        private String type;
        private String message;

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }
}
