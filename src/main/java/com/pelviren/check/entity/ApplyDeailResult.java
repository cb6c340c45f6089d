/*
 * Read-only result of an application-detail request: an integer status code plus one ApplyDetail.
 * Every field, here and in ApplyDetail, has only a private declaration and a getter, so values are
 * set by reflection, not by any code here.
 */
package com.pelviren.check.entity;

public class ApplyDeailResult {

    /**
     * The int status of the response, distinct from ApplyDetail.code, which is a String.
     */
    private int code;
    private ApplyDetail data;

    public int getCode() {
        return code;
    }

    public ApplyDetail getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer ApplyDeailResult.
     */
    public static class ApplyDetail {

        private String code;
        private int type;
        private String step_name;
        private String customer_name;
        private String username;
        private String created_at;
        private String apply_reason;
        private String apply_note;
        private String handler;
        private int apply_status;
        private String refuse_reason;
        private int has_read;

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public String getStep_name() {
            return step_name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getApply_reason() {
            return apply_reason;
        }

        public String getApply_note() {
            return apply_note;
        }

        public String getHandler() {
            return handler;
        }

        public int getApply_status() {
            return apply_status;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public int getHas_read() {
            return has_read;
        }
    }
}
