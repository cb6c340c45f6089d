/*
 * Carries a reply with a code, an error string and a PackageInfo naming a package id, order code,
 * customer and product, plus a finished_count.
 */
package com.pelviren.check.entity;

public class PackageResult {

    private int code;
    private String error;
    private PackageInfo data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public PackageInfo getData() {
        return data;
    }

    public static class PackageInfo {

        private int id;
        /**
         * finished_count is kept as a string and is the only field in this file with a setter, so
         * callers can replace it after the reply is read.
         */
        private String finished_count;
        private String order_code;
        private String customer_name;
        private String product_name;

        public int getId() {
            return id;
        }

        public String getFinished_count() {
            return finished_count;
        }

        public void setFinished_count(String finished_count) {
            this.finished_count = finished_count;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
