/*
 * Because there is one row per order, the same buyer id can appear more than once. A caller that
 * needs distinct buyers must merge rows by id and keep orderid to tell the orders apart.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of mycustomer: one row per order, id is the buyer's user id.
 */
public class MyClientBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String username;
        private String portrait;
        private String orderid;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
