/*
 * Holds data types for response payloads as static nested classes with no shared state and almost
 * no logic. Most of them extend Base and keep private fields behind plain getters and setters.
 * Several types have fields with no setter here, so those fields stay null, 0 or false unless
 * something outside these methods writes the private fields directly. Checkout holds fee, weight,
 * volume, address and coupon values and nests FirstOrderHalfPrice, Goods and Coupon lists.
 * CheckoutOrder is the only type that can be placed in an Android Parcel, and it writes and reads
 * a subset of its fields in one fixed order.
 */
package com.zalbedex.szjy.unit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, so each nested type is
 * used as Response.X and none of them needs an instance of this class.
 */
public class Response {

    /**
     * Wraps a single goods list. The getter returns the stored reference as is, so it is null
     * until setGoods is called or the field is filled some other way, and a caller that changes
     * the returned list changes this object's contents too.
     */
    @SuppressWarnings("unused")
    public static class GoodsList extends Base {

        private List<Goods> goods;

        public List<Goods> getGoods() {
            return goods;
        }

        public void setGoods(List<Goods> goods) {
            this.goods = goods;
        }
    }

    /**
     * Carries a list of Noti entries with count, pageCount, pageSize and unread_count ints beside
     * it. Each int reads 0 when it is never set, so a 0 cannot be told apart from a missing value.
     */
    public static class NotiList extends Base {

        private int count;
        private List<Noti> noti;
        private int pageCount;
        private int pageSize;
        private int unread_count;

        /**
         * This is the only constructor, so Java adds no no-argument one and a NotiList cannot be
         * built without an unread count. count, pageCount and pageSize start at 0 and noti starts
         * at null until their setters run.
         */
        public NotiList(int unread_count) {
            this.unread_count = unread_count;
        }

        public int getCount() {
            return count;
        }

