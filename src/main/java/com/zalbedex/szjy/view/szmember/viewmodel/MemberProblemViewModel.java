/*
 * Plain data holder wrapping one obj with an int type, a reward name, a double card price and a
 * list of items; each item has a title, a description and a show flag. Values go in through
 * setters and come out through getters unchanged.
 */
package com.zalbedex.szjy.view.szmember.viewmodel;

import com.zalbedex.szjy.unit.Base;

import java.util.List;

public class MemberProblemViewModel extends Base {

    /**
     * Starts null, so getObj returns null until setObj runs, and callers check before reading
     * ObjBean fields.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        private int type;
        private String reward_name;
        /**
         * As a double, card_price keeps fractions but with binary rounding, so 0.1 is not stored
         * exactly.
         */
        private double card_price;
        private List<ItemsBean> items;

        public int getType() {
            return type;
        }

        public String getReward_name() {
            return reward_name;
        }

        public double getCard_price() {
            return card_price;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public void setCard_price(double card_price) {
            this.card_price = card_price;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String title;
            private String desc;
            /**
             * The boolean accessors are isShow() and setShow(), so bean-style tools see a property
             * named show; it defaults to false.
             */
            private boolean isShow;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setShow(boolean show) {
                isShow = show;
            }
        }
    }
}
