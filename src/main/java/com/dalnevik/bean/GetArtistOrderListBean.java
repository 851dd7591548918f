/*
 * Holds one page of orders as ResultBean rows. Each row nests the buyer's username and the work's
 * name and logourl. Unlike the other row beans, this one has setters for price and lprice, so a
 * caller can rewrite a row's two amounts after reading it.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of GetArtistOrderList: one page of the orders a painter received. lprice "0" means no
 * activity price.
 */
public class GetArtistOrderListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String price;
        private String lprice;
        /**
         * This is an int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int attrstatus;
        private BuyerinfoBean buyerinfo;
        private ProductinfoBean productinfo;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLprice() {
            return lprice;
        }

        /**
         * Stores the text as given, with no numeric check. A caller that tests for the "0" value
         * must write exactly that string; "0.00" would not match.
         */
        public void setLprice(String lprice) {
            this.lprice = lprice;
        }

        public int getAttrstatus() {
            return attrstatus;
        }

        public BuyerinfoBean getBuyerinfo() {
            return buyerinfo;
        }

        public ProductinfoBean getProductinfo() {
            return productinfo;
        }

        public static class BuyerinfoBean {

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
