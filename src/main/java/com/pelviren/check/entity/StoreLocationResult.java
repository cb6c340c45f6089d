/*
 * Holds a reply with a code, an error string and a list of Location entries, each an int id with a
 * name.
 */
package com.pelviren.check.entity;

import java.util.List;

public class StoreLocationResult {

    private int code;
    private String error;
    private List<Location> data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<Location> getData() {
        return data;
    }

    public static class Location {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
