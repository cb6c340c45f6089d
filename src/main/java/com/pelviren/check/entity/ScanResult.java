/*
 * Models a scan reply as an int code, an error String and an Order payload describing one step of
 * an order. The Order is a non-static inner class, so every instance belongs to an enclosing
 * ScanResult. It defines value equality and a matching hashCode over its fifteen fields, so two
 * Orders with the same contents compare equal, and Orders can serve as keys in hash-based
 * collections.
 */
package com.pelviren.check.entity;

public class ScanResult {

    private int code;
    private Order data;
    /**
     * Set independently of code and data; nothing here keeps the three fields consistent, so
     * callers decide which one to trust.
     */
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, an Order can only be created through an existing ScanResult
     * and holds a hidden reference to it. This differs from the static nested classes in the
     * sibling result types.
     */
    public class Order {
        private String step_name;
        private String order_code;
        private int status;
        private int step_id;
        private int order_id;
        private String handler;
        private String complete_date;
        private int worker_id;
        private String worker;
        private String finish_date;
        /**
         * An int, so any fractional amount cannot be stored here.
         */
        private int money;
        private int entire_type;
        /**
         * count and do_count are separate ints; nothing in this class limits do_count to count.
         */
        private int count;
        private int do_count;
        private String note;

        public int getEntire_type() {
            return entire_type;
        }

        public void setEntire_type(int entire_type) {
            this.entire_type = entire_type;
        }

        public String getFinish_date() {
            return finish_date;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getWorker_id() {
            return worker_id;
        }

        public void setWorker_id(int worker_id) {
            this.worker_id = worker_id;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }

        public String getComplete_date() {
            return complete_date;
        }

        public void setComplete_date(String complete_date) {
            this.complete_date = complete_date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStep_name() {
            return step_name;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getStep_id() {
            return step_id;
        }

        public void setStep_id(int step_id) {
            this.step_id = step_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getHandler() {
            return handler;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDo_count() {
            return do_count;
        }

        public void setDo_count(int do_count) {
            this.do_count = do_count;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Compares all fifteen declared fields and ignores the enclosing ScanResult, so Orders
         * from different replies with identical contents are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass test, rather than instanceof, means an instance of a subclass never
            // equals a plain Order.
            if (o == null || getClass() != o.getClass()) return false;

            Order order = (Order) o;

            // The eight int fields are compared first with !=, which is cheap, before the String
            // comparisons.
            if (status != order.status) return false;
            if (step_id != order.step_id) return false;
            if (order_id != order.order_id) return false;
            if (worker_id != order.worker_id) return false;
            if (money != order.money) return false;
            if (entire_type != order.entire_type) return false;
            if (count != order.count) return false;
            if (do_count != order.do_count) return false;
            // Each String check treats two nulls as equal and a null against a non-null as
            // unequal, so equals never throws on missing values.
            if (step_name != null ? !step_name.equals(order.step_name) : order.step_name != null)
                return false;
            if (order_code != null ? !order_code.equals(order.order_code) : order.order_code != null)
                return false;
            if (handler != null ? !handler.equals(order.handler) : order.handler != null)
                return false;
            if (complete_date != null ? !complete_date.equals(order.complete_date) : order.complete_date != null)
                return false;
            if (worker != null ? !worker.equals(order.worker) : order.worker != null) return false;
            if (finish_date != null ? !finish_date.equals(order.finish_date) : order.finish_date != null)
                return false;
            // note is the last field checked, so its result decides equality once every other
            // field has matched.
            return note != null ? note.equals(order.note) : order.note == null;
        }

        /**
         * Hashes exactly the fields that equals compares, which keeps equal Orders on equal hash
         * codes, as hash-based collections require.
         */
        @Override
        public int hashCode() {
            // Starts from step_name's hash or 0 for null, then folds in each field as 31 * result
            // + value. Overflow simply wraps around in int arithmetic.
            int result = step_name != null ? step_name.hashCode() : 0;
            result = 31 * result + (order_code != null ? order_code.hashCode() : 0);
            result = 31 * result + status;
            result = 31 * result + step_id;
            result = 31 * result + (handler != null ? handler.hashCode() : 0);
            result = 31 * result + (complete_date != null ? complete_date.hashCode() : 0);
            result = 31 * result + order_id;
            result = 31 * result + (worker != null ? worker.hashCode() : 0);
            result = 31 * result + worker_id;
            result = 31 * result + money;
            result = 31 * result + (finish_date != null ? finish_date.hashCode() : 0);
            result = 31 * result + entire_type;
            result = 31 * result + (note != null ? note.hashCode() : 0);
            result = 31 * result + count;
            // Example: with every String null and every int 0 except count = 1 and do_count = 2,
            // the running value is 0 until count gives 1, and do_count then gives 31 * 1 + 2 = 33.
            result = 31 * result + do_count;
            return result;
        }
    }


}
