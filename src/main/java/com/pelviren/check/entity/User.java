/*
 * Holds a single private int code and declares no other members.
 */
package com.pelviren.check.entity;

public class User {

    private int code;

}
