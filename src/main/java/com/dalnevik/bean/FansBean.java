/*
 * Holds a list of users, each with a username, a portrait and a guanzhucount kept as text.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * The result object of getfanslist.
 */
public class FansBean {

    /**
     * This is null, not empty, when nothing has filled it, so check it before iterating.
     */
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {

        private String username;
        private String guanzhucount;
        private String portrait;

        public String getUsername() {
            return username;
        }

        public String getGuanzhucount() {
            return guanzhucount;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
