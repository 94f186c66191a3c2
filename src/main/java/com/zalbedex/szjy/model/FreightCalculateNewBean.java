/*
 * Wraps a freight calculation response: a list of item beans plus one Address object. Each item is
 * a FreightCalculateBean with one added flag.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Address;

import java.util.List;

public class FreightCalculateNewBean {

    private List<FreightCalculateItemBean> data;
    /**
     * A single Address, separate from the per-item address strings inherited from
     * FreightCalculateBean.
     */
    private Address obj;

    public List<FreightCalculateItemBean> getData() {
        return data;
    }

    public void setData(List<FreightCalculateItemBean> data) {
        this.data = data;
    }

    public Address getObj() {
        return obj;
    }

    public void setObj(Address obj) {
        this.obj = obj;
    }

    /**
     * Inherits every FreightCalculateBean field, including the reserve list, and adds only
     * require_address.
     */
    public static class FreightCalculateItemBean extends FreightCalculateBean{

        /**
         * Defaults to false when not set.
         */
        private boolean require_address;

        public boolean isRequire_address() {
            return require_address;
        }

        public void setRequire_address(boolean require_address) {
            this.require_address = require_address;
        }
    }
}
