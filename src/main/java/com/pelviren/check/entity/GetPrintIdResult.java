/*
 * Holds a reply with a code, an error string and a plain string as data.
 */
package com.pelviren.check.entity;

public class GetPrintIdResult {

    private int code;
    private String error;
    private String data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }
}
