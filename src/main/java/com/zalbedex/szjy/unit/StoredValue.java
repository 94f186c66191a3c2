/*
 * Holds two stored-value account summaries side by side. One set of fields ends in _full and the
 * other in _kg, and each set has account, balance, freeze, consume and total amounts, a record
 * list, and a shared list of consumption items. There is no logic beyond accessors: getters return
 * the fields, and setters assign them. Most amount setters take a float and widen it into the
 * double field. The nested RecordItems describes one record entry and offers both int and double
 * overloads for its fee and rate setters.
 */
package com.zalbedex.szjy.unit;

import java.util.ArrayList;
import java.util.List;

public class StoredValue extends Base {
    /**
     * Typed as ArrayList rather than List, so setItems accepts only an ArrayList and getItems
     * hands back the stored list itself.
     */
    private ArrayList<StoredValueItems> items;
    /**
     * record_full and record_kg are separate lists, one per account, and each is null until it is
     * set.
     */
    private List<RecordItems> record_full;
    private List<RecordItems> record_kg;
    private double account_full;    //充入了多少金额到全直邮账户
    private double balance_full;    //全直邮账户余额
    private double freeze_full;    //冻结的全直邮金额
    private double consume_full;    //消耗的全直邮金额
    private double total_full;    //全直邮总金额
    private double account_kg;    //充入了多少金额到转运账户
    private double balance_kg;    //转运账户余额
    private double freeze_kg;    //冻结的转运金额
    private double consume_kg;    //消耗的转运金额
    private double total_kg;    //转运总金额

    public ArrayList<StoredValueItems> getItems() {
        return items;
    }

    public double getAccount_full() {
        return account_full;
    }

    public double getBalance_full() {
        return balance_full;
    }

    public double getFreeze_full() {
        return freeze_full;
    }

    public double getConsume_full() {
        return consume_full;
    }

    public double getTotal_full() {
        return total_full;
    }

    public double getAccount_kg() {
        return account_kg;
    }

    public double getBalance_kg() {
        return balance_kg;
    }

    public double getFreeze_kg() {
        return freeze_kg;
    }

    public double getConsume_kg() {
        return consume_kg;
    }

    public double getTotal_kg() {
        return total_kg;
    }

    public void setItems(ArrayList<StoredValueItems> items) {
        this.items = items;
    }

    /**
     * Takes a float although the field is a double, so the value is widened: 0.1f is stored as
     * 0.10000000149011612, not 0.1. The other amount setters do the same, except setFreeze_full
     * and setFreeze_kg, which take a double and keep the argument exactly.
     */
    public void setAccount_full(float account_full) {
        this.account_full = account_full;
    }

    public void setBalance_full(float balance_full) {
        this.balance_full = balance_full;
    }

    public void setFreeze_full(double freeze_full) {
        this.freeze_full = freeze_full;
    }

    public void setConsume_full(float consume_full) {
        this.consume_full = consume_full;
    }

    public void setTotal_full(float total_full) {
        this.total_full = total_full;
    }

    public void setAccount_kg(float account_kg) {
        this.account_kg = account_kg;
    }

    public void setBalance_kg(float balance_kg) {
        this.balance_kg = balance_kg;
    }

    public void setFreeze_kg(double freeze_kg) {
        this.freeze_kg = freeze_kg;
    }

    public void setConsume_kg(float consume_kg) {
        this.consume_kg = consume_kg;
    }

    public void setTotal_kg(float total_kg) {
        this.total_kg = total_kg;
    }

    public List<RecordItems> getRecord_full() {
        return record_full;
    }

    public List<RecordItems> getRecord_kg() {
        return record_kg;
    }

    public void setRecord_full(List<RecordItems> record_full) {
        this.record_full = record_full;
    }

    public void setRecord_kg(List<RecordItems> record_kg) {
        this.record_kg = record_kg;
    }

    /**
     * One record entry. Unlike the outer class it does not extend Base, and all its values are
     * null or 0 until set.
     */
    public static class RecordItems {
        private String pay_channel;
        private String recharge_platform;
        private double recharge_fee;
        private String pay_method;
        private double account_fee;
        private String card_id;
        private double recharge_rate;

        public double getFreeze() {
            return freeze;
        }

        /**
         * Declared between methods, after its getter getFreeze, which Java allows for fields.
         * setFreeze further down is its only writer.
         */
        private double freeze;
        /**
         * An int here, while StoredValueItems keeps its recharge_type as a String, so the two
         * cannot be compared without converting one of them.
         */
        private int recharge_type;
        private String recharge_at;
        private String _id;

        public String getPay_channel() {
            return pay_channel;
        }

        public String getRecharge_platform() {
            return recharge_platform;
        }

        public double getRecharge_fee() {
            return recharge_fee;
        }

        public String getPay_method() {
            return pay_method;
        }

        public double getAccount_fee() {
            return account_fee;
        }

        public double getRecharge_rate() {
            return recharge_rate;
        }

        public int getRecharge_type() {
            return recharge_type;
        }

        public String getRecharge_at() {
            return recharge_at;
        }

        public String get_id() {
            return _id;
        }


        public String getCard_id() {
            return card_id;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public void setRecharge_platform(String recharge_platform) {
            this.recharge_platform = recharge_platform;
        }

        /**
         * int overload: an int argument picks this version and is widened exactly into the double
         * field, so setRecharge_fee(5) and setRecharge_fee(5.0) store the same value.
         */
        public void setRecharge_fee(int recharge_fee) {
            this.recharge_fee = recharge_fee;
        }

        public void setRecharge_fee(double recharge_fee) {
            this.recharge_fee = recharge_fee;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        /**
         * Like the fee overloads, this int version and the double version below both end up in
         * account_fee. The int widening is exact.
         */
        public void setAccount_fee(int account_fee) {
            this.account_fee = account_fee;
        }
        public void setFreeze(double freeze) {
            this.freeze = freeze;
        }
        public void setAccount_fee(double account_fee) {
            this.account_fee = account_fee;
        }

        /**
         * Overload pair for recharge_rate: an int such as 2 is stored as 2.0, and a double
         * argument is stored unchanged.
         */
        public void setRecharge_rate(int recharge_rate) {
            this.recharge_rate = recharge_rate;
        }

        public void setRecharge_rate(double recharge_rate) {
            this.recharge_rate = recharge_rate;
        }

        public void setRecharge_type(int recharge_type) {
            this.recharge_type = recharge_type;
        }

        public void setRecharge_at(String recharge_at) {
            this.recharge_at = recharge_at;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }
    }
}
