/*
 * Gson fills these fields by key name. price and overdays are kept as strings, so any arithmetic
 * on them needs parsing first. result is null when the reply has no list.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of myshoulist: the favourite works.
 */
public class CollectionBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String logourl;
        private String name;
        private String price;
        private String overdays;

        public String getId() {
            return id;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOverdays() {
            return overdays;
        }
    }
}
