/*
 * Wraps one message under obj and extends Base; obj stays null unless filled, so reading the
 * message needs a null check.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Base;

public class PointDescribe extends Base {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
