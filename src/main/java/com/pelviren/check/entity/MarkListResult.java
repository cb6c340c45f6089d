/*
 * Holds a reply with a code, an error string and a list of Mark entries, each a string id and name
 * plus a count.
 */
package com.pelviren.check.entity;

import java.util.List;

public class MarkListResult {

    private int code;
    private String error;
    private List<Mark> data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public List<Mark> getData() {
        return data;
    }

    public static class Mark {

        /**
         * id is a string here, not an int as in several other entries of this package.
         */
        private String id;
        private String name;
        /**
         * How many of the listed orders carry this mark.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
