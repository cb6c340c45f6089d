/*
 * One menu entry with an icon resource, a name, a target Activity class and an action id; the
 * one-argument constructor sets only secondActionId and leaves the other fields zero or null.
 */
package com.pelviren.check.entity;

public class MainFunction {
    public int iconRes;
    public String name;
    public Class activity;
    public int secondActionId;

    public int actionId;

    public MainFunction(int iconRes, String name, Class activity, int actionId) {
        this.iconRes = iconRes;
        this.name = name;
        this.activity = activity;
        this.actionId = actionId;
    }

    public MainFunction(int secondActionId) {
        this.secondActionId = secondActionId;
    }
}
