package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of allcomment: one page of comments on the painter's works, shaped like commentlist.
 */
public class CustomMessageBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String buyerPortrait;
        private String truename;
        private String dateline;
        private String content;
        private List<String> imageUrlList;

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

        public List<String> getImageUrlList() {
            return imageUrlList;
        }
    }
}
