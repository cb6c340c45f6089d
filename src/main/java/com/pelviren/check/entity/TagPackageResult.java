/*
 * Holds a reply with a status code, an error text and one tag package record of id, code and tag.
 * With no setters, fields get values only through reflection or keep their defaults.
 */
package com.pelviren.check.entity;

public class TagPackageResult {

    private int code;
    private String error;
    private TagPackage data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public TagPackage getData() {
        return data;
    }

    public static class TagPackage {

        private int id;
        private String xmq_code;
        private String tag;

        public int getId() {
            return id;
        }

        public String getXmq_code() {
            return xmq_code;
        }

        public String getTag() {
            return tag;
        }
    }
}
