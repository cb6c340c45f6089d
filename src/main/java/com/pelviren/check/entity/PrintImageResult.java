/*
 * Holds a reply whose only field is a data string.
 */
package com.pelviren.check.entity;

public class PrintImageResult {

    private String data;

    public String getData() {
        return data;
    }
}
