/*
 * Holds a reply carrying only an integer code and an error string.
 */
package com.pelviren.check.entity;

public class ConfirmBoxResult {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
