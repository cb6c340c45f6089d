/*
 * Carries a reply whose data pairs a GueryGroupStat summary with a detail list of QueryGroupItem
 * rows. The summary counts completed, expired and not-completed entries, and each row describes
 * one group by name, status, code, customer, dates and an order count. Callers read both parts
 * from getData(); each is null until set.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductQueryGroupResult {

    private int code;
    private QueryGroupData data;

    public int getCode() {
        return code;
    }

    public QueryGroupData getData() {
        return data;
    }

    public static class QueryGroupData {

        private GueryGroupStat statistics;
        private List<QueryGroupItem> detail;

        public GueryGroupStat getStatistics() {
            return statistics;
        }

        public List<QueryGroupItem> getDetail() {
            return detail;
        }

        public static class GueryGroupStat {

            /**
             * has_completed is a string while the other three counts are ints, so combining them
             * needs parsing.
             */
            private String has_completed;
            private int has_expired;
            private int not_completed;
            private int not_completed_month;

            public String getHas_completed() {
                return has_completed;
            }

            public int getHas_expired() {
                return has_expired;
            }

            public int getNot_completed() {
                return not_completed;
            }

            public int getNot_completed_month() {
                return not_completed_month;
            }
        }

        public static class QueryGroupItem {

            private String name;
            private int status;
            private String group_code;
            /**
             * Every date and time field in a row is a string, so comparing or sorting them depends
             * on their text format.
             */
            private String due_date;
            private String customer_name;
            private String buyer;
            private String create_time;
            /**
             * order_num and group_id are ints and default to 0 when unset, so 0 cannot be told
             * apart from a missing value.
             */
            private int order_num;
            private String start_time;
            private String complete_date;
            private int group_id;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getGroup_code() {
                return group_code;
            }

            public String getDue_date() {
                return due_date;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getOrder_num() {
                return order_num;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getComplete_date() {
                return complete_date;
            }

            public int getGroup_id() {
                return group_id;
            }
        }
    }
}
