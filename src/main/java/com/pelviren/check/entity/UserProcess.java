/*
 * Describes a process by id and name plus two int flags, can_scan and is_default; only the flags
 * have setters, so id and name keep whatever was filled.
 */
package com.pelviren.check.entity;

public class UserProcess {

    private int id;
    private String name;
    private int can_scan;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCan_scan() {
        return can_scan;
    }

    public void setCan_scan(int can_scan) {
        this.can_scan = can_scan;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
