/*
 * Holds a reply with a code and one StoreItem giving a name, color, length, thick and three
 * inventory figures.
 */
package com.pelviren.check.entity;

public class StoreItemResult {

    private int code;
    private StoreItem data;

    public int getCode() {
        return code;
    }

    public StoreItem getData() {
        return data;
    }

    public static class StoreItem {

        private String name;
        private String color;
        private String length;
        private String thick;
        /**
         * inventory, freeze_inventory and available_inventory are strings, so relating them, for
         * example inventory minus freeze_inventory against available_inventory, needs parsing
         * first.
         */
        private String inventory;
        private String freeze_inventory;
        private String available_inventory;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getLength() {
            return length;
        }

        public String getThick() {
            return thick;
        }

        public String getInventory() {
            return inventory;
        }

        public String getFreeze_inventory() {
            return freeze_inventory;
        }

        public String getAvailable_inventory() {
            return available_inventory;
        }
    }
}
