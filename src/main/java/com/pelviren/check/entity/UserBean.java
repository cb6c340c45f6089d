/*
 * Pairs a user id with a username, both set once in the constructor and only read afterwards.
 */
package com.pelviren.check.entity;

public class UserBean {

    private String id;
    private String username;

    public UserBean(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
