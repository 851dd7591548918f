/*
 * Gson fills the private fields by name, so every field name must match its JSON key. There are no
 * setters. result is null when the key is absent.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of activitylist: one page of activities.
 */
public class ActivitylistBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String logourl;

        public String getId() {
            return id;
        }

        public String getLogourl() {
            return logourl;
        }
    }
}
