/*
 * Holds a coupon list as ResultBean rows whose values all stay strings. There are only getters, so
 * a bean nothing has filled returns null for the list and for every field.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of showmycoupons and checkcoupons. time is Unix seconds.
 */
public class CouponsBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String coupon_price;
        private String type;
        private String use_price;
        /**
         * Parse this as a long and multiply by 1000 before passing it to a millisecond-based API;
         * for example "60" becomes 60000.
         */
        private String time;

        public String getId() {
            return id;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getType() {
            return type;
        }

        public String getUse_price() {
            return use_price;
        }

        public String getTime() {
            return time;
        }
    }
}
