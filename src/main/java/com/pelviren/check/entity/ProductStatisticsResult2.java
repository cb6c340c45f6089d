/*
 * Holds a reply with a code and a list of DataBean rows, each keyed by a step_id and giving a step
 * name, a total_task int and five completion figures.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductStatisticsResult2 {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int step_id;
        private String name;
        private int total_task;
        /**
         * The five completion figures are strings while total_task is an int, so comparing them,
         * for example has_complete against total_task, needs parsing first.
         */
        private String has_complete;
        private String ahead_complete;
        private String over_time_complete;
        private String not_complete;
        private String over_time_not_complete;

        public int getStep_id() {
            return step_id;
        }

        public String getName() {
            return name;
        }

        public int getTotal_task() {
            return total_task;
        }

        public String getHas_complete() {
            return has_complete;
        }

        public String getAhead_complete() {
            return ahead_complete;
        }

        public String getOver_time_complete() {
            return over_time_complete;
        }

        public String getNot_complete() {
            return not_complete;
        }

        public String getOver_time_not_complete() {
            return over_time_not_complete;
        }
    }
}
