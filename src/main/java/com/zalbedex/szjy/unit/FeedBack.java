/*
 * One page of feedback: the page size and the entries, each with an id, text and creation time
 * held as strings.
 */
package com.zalbedex.szjy.unit;

import java.util.List;

public class FeedBack extends Base {
    private int pageSize;
    private List<DataBean> data;

    public int getPageSize() {
        return pageSize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private String content;
        private String created_at;

        public String get_id() {
            return _id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
