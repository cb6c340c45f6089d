/*
 * Holds a reply with an integer code and one detail entry whose content text and is_read flag are
 * read through getters.
 */
package com.pelviren.check.entity;

public class ApplyListDetailResult2 {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private int is_read;

        public String getContent() {
            return content;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
