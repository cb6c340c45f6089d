/*
 * Carries a reply whose data wraps a list of Order rows, each with an id, type, code, customer,
 * applicant, creation time, step, reason and note, any refuse reason, a handler and an
 * apply_status. Rows are reached through getData().getOrder().
 */
package com.pelviren.check.entity;

import java.util.List;

public class ReviewResult {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Order> order;

        public List<Order> getOrder() {
            return order;
        }

        public static class Order {

            /**
             * id is a string here, while ApplyListResult.ApplyMessage keeps its id as an int.
             */
            private String id;
            private int type;
            private String code;
            private String customer_name;
            private String apply_worker;
            private String created_at;
            private String step_name;
            private String apply_reason;
            private String apply_note;
            /**
             * refuse_reason and handler are plain strings with no link to apply_status in this
             * code.
             */
            private String refuse_reason;
            private String handler;
            /**
             * type and apply_status are the only ints in a row and read 0 when unset; every other
             * field reads null.
             */
            private int apply_status;

            public String getId() {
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

            public String getApply_worker() {
                return apply_worker;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStep_name() {
                return step_name;
            }

            public String getApply_reason() {
                return apply_reason;
            }

            public String getApply_note() {
                return apply_note;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public String getHandler() {
                return handler;
            }

            public int getApply_status() {
                return apply_status;
            }
        }
    }
}
