/*
 * Wraps a period's totals as a status code, a message and one ResultBean. The totals stay strings,
 * so a caller must parse them before adding them and must handle empty or non-numeric text.
 */
package com.dalnevik.bean;

/**
 * Reply of getdatebalance: orders, turnover, tax and income of a period.
 */
public class DateBalanceBean {

    /**
     * Reads 0 until something fills it, because nothing in this class writes the field.
     */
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

        private String count;
        private String turnover;
        private String tax;
        private String income;

        public String getCount() {
            return count;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getTax() {
            return tax;
        }

        public String getIncome() {
            return income;
        }
    }
}
