/*
 * Models one user's account profile: identity, balances, rewards, display switches and nested
 * records for privileges, a customer card, a scrolling notice and membership details. Everything
 * is plain getters and setters over private fields, except that getAvatar builds a full address
 * from a stored path. The two membership types, MemberInfoBean and ItemsBean, implement
 * Parcelable. Each writes and reads its fields in one fixed shared order, and MemberInfoBean's
 * list of items goes through ItemsBean's CREATOR. CustomerCard, Marquee, StartTimeBean and
 * EndTimeBean are inner classes, so each instance is bound to an enclosing User.
 */
package com.zalbedex.szjy.unit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import config.ApiConfig;

/**
 * Fields with only a getter here (count, uid, uid_checksum, name, mobile, username, referral,
 * email, sz_point, sz_dollar, sz_bean, sz_weight, tid and token) cannot be changed through this
 * class's own methods, so any value they hold has to arrive without a setter.
 */
public class User extends Base {

    private int count;
    private int uid;
    /**
     * Kept as a long beside the int uid, so it can hold values outside the int range; nothing in
     * this class relates it to uid.
     */
    private long uid_checksum;
    private String name;
    private String mobile;
    private String username;
    private String avatar;
    private String referral;
    private String email;
    private int sz_point;
    private int sz_dollar;
    /**
     * Unlike the int sz_point and sz_dollar, this balance is a double and may carry a fractional
     * part, as may sz_weight.
     */
    private double sz_bean;
    private int level;
    private String level_name;
    private String tid;
    private String token;
    private Marquee marquee;
    private boolean is_show_dim_weight;
    private double sz_weight;
    private boolean is_show_point;
    private boolean is_show_customer_service;
    private boolean is_show_comment;
    private String customer_service_url;
    private MemberInfoBean member_info;
    private int placeOrderType;

    private double total_reward;
    private double today_reward;
    private double this_month_reward;

    /**
     * Stays null until setPrivilege is called or a value is filled in elsewhere; getPrivilege
     * hands out this same list, not a copy.
     */
    private List<PrivilegeBean> privilege;

    private CustomerCard customer_card;

    /**
     * Returns "" rather than null when no path is stored, so callers can use the result directly.
     * Otherwise it joins the base URL and the stored path with no separator. For example, base B
     * and avatar "a.png" give B + "a.png", so one of the two must supply any slash. An empty
     * stored path returns the base URL alone.
     */
    public String getAvatar() {
        if (avatar == null){
            return "";
        }
        return ApiConfig.getBaseUrl()+avatar;
    }

    public int getCount() {
        return count;
    }

    public CustomerCard getCustomer_card() {
        return customer_card;
    }

    public String getCustomer_service_url() {
        return customer_service_url;
    }

