/*
 * Carries the same id, price and overdays values as a GetCatPriceBean row, with overdays typed as
 * int while the rest stay Strings.
 */
package com.dalnevik.bean;

public class SetBasePriceBean {

    private String catid;
    private String catgid;
    private String catxid;
    private String price;
    /**
     * Defaults to 0 when never set, so an unset value cannot be told apart from an explicit zero.
     */
    private int overdays;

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

    public int getOverdays() {
        return overdays;
    }

    public void setOverdays(int overdays) {
        this.overdays = overdays;
    }
}
