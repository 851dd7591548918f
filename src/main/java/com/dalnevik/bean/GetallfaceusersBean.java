/*
 * Holds one page of painters as ResultBean rows. Each row carries the painter's id, portrait,
 * username and info, plus a nested worklist.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of getallfaceusers: one page of painters, each with its latest works.
 */
public class GetallfaceusersBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String portrait;
        private String username;
        private String info;
        private List<WorklistBean> worklist;

        public String getId() {
            return id;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getUsername() {
            return username;
        }

        public String getInfo() {
            return info;
        }

        public List<WorklistBean> getWorklist() {
            return worklist;
        }

        /**
         * Keeps only a work id and a logourl. A worklist that was left unfilled is null rather
         * than empty, so check it before reading its entries.
         */
        public static class WorklistBean {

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
}