    public String getEmail() {
        return email;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getPlaceOrderType() {
        return placeOrderType;
    }

    /**
     * Returns the live list, so adding to or removing from the result changes this user's data.
     */
    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public String getReferral() {
        return referral;
    }

    /**
     * The getter drops the underscore of the field name sz_bean; the balance getters below follow
     * the same pattern.
     */
    public double getSzBean() {
        return sz_bean;
    }

    public int getSzDollar() {
        return sz_dollar;
    }

    public int getSzPoint() {
        return sz_point;
    }

    public double getSzWeight() {
        return sz_weight;
    }

    public double getThis_month_reward() {
        return this_month_reward;
    }

    public String getTid() {
        return tid;
    }

    public double getToday_reward() {
        return today_reward;
    }

    public String getToken() {
        return token;
    }

    public double getTotal_reward() {
        return total_reward;
    }

    public int getUid() {
        return uid;
    }

    public long getUidChecksum() {
        return uid_checksum;
    }

    public String getUsername() {
        return username;
    }

    public boolean isIs_show_comment() {
        return is_show_comment;
    }

    public boolean isIs_show_customer_service() {
        return is_show_customer_service;
    }

    public boolean isIs_show_dim_weight() {
        return is_show_dim_weight;
    }

    public boolean isIs_show_point() {
        return is_show_point;
    }

    /**
     * Stores the raw path, not the prefixed value, so passing a getAvatar result back in would add
     * the base URL a second time on the next read.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCustomer_card(CustomerCard customer_card) {
        this.customer_card = customer_card;
    }

    public void setCustomer_service_url(String customer_service_url) {
        this.customer_service_url = customer_service_url;
    }

    public void setIs_show_comment(boolean is_show_comment) {
        this.is_show_comment = is_show_comment;
    }

    public void setIs_show_customer_service(boolean is_show_customer_service) {
        this.is_show_customer_service = is_show_customer_service;
    }

    public void setIs_show_dim_weight(boolean is_show_dim_weight) {
        this.is_show_dim_weight = is_show_dim_weight;
    }

    public void setIs_show_point(boolean is_show_point) {
        this.is_show_point = is_show_point;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public void setPlaceOrderType(int placeOrderType) {
        this.placeOrderType = placeOrderType;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public void setThis_month_reward(double this_month_reward) {
        this.this_month_reward = this_month_reward;
    }

    public void setToday_reward(double today_reward) {
        this.today_reward = today_reward;
    }

    public void setTotal_reward(double total_reward) {
        this.total_reward = total_reward;
    }

    /**
     * Static nested class, so it can be created without a User instance. Its time fields are kept
     * as unparsed strings, and nothing here checks start_time against end_time.
     */
    public static class PrivilegeBean {

        private double card_price;
        private String created_at;
        private String end_time;
        private int reward_level;
        private String reward_name;
        private String start_time;
        private int status;
        private int type;
        private int uid;
        private String updated_at;
        private String username;
        private String _id;
        /**
         * Each element carries only an int id; the list is returned and stored by reference, with
         * no copying.
         */
        private List<MethodTypeBean> method_type;

        public double getCard_price() {
            return card_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<MethodTypeBean> getMethod_type() {
            return method_type;
        }

        public int getReward_level() {
            return reward_level;
        }

        public String getReward_name() {
            return reward_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUsername() {
            return username;
        }

        public String get_id() {
            return _id;
        }

        public void setCard_price(double card_price) {
            this.card_price = card_price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMethod_type(List<MethodTypeBean> method_type) {
            this.method_type = method_type;
        }

        public void setReward_level(int reward_level) {
            this.reward_level = reward_level;
        }

        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * A single-int holder whose id starts at 0 until setId is called.
         */
        public static class MethodTypeBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Non-static inner class, so creating one needs an enclosing User, as in user.new
     * CustomerCard(). The amount is a double while both status fields are ints.
     */
    public class CustomerCard {
        private double new_register_account;
        private int new_register_status;
        private int old_register_status;
        private String account_desc;
        private String account_title;

        public String getAccount_desc() {
            return account_desc;
        }

        public String getAccount_title() {
            return account_title;
        }

        public double getNew_register_account() {
            return new_register_account;
        }

        public int getNew_register_status() {
            return new_register_status;
        }

        public int getOld_register_status() {
            return old_register_status;
        }

        public void setAccount_desc(String account_desc) {
            this.account_desc = account_desc;
        }

        public void setAccount_title(String account_title) {
            this.account_title = account_title;
        }

        public void setNew_register_account(double new_register_account) {
            this.new_register_account = new_register_account;
        }

        public void setNew_register_status(int new_register_status) {
            this.new_register_status = new_register_status;
        }

        public void setOld_register_status(int old_register_status) {
            this.old_register_status = old_register_status;
        }
    }

    /**
     * Non-static inner class like CustomerCard, so each instance needs an enclosing User. Its url
     * field is declared after the methods, which is allowed because field order within a Java
     * class does not limit where methods may use it.
     */
    public class Marquee {
        private String text;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;
    }

    /**
     * The only constructor is the protected Parcel one, so within this file new instances come
     * only from CREATOR. The fields start_time and end_time are neither written nor read by the
     * parcel code, so after a round trip through a Parcel they are null, while the string forms
     * str_start_time and str_end_time do survive.
     */
    public static class MemberInfoBean implements Parcelable {

        private String member_name;
        private int status;
        private int conf_id;
        private StartTimeBean start_time;
        private EndTimeBean end_time;
        private String created_at;
        private int created_by;
        private String updated_at;
        private int updated_by;
        private String str_start_time;
        private String str_end_time;
        private String activity_code;
        private List<ItemsBean> items;

        /**
         * Reads the values in exactly the order writeToParcel writes them: five scalars, then
         * items, then the three trailing strings. A Parcel keeps no field names, so a reorder or a
         * new field on either side without the same change on the other misreads every value after
         * that point.
         */
        protected MemberInfoBean(Parcel in) {
            member_name = in.readString();
            status = in.readInt();
            conf_id = in.readInt();
            created_at = in.readString();
            created_by = in.readInt();
            updated_at = in.readString();
            updated_by = in.readInt();
            // Pairs with writeTypedList in writeToParcel and builds each element with
            // ItemsBean.CREATOR. A null list is written as a count of -1 and read back as null, so
            // a missing list stays missing rather than becoming empty.
            items = in.createTypedArrayList(ItemsBean.CREATOR);
            str_start_time = in.readString();
            str_end_time = in.readString();
            activity_code = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are in the flattened data.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(member_name);
            dest.writeInt(status);
            dest.writeInt(conf_id);
            dest.writeString(created_at);
            dest.writeInt(created_by);
            dest.writeString(updated_at);
            dest.writeInt(updated_by);
            // Writes the items between updated_by and str_start_time; this position must match the
            // createTypedArrayList call in the constructor.
            dest.writeTypedList(items);
            dest.writeString(str_start_time);
            dest.writeString(str_end_time);
            dest.writeString(activity_code);
        }

        /**
         * Parcel code finds the factory through this public static final field named CREATOR,
         * which it needs when rebuilding the object, for example from an Intent extra or inside
         * MemberInfoBean's items list.
         */
        public  static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
            @Override
            public MemberInfoBean createFromParcel(Parcel in) {
                return new MemberInfoBean(in);
            }

            @Override
            public MemberInfoBean[] newArray(int size) {
                return new MemberInfoBean[size];
            }
        };

        public String getActivity_code() {
            return activity_code;
        }

        public int getConf_id() {
            return conf_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public EndTimeBean getEnd_time() {
            return end_time;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getMember_name() {
            return member_name;
        }

        public StartTimeBean getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStr_end_time() {
            return str_end_time;
        }

        public String getStr_start_time() {
            return str_start_time;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public void setConf_id(int conf_id) {
            this.conf_id = conf_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setEnd_time(EndTimeBean end_time) {
            this.end_time = end_time;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setStart_time(StartTimeBean start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStr_end_time(String str_end_time) {
            this.str_end_time = str_end_time;
        }

        public void setStr_start_time(String str_start_time) {
            this.str_start_time = str_start_time;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }
    }

    /**
     * Static nested class that is also Parcelable, so it can be written on its own or inside
     * MemberInfoBean's items list. Its parcel order differs from its field order: status and
     * used_times come straight after times, then unit, description and default_value.
     */
    public static class ItemsBean implements Parcelable {

        private String name;
        private String chinese_name;
        private int times;
        private String description;
        private String default_value;
        private int status;
        private String unit;
        private int used_times;

        /**
         * Must read in the same order writeToParcel writes: two strings, three ints, three
         * strings. Swapping, say, times and status on only one side would exchange their values
         * without any error.
         */
        protected ItemsBean(Parcel in) {
            name = in.readString();
            chinese_name = in.readString();
            times = in.readInt();
            status = in.readInt();
            used_times = in.readInt();
            unit = in.readString();
            description = in.readString();
            default_value = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(chinese_name);
            dest.writeInt(times);
            dest.writeInt(status);
            dest.writeInt(used_times);
            dest.writeString(unit);
            dest.writeString(description);
            dest.writeString(default_value);
        }

        /**
         * Referenced by MemberInfoBean's constructor through createTypedArrayList, so a change to
         * this factory affects how member items are restored as well.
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

        public String getChinese_name() {
            return chinese_name;
        }

        public String getDefault_value() {
            return default_value;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getTimes() {
            return times;
        }

        public String getUnit() {
            return unit;
        }

        public int getUsed_times() {
            return used_times;
        }

        public void setChinese_name(String chinese_name) {
            this.chinese_name = chinese_name;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUsed_times(int used_times) {
            this.used_times = used_times;
        }
    }

    /**
     * Declares no members, so an instance holds no data; it is an inner class, so it also needs an
     * enclosing User to be created.
     */
    public class EndTimeBean {
    }

    /**
     * Same shape as EndTimeBean: no members, and bound to an enclosing User instance.
     */
    public class StartTimeBean {
    }
}
