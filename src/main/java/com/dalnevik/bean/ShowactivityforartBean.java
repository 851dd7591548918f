/*
 * Wraps one activity in a ResultBean beside the outer status code and message. The activity's own
 * fields, including its times, all stay text.
 */
package com.dalnevik.bean;

/**
 * Reply of showactivityforart. result.msg is the activity text; starttime and overtime are Unix
 * seconds.
 */
public class ShowactivityforartBean {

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

        private String name;
        private String logourl;
        private String detailurl;
        private String content;
        /**
         * This is not the outer msg. getMsg() on this ResultBean and getMsg() on the wrapper
         * return different fields, so pick the one you mean.
         */
        private String msg;
        /**
         * Compare against System.currentTimeMillis() / 1000, not raw milliseconds; for example
         * 5000 ms is 5 seconds.
         */
        private String starttime;
        private String overtime;

        public String getName() {
            return name;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public String getContent() {
            return content;
        }

        public String getMsg() {
            return msg;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getOvertime() {
            return overtime;
        }
    }
}
