/*
 * Keeps a step whose constructor sets only id and name; line and color start null, is_default and
 * finish start 0.
 */
package com.pelviren.check.entity;

public class StepBean {

    private String id;
    private String name;
    private String line;
    private int is_default;
    private int finish;
    private String color;

    public StepBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLine() {
        return line;
    }

    public int getIs_default() {
        return is_default;
    }

    /**
     * is_default is the only field with a setter, so it alone can change after construction.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getFinish() {
        return finish;
    }

    public String getColor() {
        return color;
    }
}
