/*
 * Wraps a msg text, an int statu and a list of ResultBean rows, each row holding eight String
 * fields read and written through getters and setters. The outer class has a getter for msg but no
 * setter, so code outside the class can read msg yet has no method to assign it.
 */
package com.dalnevik.bean;

import java.util.List;

public class GetCatPriceBean {

    private String msg;
    /**
     * A primitive int, so an unset statu reads as 0 rather than null.
     */
    private int statu;
    private List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String catid;
        private String catgid;
        private String catxid;
        /**
         * price and overdays are Strings here, while SetBasePriceBean keeps overdays as an int, so
         * copying a row across needs parsing such as Integer.parseInt, which throws on blank or
         * non-numeric text.
         */
        private String price;
        private String overdays;
        private String catname;
        private String catgname;
        private String catxname;

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getCatgid() {
            return catgid;
        }

        public void setCatgid(String catgid) {
            this.catgid = catgid;
        }

        public String getCatxid() {
            return catxid;
        }

        public void setCatxid(String catxid) {
            this.catxid = catxid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOverdays() {
            return overdays;
        }

        public void setOverdays(String overdays) {
            this.overdays = overdays;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getCatgname() {
            return catgname;
        }

        public void setCatgname(String catgname) {
            this.catgname = catgname;
        }

        public String getCatxname() {
            return catxname;
        }

        public void setCatxname(String catxname) {
            this.catxname = catxname;
        }
    }
}
