/*
 * Holds notices as ResultBean rows with a title, message and time. The list is null until filled,
 * and time must be parsed from text before any date formatting.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of noticelist. time is Unix seconds.
 */
public class SystemNotifyBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String message;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }
    }
}
