/*
 * Holds an int wh_type and a list of Items, each pairing an id with in and out counts. The sample
 * writes the counts as numbers, but Item keeps both of them as strings such as "1"; in the sample
 * one of the two counts in each item is 0.
 */
package com.pelviren.check.entity;

import java.util.List;

public class InOutParam {

    /**
     * wh_type : 0
     * data_list : [{"id":10082,"out_count":0,"in_count":1},{"id":25762,"out_count":1,"in_count":0},{"id":10081,"out_count":2,"in_count":0}]
     */

    private int wh_type;
    private List<Item> data_list;

    public int getWh_type() {
        return wh_type;
    }

    public void setWh_type(int wh_type) {
        this.wh_type = wh_type;
    }

    public List<Item> getData_list() {
        return data_list;
    }

    public void setData_list(List<Item> data_list) {
        this.data_list = data_list;
    }

    public static class Item {
        /**
         * id : 10082
         * out_count : 0
         * in_count : 1
         */

        private int id;
        /**
         * Both counts are strings, and a null or empty value is stored and returned as given.
         */
        private String in_count;
        private String out_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIn_count() {
            return in_count;
        }

        public void setIn_count(String in_count) {
            this.in_count = in_count;
        }

        public String getOut_count() {
            return out_count;
        }

        public void setOut_count(String out_count) {
            this.out_count = out_count;
        }
    }
}
