/*
 * Holds a list of images under obj. Each image has an image url, a link and a dialog count. Both
 * the outer model and each image extend Base.
 */
package com.zalbedex.szjy.model;

import com.zalbedex.szjy.unit.Base;
import java.util.List;

public class PushAdvModel extends Base {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<ImagesBean> images;

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean extends Base {
            private String imageUrl;
            private String h5JumpLink;
            /**
             * Defaults to 0 when not set.
             */
            private int dialogCount;

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * The only settable field, so an image's url can be replaced after reading.
             */
            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getH5JumpLink() {
                return h5JumpLink;
            }

            public int getDialogCount() {
                return dialogCount;
            }
        }
    }
}
