/*
 * Holds a reply with a code, an error string and a BoxInfo carrying a package_id number and a code
 * string; getData() returns null while no BoxInfo has been set.
 */
package com.pelviren.check.entity;

public class BoxResult {

    private int code;
    private String error;
    private BoxInfo data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public BoxInfo getData() {
        return data;
    }

    public static class BoxInfo {

        private int package_id;
        private String code;

        public int getPackage_id() {
            return package_id;
        }

        public String getCode() {
            return code;
        }
    }
}
