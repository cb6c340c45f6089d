/*
 * Holds a list of PrintTemplate entries, each a name and a path string; no code field is kept.
 */
package com.pelviren.check.entity;

import java.util.List;

public class PrintTemplateResult {

    private List<PrintTemplate> data;

    public List<PrintTemplate> getData() {
        return data;
    }

    public static class PrintTemplate {

        private String name;
        private String path;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
