/*
 * Groups method entries into three lists: hk, selftake and inter. Only selftake can be replaced,
 * through setSelf_take, whose name differs from its getter.
 */
package com.zalbedex.szjy.unit;

import java.util.List;

public class MethodObject extends Base {
    private List<Method> hk;
    private List<Method> selftake;
    private List<Method> inter;

    public List<Method> getHk() {
        return hk;
    }

    public List<Method> getSelftake() {
        return selftake;
    }

    public void setSelf_take(List<Method> selftake) {
        this.selftake = selftake;
    }

    public List<Method> getInter() {
        return inter;
    }
}
