package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Address;
import java.util.List;

public class OrderMethodObjectModel {
    private String banner;
    private Address address;
    private List<OrderMethodModel.DataBean> history_list;

    public String getBanner() {
        return banner;
    }

    public Address getAddress() {
        return address;
    }

    public List<OrderMethodModel.DataBean> getHistory_list() {
        return history_list;
    }
}
