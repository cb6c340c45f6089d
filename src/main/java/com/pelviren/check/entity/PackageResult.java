package com.pelviren.check.entity;

public class PackageResult {

    public static class PackageInfo {

        private int id;
        private String finished_count;
    }
}
