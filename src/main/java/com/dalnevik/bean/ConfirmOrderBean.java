/*
 * Gson fills each field by its key name, including the nested objects. A missing object leaves its
 * getter returning null, and a missing float reads 0.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * The result object of ConfirmOrder. catprice holds the head, half-body and full-body prices;
 * discoumt id "0" means no discount, otherwise vippzk multiplies the total.
 */
public class ConfirmOrderBean {

    private String name;
    private String intro;
    private String price;
    private String overdays;
    private String catid;
    private String catgid;
    private String catxid;
    private String orgimage;
    private WkerinfoBean wkerinfo;
    private DiscoumtBean discoumt;
    private List<CatpriceBean> catprice;
    private BgpriceBean bgprice;
    private ArttypeBean arttype;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getPrice() {
        return price;
    }

    public String getOverdays() {
        return overdays;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatgid() {
        return catgid;
    }

    public String getCatxid() {
        return catxid;
    }

    public String getOrgimage() {
        return orgimage;
    }

    public WkerinfoBean getWkerinfo() {
        return wkerinfo;
    }

    public DiscoumtBean getDiscoumt() {
        return discoumt;
    }

    public List<CatpriceBean> getCatprice() {
        return catprice;
    }

    public BgpriceBean getBgprice() {
        return bgprice;
    }

    public ArttypeBean getArttype() {
        return arttype;
    }

    public static class WkerinfoBean {

        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class DiscoumtBean {

        private String id;
        /**
         * 0 when the key is missing. Multiplying the total by it would then give 0, so the
         * discount id has to be checked first.
         */
        private float vippzk;

        public String getId() {
            return id;
        }

        public float getVippzk() {
            return vippzk;
        }
    }

    public static class CatpriceBean {

        /**
         * One entry per size. The order of the list is the order the reply sends.
         */
        private float price;

        public float getPrice() {
            return price;
        }
    }

    public static class BgpriceBean {

        /**
         * Gson reads this from the bgprice object. It is 0 if that key is absent.
         */
        private float price;

        public float getPrice() {
            return price;
        }
    }

    public static class ArttypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
