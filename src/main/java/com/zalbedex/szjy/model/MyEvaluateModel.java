/*
 * Holds one page of the user's evaluations: a count, a page count, a page size and a list of
 * DataBean records. Each record holds a comment with images and timestamps, a second set of re_
 * fields with their own content, time and images, and a reply list. It also holds rating groups
 * (FiveStarBean), each with sub-items (ContentBean). Every class here only stores values through
 * getters and setters that keep the snake_case spelling. None of them computes anything.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Base;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateModel extends Base {

    /**
     * Unset int fields stay at their default of 0.
     */
    private int count;
    private int pageCount;
    /**
     * Stays null until setData runs, so callers must check getData() for null before iterating.
     */
    private List<DataBean> data;
    private int pageSize;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * One evaluation record. List fields default to null and int fields default to 0 when they are
     * never set.
     */
    public static class DataBean {

        /**
         * The identifier is a String, read and written through get_id and set_id.
         */
        private String _id;
        private String avatar;
        private String comment_content;
        /**
         * The timestamps are kept as plain strings, and nothing here parses them.
         */
        private String created_at;
        private int delivery_method;
        private int driver_id;
        private String method_name;
        /**
         * Each group has a type and a name plus a list of sub-items, and each sub-item carries an
         * int value.
         */
        private List<FiveStarBean> five_star;
        private List<String> images;
        private String re_comment_content;
        private String order_id;
        private int level;
        private String level_name;
        private String re_comment_at;
        /**
         * re_images goes with re_comment_content and re_comment_at, as a separate group from
         * images, comment_content and created_at.
         */
        private List<String> re_images;
        private List<ReplyBean> reply;
        private int self_take;
        private int uid;
        private String updated_at;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDelivery_method() {
            return delivery_method;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public String getMethod_name() {
            return method_name;
        }

        /**
         * May return null when no rating groups were set.
         */
        public List<FiveStarBean> getFive_star() {
            return five_star;
        }

        public List<String> getImages() {
            return images;
        }

        public String getRe_comment_content() {
            return re_comment_content;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getRe_comment_at() {
            return re_comment_at;
        }

        public List<String> getRe_images() {
            return re_images;
        }

        /**
         * May return null. Each entry holds who replied as an int, the text, and a type string.
         */
        public List<ReplyBean> getReply() {
            return reply;
        }

        public int getSelf_take() {
            return self_take;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUsername() {
            return username;
        }

        public String get_id() {
            return _id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDelivery_method(int delivery_method) {
            this.delivery_method = delivery_method;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public void setMethod_name(String method_name) {
            this.method_name = method_name;
        }

        public void setFive_star(List<FiveStarBean> five_star) {
            this.five_star = five_star;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setRe_comment_content(String re_comment_content) {
            this.re_comment_content = re_comment_content;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setRe_comment_at(String re_comment_at) {
            this.re_comment_at = re_comment_at;
        }

        public void setRe_images(List<String> re_images) {
            this.re_images = re_images;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public void setSelf_take(int self_take) {
            this.self_take = self_take;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Stores one reply: an int reply_by, the reply text and a type string. There is no other
         * logic.
         */
        public static class ReplyBean {

            private int reply_by;
            private String reply_content;
            private String type;

            public int getReply_by() {
                return reply_by;
            }

            public String getReply_content() {
                return reply_content;
            }

            public String getType() {
                return type;
            }

            public void setReply_by(int reply_by) {
                this.reply_by = reply_by;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One rating group: type and name strings plus the list of its ContentBean sub-items.
         */
        public static class FiveStarBean {

            private String type;
            private List<ContentBean> content;
            private String name;

            public String getType() {
                return type;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * One rated sub-item: two strings and an int value.
             */
            public static class ContentBean {

                private String sub_key;
                private String sub_item;
                /**
                 * Stays 0 when no value was set.
                 */
                private int sub_value;

                public String getSub_key() {
                    return sub_key;
                }

                public String getSub_item() {
                    return sub_item;
                }

                public int getSub_value() {
                    return sub_value;
                }

                public void setSub_key(String sub_key) {
                    this.sub_key = sub_key;
                }

                public void setSub_item(String sub_item) {
                    this.sub_item = sub_item;
                }

                public void setSub_value(int sub_value) {
                    this.sub_value = sub_value;
                }
            }
        }
    }
}
