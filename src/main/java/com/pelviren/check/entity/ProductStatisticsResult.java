/*
 * Models a statistics reply as an int code plus a list of QueryItem rows, each a flat set of
 * String values read and written only through get/set pairs. Nothing here computes or checks
 * anything: whatever fills the object decides every value, and callers read the rows back
 * unchanged. The getters and setters keep the snake_case field names, so renaming a field or
 * accessor changes the property name that any name-based mapping would see.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductStatisticsResult {

    private int code;
    /**
     * Stays null until setData is called; callers that iterate it must handle that case as well as
     * an empty list.
     */
    private List<QueryItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<QueryItem> getData() {
        return data;
    }

    public void setData(List<QueryItem> data) {
        this.data = data;
    }


    /**
     * Static nested class, so a row can be created without an enclosing ProductStatisticsResult
     * instance.
     */
    public static class QueryItem {

        /**
         * Every value in a row is held as a String, including the ones that read like counts or
         * areas, so arithmetic on them requires parsing first and must cope with null or
         * non-numeric text.
         */
        private String step_id;
        private String name;
        /**
         * The five status groups below follow one pattern: a bare value, a matching _area value,
         * and a matching _oids value.
         */
        private String total_task;
        /**
         * Start of the has_complete trio; its three fields are set independently, so nothing here
         * keeps the count, area and oids in agreement.
         */
        private String has_complete;
        private String has_complete_area;
        private String has_complete_oids;
        /**
         * The not_complete trio, with the same String shape as has_complete.
         */
        private String not_complete;
        private String not_complete_area;
        private String not_complete_oids;
        /**
         * The ahead_complete trio, stored the same way with no relation enforced to the other
         * groups.
         */
        private String ahead_complete;
        private String ahead_complete_area;
        private String ahead_complete_oids;
        /**
         * The over_time_complete trio; nothing in this class checks it against ahead_complete or
         * has_complete.
         */
        private String over_time_complete;
        private String over_time_complete_area;
        private String over_time_complete_oids;
        /**
         * The over_time_not_complete trio, the last of the five groups.
         */
        private String over_time_not_complete;
        private String over_time_not_complete_area;
        private String over_time_not_complete_oids;
        /**
         * Single String per row, outside the trio pattern.
         */
        private String worker;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStep_id() {
            return step_id;
        }

        public void setStep_id(String step_id) {
            this.step_id = step_id;
        }

        public String getTotal_task() {
            return total_task;
        }

        public void setTotal_task(String total_task) {
            this.total_task = total_task;
        }

        public String getHas_complete() {
            return has_complete;
        }

        public void setHas_complete(String has_complete) {
            this.has_complete = has_complete;
        }

        public String getHas_complete_area() {
            return has_complete_area;
        }

        public void setHas_complete_area(String has_complete_area) {
            this.has_complete_area = has_complete_area;
        }

        public String getHas_complete_oids() {
            return has_complete_oids;
        }

        public void setHas_complete_oids(String has_complete_oids) {
            this.has_complete_oids = has_complete_oids;
        }

        public String getNot_complete() {
            return not_complete;
        }

        public void setNot_complete(String not_complete) {
            this.not_complete = not_complete;
        }

        public String getNot_complete_area() {
            return not_complete_area;
        }

        public void setNot_complete_area(String not_complete_area) {
            this.not_complete_area = not_complete_area;
        }

        public String getNot_complete_oids() {
            return not_complete_oids;
        }

        public void setNot_complete_oids(String not_complete_oids) {
            this.not_complete_oids = not_complete_oids;
        }

        public String getAhead_complete() {
            return ahead_complete;
        }

        public void setAhead_complete(String ahead_complete) {
            this.ahead_complete = ahead_complete;
        }

        public String getAhead_complete_area() {
            return ahead_complete_area;
        }

        public void setAhead_complete_area(String ahead_complete_area) {
            this.ahead_complete_area = ahead_complete_area;
        }

        public String getAhead_complete_oids() {
            return ahead_complete_oids;
        }

        public void setAhead_complete_oids(String ahead_complete_oids) {
            this.ahead_complete_oids = ahead_complete_oids;
        }

        public String getOver_time_complete() {
            return over_time_complete;
        }

        public void setOver_time_complete(String over_time_complete) {
            this.over_time_complete = over_time_complete;
        }

        public String getOver_time_complete_area() {
            return over_time_complete_area;
        }

        public void setOver_time_complete_area(String over_time_complete_area) {
            this.over_time_complete_area = over_time_complete_area;
        }

        public String getOver_time_complete_oids() {
            return over_time_complete_oids;
        }

        public void setOver_time_complete_oids(String over_time_complete_oids) {
            this.over_time_complete_oids = over_time_complete_oids;
        }

        public String getOver_time_not_complete() {
            return over_time_not_complete;
        }

        public void setOver_time_not_complete(String over_time_not_complete) {
            this.over_time_not_complete = over_time_not_complete;
        }

        public String getOver_time_not_complete_area() {
            return over_time_not_complete_area;
        }

        public void setOver_time_not_complete_area(String over_time_not_complete_area) {
            this.over_time_not_complete_area = over_time_not_complete_area;
        }

        public String getOver_time_not_complete_oids() {
            return over_time_not_complete_oids;
        }

        public void setOver_time_not_complete_oids(String over_time_not_complete_oids) {
            this.over_time_not_complete_oids = over_time_not_complete_oids;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }
    }
}
