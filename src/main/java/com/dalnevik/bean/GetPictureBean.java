/*
 * Holds a list of image URLs, one per ResultBean. DeliverGoodsBean extends this class, so a change
 * here also changes that reply.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of getpicture: the pictures delivered for an order.
 */
public class GetPictureBean {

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
