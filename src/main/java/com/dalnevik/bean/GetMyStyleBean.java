/*
 * Holds the styles as a list of id and name pairs. Both stay strings, and the list is null until
 * something fills it.
 */
package com.dalnevik.bean;

import java.util.List;

/**
 * Reply of GetMyStyle: the styles the painter may publish in.
 */
public class GetMyStyleBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
