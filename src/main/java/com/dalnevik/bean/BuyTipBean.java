/*
 * Gson maps the keys wen_xin_ti_shi and gou_mai_liu_cheng onto the fields of the same names, so
 * renaming a field breaks parsing. result stays null if it is absent.
 */
package com.dalnevik.bean;

/**
 * Reply of gettip: the purchase notes.
 */
public class BuyTipBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String wen_xin_ti_shi;
        private String gou_mai_liu_cheng;

        public String getWen_xin_ti_shi() {
            return wen_xin_ti_shi;
        }

        public String getGou_mai_liu_cheng() {
            return gou_mai_liu_cheng;
        }
    }
}
