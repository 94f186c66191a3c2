/*
 * A goods row that can be written to a Parcel and rebuilt from it; writeToParcel and the Parcel
 * constructor move the same fields in the same order. Apart from the getters, only money and
 * checked have setters.
 */
package com.zalbedex.szjy.unit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel (goods item). Parcelable because the checkout screens pass goods lists in intents;
 * checked is the local tick of the lists.
 */
public class Goods extends Base implements Parcelable {

    private String id;
    private String goodsName;
    private String goodsRemark;
    private String billcode;
    private String subBillcode;
    private String inAgent;
    private String category;
    private String size;
    private String arrivedAt;
    private String updated_at;
    private String created_at;
    private String warehouse_description;
    private double weight;
    private double dimWeight;
    private double money;
    /**
     * is_gift, is_optional and ignore_weight are ints, not booleans, both in the fields and in the
     * parcel.
     */
    private int is_gift;
    private int is_optional;
    private int ignore_weight;
    /**
     * The local tick state travels in the parcel, so a ticked row is still ticked on the receiving
     * screen.
     */
    private boolean checked;

    public Goods() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a mismatch would shift every later value; a new field must go in at the same
     * position in both methods.
     */
    protected Goods(Parcel in) {
        id = in.readString();
        goodsName = in.readString();
        goodsRemark = in.readString();
        billcode = in.readString();
        subBillcode = in.readString();
        inAgent = in.readString();
        category = in.readString();
        size = in.readString();
        arrivedAt = in.readString();
        updated_at = in.readString();
        created_at = in.readString();
        warehouse_description = in.readString();
        weight = in.readDouble();
        dimWeight = in.readDouble();
        money = in.readDouble();
        is_gift = in.readInt();
        is_optional = in.readInt();
        ignore_weight = in.readInt();
        // The boolean comes back from a single byte, and any non-zero value counts as true.
        checked = in.readByte() != 0;
    }

    /**
     * The platform looks up this static CREATOR to rebuild Goods objects and Goods arrays from a
     * parcel.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, since writeString and readString carry null.
        dest.writeString(id);
        dest.writeString(goodsName);
        dest.writeString(goodsRemark);
        dest.writeString(billcode);
        dest.writeString(subBillcode);
        dest.writeString(inAgent);
        dest.writeString(category);
        dest.writeString(size);
        dest.writeString(arrivedAt);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        dest.writeString(warehouse_description);
        dest.writeDouble(weight);
        dest.writeDouble(dimWeight);
        dest.writeDouble(money);
        dest.writeInt(is_gift);
        dest.writeInt(is_optional);
        dest.writeInt(ignore_weight);
        // Written as 1 or 0 and read back by the constructor's non-zero check.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public String getBillcode() {
        return billcode;
    }

    public String getSubBillcode() {
        return subBillcode;
    }

    public String getInAgent() {
        return inAgent;
    }

    public String getCategory() {
        return category;
    }

    public String getSize() {
        return size;
    }

    public String getArrivedAt() {
        return arrivedAt;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getWarehouse_description() {
        return warehouse_description;
    }

    public double getWeight() {
        return weight;
    }

    public double getDimWeight() {
        return dimWeight;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public int getIs_optional() {
        return is_optional;
    }

    public int getIgnore_weight() {
        return ignore_weight;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
