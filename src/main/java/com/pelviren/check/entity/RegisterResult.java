/*
 * Holds a registration reply as an int code and a nested FactoryInfo whose only value is an int
 * factory_id. Both levels are plain get/set holders, and data stays null until setData is called.
 */
package com.pelviren.check.entity;

public class RegisterResult {

    private int code;
    private FactoryInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FactoryInfo getData() {
        return data;
    }

    public void setData(FactoryInfo data) {
        this.data = data;
    }

    public static class FactoryInfo {

        private int factory_id;

        public int getFactory_id() {
            return factory_id;
        }

        public void setFactory_id(int factory_id) {
            this.factory_id = factory_id;
        }
    }
}
