/*
 * Holds one notice: an id, its content, a url and a status. The status is the only field with a
 * setter, so callers can change it in place.
 */
package com.zalbedex.szjy.unit;

public class Noti extends Base {
    private String _id;
    private String content;
    private String url;
    private int status;

    public String get_id() {
        return _id;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
