/*
 * Holds a reply with a code, an error string and a list of rows that reuse InOutResult.InOutItem
 * as their type.
 */
package com.pelviren.check.entity;

import java.util.List;

public class InOutRecordResult {

    private int code;
    private String error;
    private List<InOutResult.InOutItem> data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<InOutResult.InOutItem> getData() {
        return data;
    }
}
