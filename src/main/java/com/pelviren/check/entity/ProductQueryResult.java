/*
 * Carries a reply whose data pairs a StatisticsItem summary with a detail list of DetailBean rows,
 * each giving a status, order and product identity, dates, color, size and count. StatisticsItem
 * has the same four fields and types as GueryGroupStat in ProductQueryGroupResult, but the two are
 * separate classes, so a value of one cannot be passed where the other is expected.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductQueryResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StatisticsItem statistics;
        private List<DetailBean> detail;

        public StatisticsItem getStatistics() {
            return statistics;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class StatisticsItem {

            /**
             * has_completed is a string while has_expired, not_completed and not_completed_month
             * are ints.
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

        public static class DetailBean {

            private String name;
            private int status;
            private String order_code;
            /**
             * Here the due field is due_time and the other stamp is order_time, where the group
             * rows use due_date and create_time; all stay strings.
             */
            private String due_time;
            private String customer_name;
            private String buyer;
            private String order_time;
            private String product_name;
            private String color;
            private String start_time;
            private String complete_date;
            /**
             * width and height are strings while count is an int, so an area or total built from
             * them must parse the sizes first.
             */
            private String width;
            private String height;
            /**
             * count defaults to 0 when unset.
             */
            private int count;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getDue_time() {
                return due_time;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getColor() {
                return color;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getComplete_date() {
                return complete_date;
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
}
