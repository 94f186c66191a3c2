/*
 * An id and name pair with getters only; id reads 0 and name null until they are set.
 */
package com.zalbedex.szjy.unit;

public class Area extends Base {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
