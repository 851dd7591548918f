/*
 * Splits styles into three lists inside one ResultBean, next to a status code and a message. Each
 * list has its own element type, and only NooneBean carries an id besides the name, so only those
 * entries can be referred to by id.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of getartstyle: styles passed, under review and not applied for.
 */
public class GetArtStyleBean {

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

    /**
     * Any of the three lists may be null when it was not filled, so a caller must check each one
     * separately before iterating.
     */
    public static class ResultBean {

        private List<PassBean> pass;
        private List<CheckBean> check;
        private List<NooneBean> noone;

        public List<PassBean> getPass() {
            return pass;
        }

        public List<CheckBean> getCheck() {
            return check;
        }

        public List<NooneBean> getNoone() {
            return noone;
        }

        public static class PassBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CheckBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class NooneBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
