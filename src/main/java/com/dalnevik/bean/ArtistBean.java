/*
 * Gson fills each field from the JSON key of the same name. Missing keys leave Strings null and
 * statu at 0. The fan and follow counts are held as strings, as the reply sends them.
 */
package com.dalnevik.bean;

/**
 * Reply of getartinfo: a painter's public profile.
 */
public class ArtistBean {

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

        private String username;
        private String info;
        private String myfanscount;
        private String guanzhucount;
        private String portrait;

        public String getUsername() {
            return username;
        }

        public String getInfo() {
            return info;
        }

        public String getMyfanscount() {
            return myfanscount;
        }

        public String getGuanzhucount() {
            return guanzhucount;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
