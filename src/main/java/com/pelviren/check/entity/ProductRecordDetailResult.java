/*
 * Holds a reply whose data wraps a detail list of DetailBean rows; each row names a group,
 * customer, order and product and gives a value with width and height. Callers reach rows through
 * getData().getDetail().
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductRecordDetailResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String group_code;
            private String customer_name;
            private String order_code;
            private String product_name;
            /**
             * value, width and height are all strings, so any numeric use needs parsing; an unset
             * one reads as null, not 0.
             */
            private String value;
            private String width;
            private String height;

            public String getGroup_code() {
                return group_code;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getValue() {
                return value;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }
}
