/*
 * Holds the works as ResultBean rows keyed by pid rather than id, each with a logourl, a price and
 * an lprice. Both prices stay text, so a caller must parse them and choose which one to show.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of inviteproduct: works taking part in an activity.
 */
public class InviteproductBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String pid;
        private String logourl;
        private String price;
        private String lprice;

        public String getPid() {
            return pid;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getPrice() {
            return price;
        }

        public String getLprice() {
            return lprice;
        }
    }
}
