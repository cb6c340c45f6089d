/*
 * Holds a scan reply whose equality and hashing use order_code alone.
 */
package com.pelviren.check.entity;

public class ScanCodeResult {

    private int code;
    private String data;
    private String order_code;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getOrder_code() {
        return order_code;
    }

    /**
     * Changing order_code changes hashCode, so set it before the result becomes a hash-set entry
     * or map key.
     */
    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanCodeResult)) return false;
        String other = ((ScanCodeResult) o).order_code;
        // Two results with order_code "A1" are equal whatever their code or data; two with null
        // order_code are also equal.
        return order_code != null ? order_code.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return order_code != null ? order_code.hashCode() : 0;
    }
}
