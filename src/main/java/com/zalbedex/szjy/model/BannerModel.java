/*
 * Holds one banner item: an image source, a web link and an optional video link.
 */
package com.zalbedex.szjy.model;

public class BannerModel {

    /**
     * Typed Object, so it accepts any value type and callers must check what it holds.
     */
    private Object img_url;
    private String web_url;
    private String video_url;

    public BannerModel(Object img_url, String web_url) {
        this.img_url = img_url;
        this.web_url = web_url;
    }

    public Object getImg_url() {
        return img_url;
    }

    /**
     * The constructor does not set this, so it stays null until setVideo_url is called.
     */
    public String getVideo_url() {
        return video_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setImg_url(Object img_url) {
        this.img_url = img_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

}
