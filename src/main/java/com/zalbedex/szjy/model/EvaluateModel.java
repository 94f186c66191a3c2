/*
 * Data model for one evaluation response. It extends Base and wraps everything in a single obj.
 * The obj holds scalar fields, image lists, a list of five-star groups and a list of replies. Each
 * five-star group holds content entries. Those entries implement MultiItemEntity, so their int
 * type becomes the item type that a BaseRecyclerViewAdapterHelper multi-type adapter uses to pick
 * a layout. No field has an initializer, so a list is null and a number is 0 until it is set.
 */
package com.zalbedex.szjy.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbedex.szjy.unit.Base;

import java.util.List;

/**
 * 名称:评价
 */
public class EvaluateModel extends Base {

    /**
     * Null until set; callers should check it before reading nested fields.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Field names keep the snake_case of the response keys. If a name-based parser such as the
     * GsonUtils used elsewhere fills this class, renaming a field stops that key from being read.
     */
    public static class ObjBean {

        /**
         * The record id is a String, while uid and driver_id below are ints.
         */
        private String _id;
        private String order_id;
        private int uid;
        private String avatar;
        private String username;
        private int driver_id;
        private String comment_content;
        /**
         * An int level stored beside a text level_name. The code here does not keep the two in
         * step.
         */
        private int level;
        private String level_name;
        /**
         * An int code stored beside the text method_name. Nothing here checks that they match.
         */
        private int delivery_method;
        private String method_name;
        /**
         * The re_ fields form a second set of text, time and images beside comment_content,
         * created_at and images.
         */
        private String re_comment_content;
        /**
         * Times are kept as raw strings and are not parsed here.
         */
        private String re_comment_at;
        private String created_at;
        private String updated_at;
        /**
         * Kept as an int, not a boolean.
         */
        private int self_take;
        /**
         * Null when absent. An empty list and a null list are different cases for callers.
         */
        private List<FiveStarBean> five_star;
        /**
         * Each list entry is a plain string, with no wrapper object.
         */
        private List<String> images;
        private List<String> re_images;
        /**
         * Entries follow the Reply shape below. The list is null if never set.
         */
        private List<Reply> reply;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getDelivery_method() {
            return delivery_method;
        }

        public void setDelivery_method(int delivery_method) {
            this.delivery_method = delivery_method;
        }

        public String getMethod_name() {
            return method_name;
        }

        public void setMethod_name(String method_name) {
            this.method_name = method_name;
        }

        public String getRe_comment_content() {
            return re_comment_content;
        }

        public void setRe_comment_content(String re_comment_content) {
            this.re_comment_content = re_comment_content;
        }

        public String getRe_comment_at() {
            return re_comment_at;
        }

        public void setRe_comment_at(String re_comment_at) {
            this.re_comment_at = re_comment_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getSelf_take() {
            return self_take;
        }

        public void setSelf_take(int self_take) {
            this.self_take = self_take;
        }

        public List<FiveStarBean> getFive_star() {
            return five_star;
        }

        public void setFive_star(List<FiveStarBean> five_star) {
            this.five_star = five_star;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getRe_images() {
            return re_images;
        }

        public void setRe_images(List<String> re_images) {
            this.re_images = re_images;
        }

        public List<Reply> getReply() {
            return reply;
        }

        public void setReply(List<Reply> reply) {
            this.reply = reply;
        }

        /**
         * One named group of five-star data. The type is a String here, while ContentBean.type is
         * an int.
         */
        public static class FiveStarBean {

            private String type;
            private String name;
            /**
             * The entries of this group. Each entry carries its own item type for display.
             */
            private List<ContentBean> content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * getItemType and getType return the same field, so setType also changes the view type
             * the adapter sees.
             */
            public static class ContentBean implements MultiItemEntity {
                private int type;
                private String stat_field;
                private String sub_item;
                private String sub_key;
                /**
                 * A float, so fractional scores such as 4.5 are kept.
                 */
                private float sub_value;

                @Override
                public int getItemType() {
                    // This value picks the layout in a multi-type adapter. An adapter with no
                    // layout registered for it cannot show the entry.
                    return type;
                }

                public String getStat_field() {
                    return stat_field;
                }

                public void setStat_field(String stat_field) {
                    this.stat_field = stat_field;
                }

                public String getSub_item() {
                    return sub_item;
                }

                public void setSub_item(String sub_item) {
                    this.sub_item = sub_item;
                }

                public String getSub_key() {
                    return sub_key;
                }

                public void setSub_key(String sub_key) {
                    this.sub_key = sub_key;
                }

                public float getSub_value() {
                    return sub_value;
                }

                public void setSub_value(float sub_value) {
                    this.sub_value = sub_value;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * One reply to the evaluation. The type is an int and, like the other fields, is only
         * stored here.
         */
        public static class Reply {

            private int type;
            /**
             * reply_id and reply_by are ints, while reply_to is a String.
             */
            private int reply_id;
            private String reply_name;
            private String avatar;
            private int reply_by;
            /**
             * Stored as a raw string, like the outer times.
             */
            private String reply_at;
            private String reply_to;
            private String reply_content;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getReply_id() {
                return reply_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getReply_by() {
                return reply_by;
            }

            public void setReply_by(int reply_by) {
                this.reply_by = reply_by;
            }

            public String getReply_at() {
                return reply_at;
            }

            public void setReply_at(String reply_at) {
                this.reply_at = reply_at;
            }

            public String getReply_to() {
                return reply_to;
            }

            public void setReply_to(String reply_to) {
                this.reply_to = reply_to;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }
        }
    }
}
