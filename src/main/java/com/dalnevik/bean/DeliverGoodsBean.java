package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of getpicture as the painter's delivery screen reads it.
 */
public class DeliverGoodsBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
