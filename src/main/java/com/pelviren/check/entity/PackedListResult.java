package com.pelviren.check.entity;

public class PackedListResult {

    public static class PackedItem {

        public static class PackedDetailItem {

            private int order_id;
            private String order_code;
            private String customer_name;
            private String product_name;
            private String count;
            private String group_code;
            private String width;
            private String height;

            public int getOrder_id() {
                return order_id;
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

            public String getCount() {
                return count;
            }

            public String getGroup_code() {
                return group_code;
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
