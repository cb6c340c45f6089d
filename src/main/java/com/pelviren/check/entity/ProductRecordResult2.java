/*
 * Holds a reply with a code and a flat list of ProductRecord rows, each giving customer, finish
 * date, product with size and color, count, step, order and plan codes, worker, and quantity,
 * price and amount.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductRecordResult2 {

    private int code;
    private List<ProductRecord> data;

    public int getCode() {
        return code;
    }

    public List<ProductRecord> getData() {
        return data;
    }

    public static class ProductRecord {

        private String customer_name;
        private String finish_date;
        private String product_name;
        private String width;
        private String height;
        private String color;
        /**
         * count is the only int in a row; it reads 0 when unset, while unset strings read null.
         */
        private int count;
        private String step_name;
        private String order_code;
        private String plan_code;
        private String worker;
        /**
         * quantity, price and amount are strings, so a check such as quantity times price against
         * amount must parse all three first.
         */
        private String quantity;
        private String price;
        private String amount;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getColor() {
            return color;
        }

        public int getCount() {
            return count;
        }

        public String getStep_name() {
            return step_name;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getPlan_code() {
            return plan_code;
        }

        public String getWorker() {
            return worker;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }
    }
}
