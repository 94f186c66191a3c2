/*
 * Stores one entry of a logistics progress list: a time, a content text, an operator and an int
 * status. It also carries an item type that a multi-type adapter from
 * BaseRecyclerViewAdapterHelper reads through MultiItemEntity. Parcelable support lets the entry
 * be written to and read back from an Android Parcel.
 */
package com.zalbedex.szjy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LogisticsProModel implements Parcelable, MultiItemEntity {
    private String time;
    private String content;
    private String operate_by;
    private int status;
    /**
     * The default is ITEM_BODY (1), so an entry is a body row unless setItemType(ITEM_HEAD) sets
     * it to 0.
     */
    private int itemType = ITEM_BODY;
    public static final int ITEM_HEAD = 0;
    public static final int ITEM_BODY = 1;

    public LogisticsProModel() {
    }


    /**
     * Reads three strings and then two ints, matching writeToParcel. itemType is restored too, so
     * a head row stays a head row after parceling.
     */
    protected LogisticsProModel(Parcel in) {
        time = in.readString();
        content = in.readString();
        operate_by = in.readString();
        status = in.readInt();
        itemType = in.readInt();
    }

    public static final Creator<LogisticsProModel> CREATOR = new Creator<LogisticsProModel>() {
        @Override
        public LogisticsProModel createFromParcel(Parcel in) {
            return new LogisticsProModel(in);
        }

        @Override
        public LogisticsProModel[] newArray(int size) {
            return new LogisticsProModel[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getOperate_by() {
        return operate_by;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOperate_by(String operate_by) {
        this.operate_by = operate_by;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter calls this to pick the layout for the row, and the value is 0 or 1 unless
     * setItemType is given something else.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order must match the Parcel constructor's read order exactly.
        parcel.writeString(time);
        parcel.writeString(content);
        parcel.writeString(operate_by);
        parcel.writeInt(status);
        parcel.writeInt(itemType);
    }
}
