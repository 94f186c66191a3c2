/*
 * Holds one order's details in private fields, with getters for every field and setters for only
 * some of them, and no logic of its own. Times are kept as strings, except interval_time, which is
 * a long. Fee amounts are doubles, flags are a mix of booleans and ints, and the order's lines are
 * a list of Goods. Getter names mix camelCase and underscore forms, so callers must use the exact
 * names declared here. created_at can be read under two names.
 */
package com.zalbedex.szjy.unit;

import java.util.List;

/**
 * Base supplies whatever is common to this and Reply. Nothing in this class calls into it.
 */
public class Order extends Base {

   private String address;       //地址
   private String client_remarks;       //客户留言
   private String cancel_tip;       //取消提示
   private String confirmed_at;       //确认时间
   private String created_at;       //创建时间
   private String current_time;       //当前时间
   private String delivering_at;       //派送时间
   private String delivery_billcode;       //快递单号
   private String delivery_method;       //配送方式
   private String finished_at;       //订单完成时间
   private String mobile;       //手机号码
   private String order_id;       //订单号
   private String ordered_at;       //下单时间
   private String outplace_at;       //仓库发出时间
   private String payment_link;       //支付地址
   private String recharge_desc;       //充值描述
   private String recipient;       //收件人
   private String selftake_transfer_at;       //自提时间
   private String status_desc;       //状态描述
   private String tencents_link;       //地址
   private String tid_tip;       //tid提示
   /**
    * These three flags are real booleans and default to false. The int flags below default to 0.
    */
   private boolean is_cancel;       //是否取消
   private boolean is_jump;       //是否跳转
   private boolean is_paid;       //是否支付
   private int additional_payment_method;       //附加支付方法
   private int comment_status;       //评论状态
   /**
    * Unlike the boolean flags above, is_comment and is_show_declare are ints. The values they may
    * take are not set by anything in this class.
    */
   private int is_comment;       //是否评论
   private int is_show_declare;       //是否显示申明
   private int method;       //方法
   private int over_length;       //超长
   private int over_length_discount;       //超长折扣
   private int over_weight;       //超重
   private int over_weight_discount;       //超重折扣
   private int status;       //状态
   /**
    * This is the one time-related value held as a number rather than a string. No conversion
    * between it and the string times happens here.
    */
   private long interval_time;       //间隔时间
   /**
    * Fees are held as doubles with no rounding or currency handling in this class. Callers get
    * back exactly what was set.
    */
   private double over_length_fee;       //超出长度费用
   private double over_weight_fee;       //超出重量费用
   private double pay_now_fee;       //现在支付费用
   private double pay_on_delivery_fee;       //货到付款费用
   private double warehouse_fee;       //仓库费用
   private double weight_fee;      //重量费

   /**
    * No setter exists for items, so getItems returns null unless the list is filled some other
    * way. When it is filled, the stored list itself is returned, so changes a caller makes to it
    * show up in this order.
    */
   private List<Goods> items;

