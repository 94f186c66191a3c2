/*
 * Holds a message and its thread of replies. Reply wraps one ObjBean, which carries the message's
 * id, author, content, status, timestamps and contact field, plus a list of image strings and a
 * list of ReplyBean entries. Each ReplyBean is a single reply with its own images, time, author id
 * and name, text and type. Every field has a plain getter and setter pair, with no checks and no
 * defaults beyond Java's.
 */
package com.zalbedex.szjy.unit;

import java.util.List;

public class Reply extends Base {

    /**
     * obj is null until setObj is called. Callers reading getObj().getContent() must handle that
     * case.
     */
    private ObjBean obj;
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Declared static, so an ObjBean can be built without an enclosing Reply, then attached with
     * setObj.
     */
    public static class ObjBean {
        /**
         * The accessors keep the leading underscore, giving get_id and set_id.
         */
        private String _id;
        private String contact_way;
        private String content;
        private String created_at;
        private int status;
        private int uid;
        private String updated_at;
        private String username;
        private List<String> images;
        /**
         * Both lists are stored and returned as the same references passed in. A caller changing
         * the list it gave or got changes this object's data too.
         */
        private List<ReplyBean> reply;
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
        public String getContact_way() {
            return contact_way;
        }

        public void setContact_way(String contact_way) {
            this.contact_way = contact_way;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }


    }
    /**
     * ReplyBean is nested in Reply, not in ObjBean, but is reached through ObjBean.getReply. Each
     * element of that list is one reply.
     */
    public static class ReplyBean {
        private List<String> images;
        private String reply_at;
        /**
         * reply_by is an int, while the name shown for that author is kept separately in
         * reply_name. Setting one does not update the other.
         */
        private int reply_by;
        private String reply_content;
        private String reply_name;
        /**
         * type is a bare int whose allowed values are not checked here.
         */
        private int type;

        public List<String> getImages() {
            return images;
        }

        /**
         * As with ObjBean, the given list is kept by reference, not copied.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getReply_at() {
            return reply_at;
        }

        public void setReply_at(String reply_at) {
            this.reply_at = reply_at;
        }

        public int getReply_by() {
            return reply_by;
        }

        public void setReply_by(int reply_by) {
            this.reply_by = reply_by;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
