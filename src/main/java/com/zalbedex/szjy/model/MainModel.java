/*
 * Pairs two int Android resource ids: one held as resourseId and one for the description text,
 * held as resourseDes.
 */
package com.zalbedex.szjy.model;

public class MainModel {

    private int resourseId;

    // 描述文字资源
    private int resourseDes;

    public MainModel(int resourseId, int resourseDes) {
        this.resourseId = resourseId;
        this.resourseDes = resourseDes;
    }

    public int getResourseId() {
        return resourseId;
    }

    /**
     * getDesTitle and setDesTitle read and write resourseDes. The accessor names differ from the
     * field name.
     */
    public int getDesTitle() {
        return resourseDes;
    }

    public void setResourseId(int resourseId) {
        this.resourseId = resourseId;
    }

    public void setDesTitle(int resourseDes) {
        this.resourseDes = resourseDes;
    }
}
