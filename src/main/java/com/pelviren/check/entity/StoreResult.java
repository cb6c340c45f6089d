/*
 * Holds a reply with a code, a data string and an error string.
 */
package com.pelviren.check.entity;

public class StoreResult {

    private int code;
    private String data;
    private String error;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
