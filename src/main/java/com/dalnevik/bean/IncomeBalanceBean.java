/*
 * Wraps an income string and a balance string in a ResultBean, beside a status code and a message.
 * Parse both amounts before comparing them, and expect null when the result was not filled.
 */
package com.dalnevik.bean;

/**
 * Reply of getincomebalance.
 */
public class IncomeBalanceBean {

    private int statu;
    private String msg;
    private ResultBean result;

    public int getStatu() {
        return statu;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String income;
        private String balance;

        public String getIncome() {
            return income;
        }

        public String getBalance() {
            return balance;
        }
    }
}
