/*
 * Holds a reply with a code, an error string and a DataBean giving an order code, wh_name,
 * wh_color and a step list of AllSemiFinished entries.
 */
package com.pelviren.check.entity;

import java.util.List;

public class SemiFinishedResult {

    private int code;
    private String error;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_code;
        private String wh_name;
        private String wh_color;
        /**
         * getStep() returns the list held by this field, so edits through it change this DataBean.
         */
        private List<AllSemiFinished> step;

        public String getOrder_code() {
            return order_code;
        }

        public String getWh_name() {
            return wh_name;
        }

        public String getWh_color() {
            return wh_color;
        }

        public List<AllSemiFinished> getStep() {
            return step;
        }
    }
}
