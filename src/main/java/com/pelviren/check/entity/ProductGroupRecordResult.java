/*
 * Maps a response made of an integer code and a list of ProductGroupItem records, each holding a
 * group id and code, dates, a customer, an order count and order ids. Dates and times are plain
 * strings, so no parsing or time-zone handling happens here. customer_name, buyer, step_name,
 * worker and plan_code are not in the sample and stay null unless set.
 */
package com.pelviren.check.entity;

import java.util.List;

public class ProductGroupRecordResult {

    /**
     * code : 0
     */

    private int code;
    /**
     * Holds null until it is set, so callers must check it before iterating.
     */
    private List<ProductGroupItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProductGroupItem> getData() {
        return data;
    }

    public void setData(List<ProductGroupItem> data) {
        this.data = data;
    }

    /**
     * Static, so items can be built without an enclosing result instance.
     */
    public static class ProductGroupItem {
        /**
         * group_id : 1
         * group_code : 20180723-00008
         * finish_date : 2018-07-23 00:00:00
         * create_time : 2018-07-23 18:11:15
         * order_num : 2
         * order_ids : 29,21
         */

        private int group_id;
        /**
         * group_code appears in the sample with zero-padded digits after a dash, so it has to stay
         * a string to keep the leading zeros.
         */
        private String group_code;
        private String finish_date;
        private String customer_name;
        private String buyer;
        private String create_time;
        /**
         * order_num and order_ids describe the same orders in two forms: in the sample order_num
         * is 2 and order_ids holds two comma-separated ids, 29 and 21. Nothing here checks that
         * the two agree.
         */
        private int order_num;
        private String order_ids;
        private String step_name;
        private String worker;
        private String plan_code;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_code() {
            return group_code;
        }

        public void setGroup_code(String group_code) {
            this.group_code = group_code;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getOrder_ids() {
            return order_ids;
        }

        public void setOrder_ids(String order_ids) {
            this.order_ids = order_ids;
        }

        public String getStep_name() {
            return step_name;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }

        public String getPlan_code() {
            return plan_code;
        }

        public void setPlan_code(String plan_code) {
            this.plan_code = plan_code;
        }
    }
}
