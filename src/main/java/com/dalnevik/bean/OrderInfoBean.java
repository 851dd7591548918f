/*
 * Describes one order at the top level, with no result wrapper or status fields of its own. It has
 * three nested beans: the buyer's contact details, the huashiinfo username, and the ordered work.
 * Every getter returns what was filled, or null.
 */
package com.dalnevik.bean;

/**
 * The result object of getorderinfo. lprice "0" or "" means no activity price.
 */
public class OrderInfoBean {

    private String orderid;
    private String time;
    /**
     * This is an int, so an unfilled value reads 0 and cannot be told apart from a real 0.
     */
    private int attrstatus;
    private String price;
    /**
     * Test both empty forms, and null as well, before treating this as an activity price. Both ""
     * and "0" leave price as the only amount, while "35" next to a price of "50" is a second
     * amount.
     */
    private String lprice;
    /**
     * Kept as text; parse it before doing arithmetic.
     */
    private String overdays;
    private String infopic;
    private String stylename;
    private String beizhu;
    private BuyerinfoBean buyerinfo;
    private HuashiinfoBean huashiinfo;
    private ProductinfoBean productinfo;

    public String getOrderid() {
        return orderid;
    }

    public String getTime() {
        return time;
    }

    public int getAttrstatus() {
        return attrstatus;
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

    public String getInfopic() {
        return infopic;
    }

    public String getStylename() {
        return stylename;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public BuyerinfoBean getBuyerinfo() {
        return buyerinfo;
    }

    public HuashiinfoBean getHuashiinfo() {
        return huashiinfo;
    }

    public ProductinfoBean getProductinfo() {
        return productinfo;
    }

    public static class BuyerinfoBean {

        private String username;
        private String tel;
        private String address;

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class HuashiinfoBean {

        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class ProductinfoBean {

        private String logourl;
        private String name;
        private String intro;

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }
    }
}
