/*
 * Holds one consumption entry: an order id, a time string, a per-unit fee, a total fee and a
 * recharge type string, all behind plain accessors.
 */
package com.zalbedex.szjy.unit;

public class StoredValueItems extends Base{
    private String order_id;
    private double consume_per_fee;
    private String consume_at;
    private double total_fee;
    private String recharge_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getConsume_per_fee() {
        return consume_per_fee;
    }

    /**
     * The float parameter is widened into the double field, so the stored value carries float
     * precision; for example, 0.1f is kept as 0.10000000149011612. setTotal_fee does the same.
     */
    public void setConsume_per_fee(float consume_per_fee) {
        this.consume_per_fee = consume_per_fee;
    }

    public String getConsume_at() {
        return consume_at;
    }

    public void setConsume_at(String consume_at) {
        this.consume_at = consume_at;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public String getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }
}
