/*
 * Holds a reply listing packages; each PackedItem carries an id and code, a count, a group code, a
 * remaining_unpacked number and a details list of PackedDetailItem order rows. A caller reaches an
 * order row through getData(), a PackedItem and getDetails(), and getters alone expose every
 * value.
 */
package com.pelviren.check.entity;

import java.util.List;

public class PackedListResult {

    private int code;
    private List<PackedItem> data;

    public int getCode() {
        return code;
    }

    public List<PackedItem> getData() {
        return data;
    }

    public static class PackedItem {

        private int package_id;
        private String package_code;
        private int count;
        private String group_code;
        /**
         * remaining_unpacked is an int read straight from the field; nothing here derives it from
         * count or details.
         */
        private int remaining_unpacked;
        private List<PackedDetailItem> details;

        public int getPackage_id() {
            return package_id;
        }

        public String getPackage_code() {
            return package_code;
        }

        public int getCount() {
            return count;
        }

        public String getGroup_code() {
            return group_code;
        }

        public int getRemaining_unpacked() {
            return remaining_unpacked;
        }

        public List<PackedDetailItem> getDetails() {
            return details;
        }

        public static class PackedDetailItem {

            private int order_id;
            private String order_code;
            private String customer_name;
            private String product_name;
            /**
             * In each detail row count, width and height are strings, while the item-level count
             * is an int, so summing rows needs parsing.
             */
            private String count;
            /**
             * group_code appears both on the item and on each detail row; the two are separate
             * fields with no link in this code.
             */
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