   public int getAdditionalPaymentMethod (){
      return additional_payment_method;
   }
   public String getAddress (){
      return address;
   }
   public String getCancel_tip (){
      return cancel_tip;
   }
   public String getClient_remarks (){
      return client_remarks;
   }
   public int getComment_status (){
      return comment_status;
   }
   /**
    * confirmed_at has a getter but no setter in this class. So do delivering_at, delivery_method,
    * finished_at, ordered_at and selftake_transfer_at.
    */
   public String getConfirmedAt (){
      return confirmed_at;
   }
   /**
    * getCreatedAt and getCreated_at below both read the same created_at field. A value set through
    * setCreated_at is seen through either name.
    */
   public String getCreatedAt (){
      return created_at;
   }
   public String getCreated_at (){
      return created_at;
   }
   public String getCurrent_time (){
      return current_time;
   }
   public String getDeliveringAt (){
      return delivering_at;
   }
   public String getDelivery_billcode (){
      return delivery_billcode;
   }
   public String getDeliveryMethod (){
      return delivery_method;
   }
   public String getFinishedAt (){
      return finished_at;
   }
   public long getInterval_time (){
      return interval_time;
   }
   public int getIs_comment (){
      return is_comment;
   }
   public int getIs_show_declare (){
      return is_show_declare;
   }
   public List<Goods> getItems (){
      return items;
   }
   public int getMethod (){
      return method;
   }
   public String getMobile (){
      return mobile;
   }
   /**
    * order_id, address, mobile and recipient can only be read here. Each stays null until assigned
    * by something other than the setters below.
    */
   public String getOrderId (){
      return order_id;
   }
   public String getOrderedAt (){
      return ordered_at;
   }
   public String getOutplace_at (){
      return outplace_at;
   }
   public int getOver_length (){
      return over_length;
   }
   public int getOver_length_discount (){
      return over_length_discount;
   }
   public double getOver_length_fee (){
      return over_length_fee;
   }
   public int getOver_weight (){
      return over_weight;
   }
   public int getOver_weight_discount (){
      return over_weight_discount;
   }
   public double getOver_weight_fee (){
      return over_weight_fee;
   }
   /**
    * pay_now_fee, pay_on_delivery_fee and weight_fee have no setters. Each reads 0.0 unless
    * assigned some other way.
    */
   public double getPayNowFee (){
      return pay_now_fee;
   }
   public double getPayOnDeliveryFee (){
      return pay_on_delivery_fee;
   }
   public String getPayment_link (){
      return payment_link;
   }
   public String getRecharge_desc (){
      return recharge_desc;
   }
   public String getRecipient (){
      return recipient;
   }
   public String getSelftakeTransferAt (){
      return selftake_transfer_at;
   }
   public int getStatus (){
      return status;
   }
   public String getStatus_desc (){
      return status_desc;
   }
   public String getTencents_link (){
      return tencents_link;
   }
   public String getTid_tip (){
      return tid_tip;
   }
   public double getWarehouse_fee (){
      return warehouse_fee;
   }
   public double getWeightFee (){
      return weight_fee;
   }
   /**
    * The getter name keeps the field's is_ prefix, giving isIs_cancel. The paid flag instead uses
    * the shorter isPaid.
    */
   public boolean isIs_cancel (){
      return is_cancel;
   }
   public boolean isIs_jump (){
      return is_jump;
   }
   public boolean isPaid (){
      return is_paid;
   }

   /**
    * Setters cover only part of the fields. There are none for address, mobile, order_id,
    * recipient, payment_link, tencents_link, method, additional_payment_method, is_paid or items.
    * Every setter stores its argument as given, with no checks.
    */
   public void setCancel_tip(String cancel_tip) {
      this.cancel_tip = cancel_tip;
   }

   public void setClient_remarks(String client_remarks) {
      this.client_remarks = client_remarks;
   }

   public void setComment_status(int comment_status) {
      this.comment_status = comment_status;
   }

   /**
    * This is the only writer of created_at. It changes what both getCreatedAt and getCreated_at
    * return.
    */
   public void setCreated_at(String created_at) {
      this.created_at = created_at;
   }

   public void setCurrent_time(String current_time) {
      this.current_time = current_time;
   }

   public void setDelivery_billcode(String delivery_billcode) {
      this.delivery_billcode = delivery_billcode;
   }

   /**
    * Setting interval_time does not touch current_time or any other time string. Each field is
    * kept separately.
    */
   public void setInterval_time(long interval_time) {
      this.interval_time = interval_time;
   }

   public void setIs_cancel(boolean is_cancel) {
      this.is_cancel = is_cancel;
   }

   public void setIs_comment(int is_comment) {
      this.is_comment = is_comment;
   }

   public void setIs_jump(boolean is_jump) {
      this.is_jump = is_jump;
   }

   public void setIs_show_declare(int is_show_declare) {
      this.is_show_declare = is_show_declare;
   }

   public void setOutplace_at(String outplace_at) {
      this.outplace_at = outplace_at;
   }

   public void setOver_length(int over_length) {
      this.over_length = over_length;
   }

   public void setOver_length_discount(int over_length_discount) {
      this.over_length_discount = over_length_discount;
   }

   public void setOver_length_fee(double over_length_fee) {
      this.over_length_fee = over_length_fee;
   }

   public void setOver_weight(int over_weight) {
      this.over_weight = over_weight;
   }

   public void setOver_weight_discount(int over_weight_discount) {
      this.over_weight_discount = over_weight_discount;
   }

   public void setOver_weight_fee(double over_weight_fee) {
      this.over_weight_fee = over_weight_fee;
   }

   public void setRecharge_desc(String recharge_desc) {
      this.recharge_desc = recharge_desc;
   }

   /**
    * status and status_desc are set independently. Changing one does not update the other, so a
    * caller that changes the status must also set the description to keep them in step.
    */
   public void setStatus(int status) {
      this.status = status;
   }

   public void setStatus_desc(String status_desc) {
      this.status_desc = status_desc;
   }

   public void setTid_tip(String tid_tip) {
      this.tid_tip = tid_tip;
   }

   /**
    * warehouse_fee is the one fee besides the over-length and over-weight fees that has a setter.
    */
   public void setWarehouse_fee(double warehouse_fee) {
      this.warehouse_fee = warehouse_fee;
   }


}
