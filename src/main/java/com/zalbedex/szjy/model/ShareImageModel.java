/*
 * Holds one image url inside ObjBean; the outer class has no members of its own.
 */
package com.zalbedex.szjy.model;

public class ShareImageModel {
    public static class ObjBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
