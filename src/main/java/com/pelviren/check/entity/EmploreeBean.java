/*
 * Keeps an id and username string, readable only through getters.
 */
package com.pelviren.check.entity;

public class EmploreeBean {

    private String id;
    private String username;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
