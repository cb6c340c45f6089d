/*
 * Holds a reply with a status code and a list of users, each an int id and a username; getData
 * stays null until filled.
 */
package com.pelviren.check.entity;

import java.util.List;

public class UserListResult {

    private int code;
    private List<UserItem> data;

    public int getCode() {
        return code;
    }

    public List<UserItem> getData() {
        return data;
    }

    public static class UserItem {

        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
