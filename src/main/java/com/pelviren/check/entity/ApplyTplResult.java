/*
 * Carries a reply with a code, an error string and a Form giving an order code, customer, product
 * and step names plus a list of reason strings.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ApplyTplResult {

    private int code;
    private String error;
    private Form data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public Form getData() {
        return data;
    }

    public static class Form {

        private String order_code;
        private String customer_name;
        private String product_name;
        private String step_name;
        /**
         * getReasons() hands back the list held by this field, so changes made through it show in
         * this Form.
         */
        private List<String> reasons;

        public String getOrder_code() {
            return order_code;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getStep_name() {
            return step_name;
        }

        public List<String> getReasons() {
            return reasons;
        }
    }
}
