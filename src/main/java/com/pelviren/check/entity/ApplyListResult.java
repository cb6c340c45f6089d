/*
 * Holds a reply carrying an integer code and a list of ApplyMessage entries, each exposing an id,
 * type, code string, customer name and apply_status through getters only.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ApplyListResult {

    private int code;
    private List<ApplyMessage> data;

    public int getCode() {
        return code;
    }

    public List<ApplyMessage> getData() {
        return data;
    }

    /**
     * There is no constructor or setter, so a new instance keeps its int fields at 0 and its
     * strings at null.
     */
    public static class ApplyMessage {

        private int id;
        private int type;
        private String code;
        private String customer_name;
        private int apply_status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public int getApply_status() {
            return apply_status;
        }
    }
}
