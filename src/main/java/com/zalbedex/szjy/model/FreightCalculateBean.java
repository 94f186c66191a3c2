/*
 * Holds the fields of one freight calculation result, including a list of reserve entries. Only
 * the nested ReserveBean is Parcelable. It writes and reads its seven fields in one fixed order,
 * so a list of them can pass through a Bundle or Intent. The outer bean is plain and is not
 * Parcelable.
 */
package com.zalbedex.szjy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FreightCalculateBean {

    private String name;

    private String disclaimer_content;

    /**
     * An int status stored next to disclaimer_content. The code here does not read it.
     */
    private int disclaimer_status;

    private String method_tip;

    /**
     * An int status, not a boolean.
     */
    private int comment_status;

    private int tid;

    /**
     * lid and lid_reserve are Strings, while tid is an int.
     */
    private String lid;

    private String lid_reserve;

    private String title;

    /**
     * A double, so the fee is a binary floating-point value.
     */
    private double total_fee;

    private String address;

    /**
     * Accessed through isIs_hot, since the standard is-prefix is added to a field already named
     * is_.
     */
    private boolean is_hot;

    private boolean is_not_select;

    /**
     * A float here, while the evaluation model keeps five_star as a list of groups.
     */
    private float five_star;

    /**
     * Null until set. It holds the only Parcelable part of this bean.
     */
    private List<ReserveBean> reserve;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisclaimer_content() {
        return disclaimer_content;
    }

    public void setDisclaimer_content(String disclaimer_content) {
        this.disclaimer_content = disclaimer_content;
    }

    public int getDisclaimer_status() {
        return disclaimer_status;
    }

    public void setDisclaimer_status(int disclaimer_status) {
        this.disclaimer_status = disclaimer_status;
    }

    public String getMethod_tip() {
        return method_tip;
    }

    public void setMethod_tip(String method_tip) {
        this.method_tip = method_tip;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLid_reserve() {
        return lid_reserve;
    }

    public void setLid_reserve(String lid_reserve) {
        this.lid_reserve = lid_reserve;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public boolean isIs_not_select() {
        return is_not_select;
    }

    public void setIs_not_select(boolean is_not_select) {
        this.is_not_select = is_not_select;
    }

    public float getFive_star() {
        return five_star;
    }

    public void setFive_star(float five_star) {
        this.five_star = five_star;
    }

    public List<ReserveBean> getReserve() {
        return reserve;
    }

    public void setReserve(List<ReserveBean> reserve) {
        this.reserve = reserve;
    }

    /**
     * Seven of the outer fields repeated in a form that can be sent through a Parcel.
     */
    public static class ReserveBean implements Parcelable {
        /**
         * Android finds CREATOR by name through reflection to rebuild instances. It must stay
         * public static and keep this exact name.
         */
        public static final Creator<ReserveBean> CREATOR = new Creator<ReserveBean>() {
            @Override
            public ReserveBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so the read order lives in one place.
                return new ReserveBean(in);
            }

            @Override
            public ReserveBean[] newArray(int size) {
                return new ReserveBean[size];
            }
        };

        private int tid;

        private String lid;

        private String lid_reserve;

        private String title;

        private String name;

        private double total_fee;

        private String address;

        /**
         * The reads must follow writeToParcel exactly: tid, lid, lid_reserve, name, total_fee,
         * address, title. This order differs from the field order, with title last. Swapping two
         * string reads would silently exchange their values, and a type mismatch would corrupt
         * every later field.
         */
        protected ReserveBean(Parcel in) {
            tid = in.readInt();
            lid = in.readString();
            lid_reserve = in.readString();
            name = in.readString();
            total_fee = in.readDouble();
            address = in.readString();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 states that no file descriptors are written.
            return 0;
        }

        public String getLid() {
            return lid;
        }

        public int getTid() {
            return tid;
        }

        public String getAddress() {
            return address;
        }

        public String getLid_reserve() {
            return lid_reserve;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public double getTotal_fee() {
            return total_fee;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public void setLid_reserve(String lid_reserve) {
            this.lid_reserve = lid_reserve;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_fee(double total_fee) {
            this.total_fee = total_fee;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the constructor. Adding a field means adding it at the
            // same position in both methods.
            dest.writeInt(tid);
            // Parcel.writeString accepts null, and readString returns it as null.
            dest.writeString(lid);
            dest.writeString(lid_reserve);
            dest.writeString(name);
            // The fee is written as a double between the name and address strings, so the reader
            // must call readDouble at that same point.
            dest.writeDouble(total_fee);
            dest.writeString(address);
            dest.writeString(title);
        }
    }
}
