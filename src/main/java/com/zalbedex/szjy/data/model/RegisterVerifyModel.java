/*
 * Holds two counts, target and count; they are read-only, since no setters exist.
 */
package com.zalbedex.szjy.data.model;

public class RegisterVerifyModel {
    private int target;
    private int count;

    public int getTarget() {
        return target;
    }

    public int getCount() {
        return count;
    }
}
