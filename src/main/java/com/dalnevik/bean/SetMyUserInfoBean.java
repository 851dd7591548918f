/*
 * Pairs a msg text and an int statu with a single ResultBean that holds only alertmsg. msg has a
 * getter but no setter, statu reads 0 until set, and result stays null until setResult is called.
 */
package com.dalnevik.bean;

public class SetMyUserInfoBean {

    private String msg;
    private int statu;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String alertmsg;

        public String getAlertmsg() {
            return alertmsg;
        }

        public void setAlertmsg(String alertmsg) {
            this.alertmsg = alertmsg;
        }
    }
}
