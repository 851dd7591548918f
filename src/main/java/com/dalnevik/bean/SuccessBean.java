/*
 * Holds a status code, a message and a plain text result. There is no nested bean to unwrap.
 */
package com.dalnevik.bean;

/**
 * Reply of the plain write actions. result is a text that failures show as a toast.
 */
public class SuccessBean {

    private int statu;
    private String msg;
    private String result;

    public int getStatu() {
        return statu;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
