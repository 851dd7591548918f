/*
 * Holds one page of orders as ResultBean rows. Each row keeps the order id, price, lprice and
 * overdays as text, and nests the huashiinfo username and the work's name and logourl. Unlike the
 * artist order list, it has no attrstatus, no buyer and no setters.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of GetUserOrderList: one page of the buyer's orders.
 */
public class UserOrderListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String price;
        /**
         * Text, like price. Nothing in this class compares the two, so deciding which amount
         * applies is left to the caller.
         */
        private String lprice;
        /**
         * Kept as text; parse it before arithmetic and treat empty or null as missing.
         */
        private String overdays;
        private HuashiinfoBean huashiinfo;
        private ProductinfoBean productinfo;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getLprice() {
            return lprice;
        }

        public String getOverdays() {
            return overdays;
        }

        public HuashiinfoBean getHuashiinfo() {
            return huashiinfo;
        }

        public ProductinfoBean getProductinfo() {
            return productinfo;
        }

        public static class HuashiinfoBean {

            private String username;

            public String getUsername() {
                return username;
            }
        }

        public static class ProductinfoBean {

            private String name;
            private String logourl;

            public String getName() {
                return name;
            }

            public String getLogourl() {
                return logourl;
            }
        }
    }
}
