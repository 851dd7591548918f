/*
 * Holds one page of works as ResultBean rows of id, name, logourl and zan, all kept as text.
 * WorksBean extends this class, so a change here also changes how getallworks replies are read.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of getworks: one page of a painter's works.
 */
public class GetWorksBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String logourl;
        private String zan;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getZan() {
            return zan;
        }
    }
}
