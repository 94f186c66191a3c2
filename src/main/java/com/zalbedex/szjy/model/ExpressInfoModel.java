/*
 * Groups two nested beans and has no fields of its own: DataBean holds a title and a description,
 * and ObjBean holds a name and a sub-name, all read-only.
 */
package com.zalbedex.szjy.model;

public class ExpressInfoModel {
    /**
     * Static nested, so a bean can be created without an outer instance.
     */
    public static class DataBean {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ObjBean {
        private String name;
        private String sub_name;

        public String getName() {
            return name;
        }

        public String getSub_name() {
            return sub_name;
        }
    }
}
