/*
 * Holds one page of notice entries together with the count, page size and page count. The nested
 * NotiBean carries the url, title, release_time and cover strings for each entry. All members are
 * plain accessors, so every value is null or 0 until set.
 */
package com.zalbedex.szjy.unit;

import java.util.List;

public class SystemNotiBean extends Base {

    private int count;
    private int pageSize;
    private int pageCount;
    private List<NotiBean> noti;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<NotiBean> getNoti() {
        return noti;
    }

    public void setNoti(List<NotiBean> noti) {
        this.noti = noti;
    }

    /**
     * Does not extend Base, unlike the outer class. All four fields are Strings, so release_time
     * is kept as text and never parsed here.
     */
    public static class NotiBean {
        private String url;
        private String title;
        private String release_time;
        private String cover;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
