/*
 * Holds a reply listing boxes; each BoxItem gives a box id and code, a package_num and a details
 * list of BoxDetailItem rows naming a customer, a package code and a group code. Reaching a
 * package row takes getData(), then a BoxItem, then getDetails().
 */
package com.pelviren.check.entity;

import java.util.List;

public class BoxedListResult {

    private int code;
    private List<BoxItem> data;

    public int getCode() {
        return code;
    }

    public List<BoxItem> getData() {
        return data;
    }

    public static class BoxItem {

        private int box_id;
        private String box_code;
        /**
         * package_num is a separate int; nothing here ties it to the size of details.
         */
        private int package_num;
        private List<BoxDetailItem> details;

        public int getBox_id() {
            return box_id;
        }

        public String getBox_code() {
            return box_code;
        }

        public int getPackage_num() {
            return package_num;
        }

        public List<BoxDetailItem> getDetails() {
            return details;
        }

        public static class BoxDetailItem {

            private String customer_name;
            private String package_code;
            private String group_code;

            public String getCustomer_name() {
                return customer_name;
            }

            public String getPackage_code() {
                return package_code;
            }

            public String getGroup_code() {
                return group_code;
            }
        }
    }
}
