/*
 * Holds one row for a multi-type list adapter: getItemType returns itemType, which the adapter
 * reads to choose a layout. One constructor fills the order fields (bill code, goods name,
 * amount), the other fills the progress fields (date, status, description), and the fields of the
 * other kind stay unset.
 */
package com.zalbedex.szjy.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 进度 model
 */
public class YearFeeMemberGoodsRateModel implements MultiItemEntity {

    /**
     * Values meant for itemType; nothing in this class checks that a constructor or setItemType
     * receives one of them.
     */
    public static final int DESC = 1;
    public static final int PROGRESS = 2;
    public static final int PROGRESS_ = 3;

    private int itemType;
    /**
     * Starts false and changes only through setChecked; neither constructor sets it.
     */
    private boolean isChecked;

    private String billcode;//订单号
    private String goods_name;//商品名称
    private double money;//金额

    private String rateDate;
    private String rateStatu;
    private String rateDesc;

    public String getBillcode() {
        return billcode;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getMoney() {
        return money;
    }

    public String getRateDate() {
        return rateDate;
    }

    public String getRateStatu() {
        return rateStatu;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    /**
     * Order row: rateDate, rateStatu and rateDesc stay null.
     */
    public YearFeeMemberGoodsRateModel(int itemType, String billcode, String goods_name, double money) {
        this.itemType = itemType;
        this.billcode = billcode;
        this.goods_name = goods_name;
        this.money = money;
    }

    /**
     * Progress row: billcode and goods_name stay null and money stays 0.0.
     */
    public YearFeeMemberGoodsRateModel(int itemType, String rateDate, String rateStatu, String rateDesc) {
        this.itemType = itemType;
        this.rateDate = rateDate;
        this.rateStatu = rateStatu;
        this.rateDesc = rateDesc;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRateDate(String rateDate) {
        this.rateDate = rateDate;
    }

    public void setRateStatu(String rateStatu) {
        this.rateStatu = rateStatu;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
