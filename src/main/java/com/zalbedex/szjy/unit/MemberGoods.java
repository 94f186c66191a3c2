package com.zalbedex.szjy.unit;

import java.util.List;

/**
 * A goods item of an annual-fee member service order, with its batch, status text and the labels
 * of its bills.
 */
public class MemberGoods extends Goods {

    private String batch_number;
    private String status_desc;
    private List<BillcodeLabelBean> billcode_label;

    public String getBatch_number() {
        return batch_number;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public List<BillcodeLabelBean> getBillcode_label() {
        return billcode_label;
    }

    /**
     * A bill label, listed as a goods row: its sub bill code is sub_billcode.
     */
    public static class BillcodeLabelBean extends Goods {
        private String in_billcode;
        private String sub_billcode;

        public String getIn_billcode() {
            return in_billcode;
        }

        public void setSub_billcode(String sub_billcode) {
            this.sub_billcode = sub_billcode;
        }

        @Override
        public String getSubBillcode() {
            return sub_billcode;
        }
    }
}
