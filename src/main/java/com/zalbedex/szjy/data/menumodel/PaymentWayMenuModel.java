package com.zalbedex.szjy.data.menumodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the payment-way list: a header when it has header text, otherwise a payment way whose
 * item type is its pay type.
 */
public class PaymentWayMenuModel implements MultiItemEntity {

    private final int itemType;
    private final String header;
    private boolean selected;

    private PaymentWayMenuModel(int itemType, String header, boolean selected) {
        this.itemType = itemType;
        this.header = header;
        this.selected = selected;
    }

    public static PaymentWayMenuModel newInstant(int itemType, String header, boolean selected) {
        return new PaymentWayMenuModel(itemType, header, selected);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isHeader() {
        return header != null;
    }

    public String getHeader() {
        return header;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
