/*
 * Holds a reply with a code and a list of DataBean rows, each giving an order code, product name,
 * style, width, height and an int count.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductQueryDetailResult {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_code;
        private String product_name;
        private String style;
        /**
         * width and height are strings, so arithmetic on them needs parsing first, while count is
         * already an int.
         */
        private String width;
        private String height;
        private int count;

        public String getOrder_code() {
            return order_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getStyle() {
            return style;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public int getCount() {
            return count;
        }
    }
}
