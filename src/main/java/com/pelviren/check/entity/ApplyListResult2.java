/*
 * Wraps a reply whose data holds a list of Order entries; callers go through getData().getOrder()
 * to reach each order's id, content, status text and is_read value.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ApplyListResult2 {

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

            private int id;
            private String content;
            /**
             * status is text here, unlike the int apply_status in ApplyListResult.
             */
            private String status;
            private int is_read;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public int getIs_read() {
                return is_read;
            }
        }
    }
}
