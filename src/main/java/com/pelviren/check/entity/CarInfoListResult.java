/*
 * Holds a reply with a code and a list of CarInfo entries, each an int id paired with a name.
 */
package com.pelviren.check.entity;

import java.util.List;

public class CarInfoListResult {

    private int code;
    private List<CarInfo> data;

    public int getCode() {
        return code;
    }

    public List<CarInfo> getData() {
        return data;
    }

    public static class CarInfo {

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
