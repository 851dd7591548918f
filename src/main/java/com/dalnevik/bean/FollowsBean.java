/*
 * Holds a count string and a list of UsersinfoBean entries, each a flat set of String fields
 * reached through getter and setter pairs. Nothing links count to the list size, so a caller that
 * needs both to agree must set them together. Every field starts as null. The list getter returns
 * the very list last passed to the setter, so changes made through either reference show through
 * the other.
 */
package com.dalnevik.bean;

import java.util.List;

public class FollowsBean {

    /**
     * Kept as text, so comparing it with usersinfo.size() needs parsing first, and non-numeric
     * text makes Integer.parseInt throw.
     */
    private String count;
    private List<UsersinfoBean> usersinfo;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<UsersinfoBean> getUsersinfo() {
        return usersinfo;
    }

    public void setUsersinfo(List<UsersinfoBean> usersinfo) {
        this.usersinfo = usersinfo;
    }

    /**
     * Static nested, so it can be created with new FollowsBean.UsersinfoBean() without an outer
     * instance; all nine fields are Strings and stay null until set.
     */
    public static class UsersinfoBean {

        private String id;
        private String portrait;
        private String targetID;
        private String myfanscount;
        private String info;
        private String isclose;
        private String myguanzhu;
        private String guanzhucount;
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getTargetID() {
            return targetID;
        }

        public void setTargetID(String targetID) {
            this.targetID = targetID;
        }

        public String getMyfanscount() {
            return myfanscount;
        }

        public void setMyfanscount(String myfanscount) {
            this.myfanscount = myfanscount;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getIsclose() {
            return isclose;
        }

        public void setIsclose(String isclose) {
            this.isclose = isclose;
        }

        public String getMyguanzhu() {
            return myguanzhu;
        }

        public void setMyguanzhu(String myguanzhu) {
            this.myguanzhu = myguanzhu;
        }

        public String getGuanzhucount() {
            return guanzhucount;
        }

        public void setGuanzhucount(String guanzhucount) {
            this.guanzhucount = guanzhucount;
        }
    }
}
