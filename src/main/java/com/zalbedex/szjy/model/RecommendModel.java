/*
 * Describes a referral list. DataBean is one referred user, with avatar, names, register time,
 * spending and reward; ObjBean holds the totals of spending and reward.
 */
package com.zalbedex.szjy.model;

public class RecommendModel {
    public static class DataBean {
        private String avatar;
        private String username;
        private String referral_username;
        /**
         * Kept as a string; nothing here parses it.
         */
        private String register_at;
        /**
         * Spending is a double and the reward an int, the same types as the totals in ObjBean.
         */
        private double consume_fee;
        private int reward_bean;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getReferral_username() {
            return referral_username;
        }

        public String getRegister_at() {
            return register_at;
        }

        public double getConsume_fee() {
            return consume_fee;
        }

        public int getReward_bean() {
            return reward_bean;
        }
    }

    public static class ObjBean {
        private double consume_fee_total;
        private int reward_bean_total;

        public double getConsume_fee_total() {
            return consume_fee_total;
        }

        public int getReward_bean_total() {
            return reward_bean_total;
        }
    }
}
