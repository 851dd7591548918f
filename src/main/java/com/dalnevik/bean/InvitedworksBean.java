/*
 * Holds the works as ResultBean rows. Each row has the work's id, name, logourl, catname and
 * price, plus one nested ActivityneedBean for the activity the invitation belongs to.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of invitedworks: the painter's works with a pending activity invitation.
 */
public class InvitedworksBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String logourl;
        private String catname;
        private String price;
        /**
         * Null when it was not filled, so guard it before reading the activity fields.
         */
        private ActivityneedBean activityneed;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getCatname() {
            return catname;
        }

        public String getPrice() {
            return price;
        }

        public ActivityneedBean getActivityneed() {
            return activityneed;
        }

        /**
         * Keeps cut and off as strings and never applies them to the row's price. Any use of them
         * against price is up to the caller, which must parse both first.
         */
        public static class ActivityneedBean {

            private String id;
            private String name;
            private String cut;
            private String off;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCut() {
                return cut;
            }

            public String getOff() {
                return off;
            }
        }
    }
}
