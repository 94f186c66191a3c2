/*
 * Carries the read-only details of an app version: its number, introduction text, url, type and a
 * force-update flag.
 */
package com.zalbedex.szjy.data.model;

public class VersionModel {
    private String version_number;
    private String introduce;
    private String url;
    private String type;
    /**
     * Defaults to false when not set, so isForce_update reports false unless a value was filled
     * in.
     */
    private boolean force_update;

    public String getVersion_number() {
        return version_number;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public boolean isForce_update() {
        return force_update;
    }
}
