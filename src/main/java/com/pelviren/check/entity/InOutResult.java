package com.pelviren.check.entity;

/**
 * Reply of the finished-goods in/out scan (data: the box or package) and confirm (no data).
 */
public class InOutResult {

    private int code;
    private String error;
    private InOutItem data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public InOutItem getData() {
        return data;
    }

    /**
     * A box or package; type (1 in, 2 out), worker_name and time are set in log rows only.
     */
    public static class InOutItem {

        private String code;
        private String kind;
        private int count;
        private String customer_name;
        private int type;
        private String worker_name;
        private String time;

        public String getCode() {
            return code;
        }

        public String getKind() {
            return kind;
        }

        public int getCount() {
            return count;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public int getType() {
            return type;
        }

        public String getWorker_name() {
            return worker_name;
        }

        public String getTime() {
            return time;
        }
    }
}