        public List<Noti> getNoti() {
            return noti;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getUnread_count() {
            return unread_count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setNoti(List<Noti> noti) {
            this.noti = noti;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }
    }

    /**
     * Holds a status int and an unread count. Both default to 0 when never set, so a status of 0
     * looks the same as one that was never filled in.
     */
    public static class ReadNoti extends Base {

        private int status;
        private int unread_count;

        public int getStatus() {
            return status;
        }

        public int getUnread_count() {
            return unread_count;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }
    }

    /**
     * Has getters only, so address, area and method stay null unless the private fields are
     * written directly. getMethodObject returns the field named method, so the getter name and the
     * field name differ.
     */
    public static class MethodList extends Base {

        private List<Address> address;
        private List<Area> area;
        private MethodObject method;

        public List<Address> getAddress() {
            return address;
        }

        public List<Area> getArea() {
            return area;
        }

        public MethodObject getMethodObject() {
            return method;
        }
    }

    /**
     * Has a getter only, so the address list is null unless the private field is written directly.
     * The returned list is the stored one, not a copy.
     */
    public static class AddressList extends Base {

        private List<Address> address;

        public List<Address> getAddress() {
            return address;
        }
    }

    /**
     * Pairs an id with a numeric discount. discount_value defaults to 0.0 and _id to null, and the
     * accessors keep the underscore in their names as get_id and set_id.
     */
    public static class DiscountCode extends Base {

        private double discount_value;
        private String _id;

        public double getDiscount_value() {
            return discount_value;
        }

        public void setDiscount_value(double discount_value) {
            this.discount_value = discount_value;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Holds fee, weight, volume, coupon, recipient and balance values side by side with no
     * calculation between them: getters return the fields unchanged and setters overwrite them.
     * Several fields have two getters, one in underscore form and one in camel case, and both read
     * the same field. Changing that field therefore changes both answers. A setter exists only in
     * the underscore form.
     */
    public static class Checkout extends Base {

        /**
         * Three coupon lists are kept apart, these two and coupon further down. This class never
         * merges them or checks them against the matching fees, and each list stays null until it
         * is set.
         */
        private List<Coupon> over_weight_coupon;
        private List<Coupon> over_length_coupon;
        private int surplus_volume;
        private int address_confirm_remind;
        private double over_length_fee;
        private int address_key;
        private double balance_full;
        private int total_volume;
        private List<Goods> items;
        private double init_fee;
        private double balance_kg;
        private double over_weight_fee_discount;
        private int deduct_kg;
        private String region_name;
        private double exchange_rate_cny_hkd;
        private double additional_fee;
        private double kg_fee_discount;
        private int is_discount_code;
        private String mobile;
        private String recipient;
        private double volume_rate;
        private String address;
        private double real_weight;
        private double over_length_fee_discount;
        private double total_price;
        private int avail_points;
        private int cash_on_delivery;
        private double weight;
        private String area_name;
        private double actual_weight;
        private boolean use_discount;
        private double pay_on_behalf;
        private double over_weight_fee;
        private double warehouse_fee_count;
        private List<Coupon> coupon;
        private String location_name;
        private int avail_beans;
        private double kg_fee;
        private double discount_rate;
        private double price;
        /**
         * This is a nested object, not a number, and it is null when it has not been set. Callers
         * must check it before they read its title or half_price.
         */
        private FirstOrderHalfPrice first_order_half_price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public FirstOrderHalfPrice getFirst_order_half_price() {
            return first_order_half_price;
        }

        public void setFirst_order_half_price(FirstOrderHalfPrice first_order_half_price) {
            this.first_order_half_price = first_order_half_price;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<Coupon> getOver_length_coupon() {
            return over_length_coupon;
        }

        public void setOver_length_coupon(List<Coupon> over_length_coupon) {
            this.over_length_coupon = over_length_coupon;
        }

        public List<Coupon> getOver_weight_coupon() {
            return over_weight_coupon;
        }

        public void setOver_weight_coupon(List<Coupon> over_weight_coupon) {
            this.over_weight_coupon = over_weight_coupon;
        }

        public double getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(double discount_rate) {
            this.discount_rate = discount_rate;
        }

        public double getKg_fee() {
            return kg_fee;
        }

        public void setKg_fee(double kg_fee) {
            this.kg_fee = kg_fee;
        }

        public double getVolume_rate() {
            return volume_rate;
        }

        public void setVolume_rate(double volume_rate) {
            this.volume_rate = volume_rate;
        }

        public int getIs_discount_code() {
            return is_discount_code;
        }

        public void setIs_discount_code(int is_discount_code) {
            this.is_discount_code = is_discount_code;
        }

        public int getSurplus_volume() {
            return surplus_volume;
        }

        public void setSurplus_volume(int surplus_volume) {
            this.surplus_volume = surplus_volume;
        }

        public double getKg_fee_discount() {
            return kg_fee_discount;
        }

        public void setKg_fee_discount(double kg_fee_discount) {
            this.kg_fee_discount = kg_fee_discount;
        }

        public double getExchange_rate_cny_hkd() {
            return exchange_rate_cny_hkd;
        }

        public void setExchange_rate_cny_hkd(double exchange_rate_cny_hkd) {
            this.exchange_rate_cny_hkd = exchange_rate_cny_hkd;
        }

        public double getOver_weight_fee_discount() {
            return over_weight_fee_discount;
        }

        public void setOver_weight_fee_discount(double over_weight_fee_discount) {
            this.over_weight_fee_discount = over_weight_fee_discount;
        }

        public double getOver_length_fee_discount() {
            return over_length_fee_discount;
        }

        public void setOver_length_fee_discount(double over_length_fee_discount) {
            this.over_length_fee_discount = over_length_fee_discount;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getDelivery_method_name() {
            return delivery_method_name;
        }

        public void setDelivery_method_name(String delivery_method_name) {
            this.delivery_method_name = delivery_method_name;
        }

        /**
         * The field is declared after the methods that use it, which Java allows for fields. Both
         * getDelivery_method_name and getDeliveryMethodName read it, and setDelivery_method_name
         * is the only method that writes it.
         */
        private String delivery_method_name;

        public double getBalance_full() {
            return balance_full;
        }

        public void setBalance_full(double balance_full) {
            this.balance_full = balance_full;
        }

        public double getBalance_kg() {
            return balance_kg;
        }

        public void setBalance_kg(double balance_kg) {
            this.balance_kg = balance_kg;
        }

        public int getAddress_confirm_remind() {
            return address_confirm_remind;
        }

        public void setAddress_confirm_remind(int address_confirm_remind) {
            this.address_confirm_remind = address_confirm_remind;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public List<Coupon> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<Coupon> coupon) {
            this.coupon = coupon;
        }

        public double getInit_fee() {
            return init_fee;
        }

        public void setInit_fee(double init_fee) {
            this.init_fee = init_fee;
        }

        /**
         * Camel-case twin of getInit_fee: both return init_fee, so callers using either name
         * always see the same value.
         */
        public double getInitFee() {
            return init_fee;
        }

        /**
         * Returns kg_fee, the same field as getKg_fee.
         */
        public double getKgFee() {
            return kg_fee;
        }

        /**
         * Returns additional_fee, the same field as getAdditional_fee, so renaming or changing
         * that field affects both getters.
         */
        public double getAdditionalFee() {
            return additional_fee;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public double getAdditional_fee() {
            return additional_fee;
        }

        public void setAdditional_fee(double additional_fee) {
            this.additional_fee = additional_fee;
        }

        public int getCash_on_delivery() {
            return cash_on_delivery;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        /**
         * Reads avail_beans, the same field as getAvail_beans. getAvailPoints below likewise reads
         * the same field as getAvail_points.
         */
        public int getAvailBeans() {
            return avail_beans;
        }

        public int getAvailPoints() {
            return avail_points;
        }

        public int getTotal_volume() {
            return total_volume;
        }

        public void setTotal_volume(int total_volume) {
            this.total_volume = total_volume;
        }

        /**
         * Never returns null. When items is unset it returns a fresh empty ArrayList that is not
         * stored, so adding to that list leaves this object unchanged and the next call returns
         * another new empty list. When items is set, the stored list itself is returned, and
         * changes made to it show up in later calls.
         */
        public List<Goods> getItems() {

            if (items == null) {
                return new ArrayList<>();
            }

            return items;
        }

        public void setItems(List<Goods> items) {
            this.items = items;
        }

        public int getDeduct_kg() {
            return deduct_kg;
        }

        /**
         * Second getter for delivery_method_name, returning the same field as
         * getDelivery_method_name.
         */
        public String getDeliveryMethodName() {
            return delivery_method_name;
        }

        public void setCash_on_delivery(int cash_on_delivery) {
            this.cash_on_delivery = cash_on_delivery;
        }

        public void setDeduct_kg(int deduct_kg) {
            this.deduct_kg = deduct_kg;
        }

        /**
         * Returns address_key, the same field as getAddress_key below.
         */
        public int getAddressKey() {
            return address_key;
        }

        /**
         * Returns pay_on_behalf, the same field as getPay_on_behalf, so the two getters can never
         * disagree.
         */
        public double getPayOnBehalf() {
            return pay_on_behalf;
        }

        public double getPay_on_behalf() {
            return pay_on_behalf;
        }

        public void setPay_on_behalf(double pay_on_behalf) {
            this.pay_on_behalf = pay_on_behalf;
        }

        /**
         * Returns real_weight, the same field as getReal_weight. This is separate from
         * actual_weight and weight, which are their own fields with their own accessors.
         */
        public double getRealWeight() {
            return real_weight;
        }

        public double getReal_weight() {
            return real_weight;
        }

        public void setReal_weight(double real_weight) {
            this.real_weight = real_weight;
        }

        public double getActual_weight() {
            return actual_weight;
        }

        public void setActual_weight(double actual_weight) {
            this.actual_weight = actual_weight;
        }

        public int getAddress_key() {
            return address_key;
        }

        public void setAddress_key(int address_key) {
            this.address_key = address_key;
        }

        public double getWarehouse_fee_count() {
            return warehouse_fee_count;
        }

        public void setWarehouse_fee_count(double warehouse_fee_count) {
            this.warehouse_fee_count = warehouse_fee_count;
        }

        public double getOver_weight_fee() {
            return over_weight_fee;
        }

        public void setOver_weight_fee(double over_weight_fee) {
            this.over_weight_fee = over_weight_fee;
        }

        public double getOver_length_fee() {
            return over_length_fee;
        }

        public void setOver_length_fee(double over_length_fee) {
            this.over_length_fee = over_length_fee;
        }

        public int getAvail_beans() {
            return avail_beans;
        }

        public void setAvail_beans(int avail_beans) {
            this.avail_beans = avail_beans;
        }

        public int getAvail_points() {
            return avail_points;
        }

        public void setAvail_points(int avail_points) {
            this.avail_points = avail_points;
        }

        /**
         * use_discount is a primitive boolean, so it reads false when it has never been set.
         */
        public boolean isUse_discount() {
            return use_discount;
        }

        public void setUse_discount(boolean use_discount) {
            this.use_discount = use_discount;
        }
    }

    /**
     * Unlike most types here it does not extend Base. It only pairs a title string with a
     * half_price amount, both of which stay null or 0.0 until set.
     */
    public static class FirstOrderHalfPrice {

        private String title;
        private double half_price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getHalf_price() {
            return half_price;
        }

        public void setHalf_price(double half_price) {
            this.half_price = half_price;
        }
    }

    /**
     * Can be passed between Android components inside a Parcel, but only the fields that
     * writeToParcel writes survive the trip. created_at, current_time, interval_time and
     * recharge_desc come back as null or 0 in the rebuilt object.
     */
    public static class CheckoutOrder extends Base implements Parcelable {

        /**
         * Android looks up this public static field to rebuild instances. createFromParcel
         * delegates to the Parcel constructor, and newArray returns an array of i null slots for
         * the framework to fill.
         */
        public static final Creator<CheckoutOrder> CREATOR = new Creator<CheckoutOrder>() {
            @Override
            public CheckoutOrder createFromParcel(Parcel parcel) {
                return new CheckoutOrder(parcel);
            }

            @Override
            public CheckoutOrder[] newArray(int i) {
                return new CheckoutOrder[i];
            }
        };
        private String order_id;
        private String created_at;
        private String mobile;
        private String tencents_link;
        private String address;
        private String recipient;
        private int international;
        private double pay_now_fee;
        private String recharge_desc;
        private String payment_link;
        private String tid_tip;
        private String current_time;
        private long interval_time;
        private boolean is_jump;

        /**
         * Leaves every field at null, 0 or false. Values then arrive through the setters or
         * through direct writes to the private fields.
         */
        public CheckoutOrder() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. Parcel data carries no
         * field names, so reordering or adding a read here without the matching write there would
         * put values into the wrong fields or misread their types.
         */
        protected CheckoutOrder(Parcel parcel) {
            order_id = parcel.readString();
            recipient = parcel.readString();
            mobile = parcel.readString();
            address = parcel.readString();
            pay_now_fee = parcel.readDouble();
            payment_link = parcel.readString();
            tencents_link = parcel.readString();
            international = parcel.readInt();
            tid_tip = parcel.readString();
            // is_jump travels as one byte. Any nonzero byte reads as true, and writeToParcel
            // writes 1 for true and 0 for false.
            is_jump = parcel.readByte() != 0;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isIs_jump() {
            return is_jump;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public long getInterval_time() {
            return interval_time;
        }

        public String getOrderId() {
            return order_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getRecharge_desc() {
            return recharge_desc;
        }

        public int getInternational() {
            return international;
        }

        public void setRecharge_desc(String recharge_desc) {
            this.recharge_desc = recharge_desc;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public void setInterval_time(long interval_time) {
            this.interval_time = interval_time;
        }

        public String getRecipient() {
            return recipient;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTid_tip() {
            return tid_tip;
        }

        public void setTid_tip(String tid_tip) {
            this.tid_tip = tid_tip;
        }

        public void setIs_jump(boolean is_jump) {
            this.is_jump = is_jump;
        }

        public String getAddress() {
            return address;
        }

        public double getPayNowFee() {
            return pay_now_fee;
        }

        public String getPaymentLink() {
            return payment_link;
        }

        public String getTencentsLink() {
            return tencents_link;
        }

        /**
         * Joins recipient, mobile and address with " - " between them. For recipient "R", mobile
         * "100" and address "A" it returns "R - 100 - A". String.format writes a null argument as
         * the text null, so an unset field appears as "null" inside the result.
         */
        public String getDelivery() {
            return String.format("%s - %s - %s", recipient, mobile, address);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors: only strings, a double, an
            // int and a byte are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(order_id);
            parcel.writeString(recipient);
            parcel.writeString(mobile);
            parcel.writeString(address);
            parcel.writeDouble(pay_now_fee);
            parcel.writeString(payment_link);
            parcel.writeString(tencents_link);
            parcel.writeInt(international);
            parcel.writeString(tid_tip);
            parcel.writeByte((byte) (is_jump ? 1 : 0));
        }
    }

    /**
     * The list element type is written in full as com.zalbedex.szjy.unit.Order because inside
     * Response the simple name Order would resolve to this nested class, not to the top-level
     * Order type.
     */
    public static class Order extends Base {

        private int pageSize;
        private List<com.zalbedex.szjy.unit.Order> order;

        public int getPageSize() {
            return pageSize;
        }

        public List<com.zalbedex.szjy.unit.Order> getOrder() {
            return order;
        }
    }

    /**
     * count is public and can also be read through getCounts, so callers can read or overwrite it
     * directly without going through any method.
     */
    public static class CouponNotGet extends Base {

        public int count;

        public int getCounts() {
            return count;
        }
    }

    /**
     * Has a getter only, so the coupon list is null unless the private field is written directly.
     */
    public static class CouponList extends Base {

        private List<Coupon> coupon;

        public List<Coupon> getCoupon() {
            return coupon;
        }
    }

    /**
     * user and route_android have getters only and stay null unless the private fields are written
     * directly.
     */
    public static class Login extends Base {

        private User user;
        private String route_android;

        public String getRoute_android() {
            return route_android;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * Carries a single message string with no setter, so it is null unless the field is written
     * directly.
     */
    public static class RegisterGoods extends Base {

        private String message;

        public String getMessage() {
            return message;
        }
    }

    /**
     * Carries a single message string, readable and writable through its accessors.
     */
    @SuppressWarnings("unused")
    public static class OrderDeclare extends Base {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Does not extend Base. It holds two int counts and a double team_achievement, all 0 until
     * set.
     */
    @SuppressWarnings("unused")
    public static class referralStat {

        private int referral_count;
        private int jy_count;
        private double team_achievement;

        public int getReferral_count() {
            return referral_count;
        }

        public void setReferral_count(int referral_count) {
            this.referral_count = referral_count;
        }

        public int getJy_count() {
            return jy_count;
        }

        public void setJy_count(int jy_count) {
            this.jy_count = jy_count;
        }

        public double getTeam_achievement() {
            return team_achievement;
        }

        public void setTeam_achievement(double team_achievement) {
            this.team_achievement = team_achievement;
        }
    }
}
