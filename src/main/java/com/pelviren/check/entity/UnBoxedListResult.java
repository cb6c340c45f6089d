/*
 * Models a reply listing unboxed groups as an int code and a list of UnBoxedItem entries. Each
 * item carries a group id, a group code, a remaining_unboxed count and its own list of
 * UnBoxedItemDetail rows. The three nested types are static, so they can be created independently.
 * UnBoxedListSection reuses UnBoxedItemDetail as its row type, so renaming that class or its
 * package affects the section list as well.
 */
package com.pelviren.check.entity;

import java.util.List;

public class UnBoxedListResult {

    private int code;

    private List<UnBoxedItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<UnBoxedItem> getData() {
        return data;
    }

    public void setData(List<UnBoxedItem> data) {
        this.data = data;
    }

    public static class UnBoxedItem {
        private int finance_group_id;
        private String group_code;
        /**
         * Stored as a given int; nothing here relates it to the size of detail.
         */
        private int remaining_unboxed;

        /**
         * Null until setDetail is called; code walking the details must handle both null and an
         * empty list.
         */
        private List<UnBoxedItemDetail> detail;

        public int getFinance_group_id() {
            return finance_group_id;
        }

        public void setFinance_group_id(int finance_group_id) {
            this.finance_group_id = finance_group_id;
        }

        public String getGroup_code() {
            return group_code;
        }

        public void setGroup_code(String group_code) {
            this.group_code = group_code;
        }

        public int getRemaining_unboxed() {
            return remaining_unboxed;
        }

        public void setRemaining_unboxed(int remaining_unboxed) {
            this.remaining_unboxed = remaining_unboxed;
        }

        public List<UnBoxedItemDetail> getDetail() {
            return detail;
        }

        public void setDetail(List<UnBoxedItemDetail> detail) {
            this.detail = detail;
        }

        /**
         * One row under a group. All four values, including created_time, are plain Strings with
         * no parsing or format checks.
         */
        public static class UnBoxedItemDetail {
            private String customer;
            private String package_code;
            private String order_code;
            private String created_time;

            public String getCustomer() {
                return customer;
            }

            public void setCustomer(String customer) {
                this.customer = customer;
            }

            public String getPackage_code() {
                return package_code;
            }

            public void setPackage_code(String package_code) {
                this.package_code = package_code;
            }

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }
        }
    }
}
