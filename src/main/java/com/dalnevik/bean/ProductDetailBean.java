/*
 * Describes one work through a single ResultBean. It pairs the work's own text fields with three
 * nested beans: the activity, the artist and one comment. Only getters exist, so every value is
 * exactly what was filled, or null.
 */
package com.dalnevik.bean;

/**
 * Reply of getmyworkinfo. activity id "0" means no activity; comment is null when there is none.
 */
public class ProductDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String price;
        private String zan;
        private String logourl;
        private String realimage;
        private String intro;
        private String days;
        /**
         * Compare getId() with "0" before using price. Also guard against a null activity, which
         * an unfilled bean returns.
         */
        private ActivityBean activity;
        private ArtistBean artist;
        /**
         * Guard this with a null check before any of its getters. It is a single CommentBean, not
         * a list, so at most one comment is carried.
         */
        private CommentBean comment;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getZan() {
            return zan;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getRealimage() {
            return realimage;
        }

        public String getIntro() {
            return intro;
        }

        public String getDays() {
            return days;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public ArtistBean getArtist() {
            return artist;
        }

        public CommentBean getComment() {
            return comment;
        }

        public static class ActivityBean {

            private String id;
            /**
             * Text, like the outer price. Nothing here compares the two, so when both exist the
             * caller must decide which one to show.
             */
            private String price;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ArtistBean {

            private String id;
            private String username;
            private String portrait;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getPortrait() {
                return portrait;
            }
        }

        /**
         * dateline is Unix seconds.
         */
        public static class CommentBean {

            private String buyerPortrait;
            private String truename;
            /**
             * Parse this as a long and multiply by 1000 for millisecond APIs; for example "90"
             * becomes 90000.
             */
            private String dateline;
            private String content;

            public String getBuyerPortrait() {
                return buyerPortrait;
            }

            public String getTruename() {
                return truename;
            }

            public String getDateline() {
                return dateline;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
