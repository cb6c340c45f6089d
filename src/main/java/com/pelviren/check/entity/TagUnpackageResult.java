/*
 * Holds a reply with a status code, an error text and a package record whose id and status come
 * with a list of tag entries, each giving tag, code and spec. With no constructors or setters,
 * every field stays zero or null unless it is filled reflectively.
 */
package com.pelviren.check.entity;

import java.util.List;

public class TagUnpackageResult {

    private int code;
    private String error;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int status;
        private List<TagInfo> tag_info;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the list as held, which is null until filled, so callers check for null before
         * iterating.
         */
        public List<TagInfo> getTag_info() {
            return tag_info;
        }

        public static class TagInfo {

            private String tag;
            private String xmq_code;
            private String spec;

            public String getTag() {
                return tag;
            }

            public String getXmq_code() {
                return xmq_code;
            }

            public String getSpec() {
                return spec;
            }
        }
    }
}
