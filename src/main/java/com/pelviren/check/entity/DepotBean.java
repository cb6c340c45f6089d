/*
 * Keeps an id, name and note, all strings, set once by the constructor; no setters exist, so they
 * stay fixed.
 */
package com.pelviren.check.entity;

public class DepotBean {

    private String id;
    private String name;
    private String note;

    public DepotBean(String id, String name, String note) {
        this.id = id;
        this.name = name;
        this.note = note;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }
}
