/*
 * Maps a response made of an integer code and a list of DelegateItem records, each holding order,
 * quantity, size, price and money fields. Quantities and amounts are kept as strings, as the
 * sample shows them with two decimals, so callers must parse them before any arithmetic. Each item
 * also carries hasOperate and count, which are not in the sample and default to false and null.
 */
package com.pelviren.check.entity;

import java.util.List;

public class DelegateListResult {

    /**
     * code : 0
     */

    private int code;
    /**
     * Holds null until it is set, so callers must check it before iterating.
     */
    private List<DelegateItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DelegateItem> getData() {
        return data;
    }

    public void setData(List<DelegateItem> data) {
        this.data = data;
    }

    /**
     * Static, so items can be created without an enclosing DelegateListResult instance.
     */
    public static class DelegateItem {
        /**
         * order_code : 5588888
         * total_count : 200.00
         * in_count : 0.00
         * out_count : 200.00
         * out_note : 555
         * wh_name : IKEA-塑料水杯
         * wh_type : 0
         * wh_width : 150.00
         * wh_length : 120.00
         * wh_price : 3
         * wh_thickness : 100.00
         * wh_unit : 米
         * wh_count_type : 0
         * wh_money : 600
         * create_time : 2018-06-01 22:34:05
         * id : 9909
         * thing_id : 34
         * supplier_id : 3
         * other_money : 0.00
         * other_money_detail : 运费:0.00|保险费:0.00|装载费:0.00|卸载费:0.00|其他:0.00|
         * out_code : IKEA|20180601|3
         * group_code :
         * order_id : 3
         * out_group_id : 22
         */

        private String order_code;
        /**
         * total_count, in_count and out_count are decimal strings like "200.00". Compare or add
         * them only after parsing, because string order differs from numeric order: "9.00" sorts
         * after "10.00".
         */
        private String total_count;
        private String in_count;
        private String out_count;
        private String out_note;
        private String wh_name;
        /**
         * wh_type is an int code, 0 in the sample, unlike the string-typed size fields around it.
         */
        private int wh_type;
        private String wh_width;
        /**
         * wh_color is not in the sample above, and like supplier_name it stays null unless it is
         * set.
         */
        private String wh_color;
        private String wh_length;
        private String wh_price;
        private String wh_thickness;
        private String wh_unit;
        private int wh_count_type;
        private String wh_money;
        /**
         * Typed as Object rather than String, so the getter returns whatever value was set;
         * callers must check its runtime type before casting.
         */
        private Object create_time;
        /**
         * id is an int key, but DelegateItem defines no equals or hashCode, so two items with the
         * same id are still distinct in collections.
         */
        private int id;
        private int thing_id;
        private int supplier_id;
        private String supplier_name;
        private String other_money;
        /**
         * other_money_detail packs several labelled amounts into one string, each written as
         * label:amount followed by a pipe, as in the sample; nothing here splits or parses it.
         */
        private String other_money_detail;
        private String out_code;
        private String group_code;
        /**
         * order_id and out_group_id are int ids, while order_code and group_code are strings; the
         * sample leaves group_code empty.
         */
        private int order_id;
        private int out_group_id;
        /**
         * hasOperate and count are not in the sample. hasOperate starts false and count starts
         * null until a setter runs, and count is a string like the other quantities.
         */
        private boolean hasOperate;
        private String count;

        /**
         * The getters and setters below only read and write their fields; none of them validates
         * or parses its value.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOut_group_id() {
            return out_group_id;
        }

        public void setOut_group_id(int out_group_id) {
            this.out_group_id = out_group_id;
        }

        public String getWh_name() {
            return wh_name;
        }

        public void setWh_name(String wh_name) {
            this.wh_name = wh_name;
        }

        public String getWh_color() {
            return wh_color;
        }

        public void setWh_color(String wh_color) {
            this.wh_color = wh_color;
        }

        public String getWh_length() {
            return wh_length;
        }

        public void setWh_length(String wh_length) {
            this.wh_length = wh_length;
        }

        public String getWh_thickness() {
            return wh_thickness;
        }

        public void setWh_thickness(String wh_thickness) {
            this.wh_thickness = wh_thickness;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getIn_count() {
            return in_count;
        }

        public void setIn_count(String in_count) {
            this.in_count = in_count;
        }

        public String getOut_count() {
            return out_count;
        }

        public void setOut_count(String out_count) {
            this.out_count = out_count;
        }

        public String getOut_note() {
            return out_note;
        }

        public void setOut_note(String out_note) {
            this.out_note = out_note;
        }

        public int getWh_type() {
            return wh_type;
        }

        public void setWh_type(int wh_type) {
            this.wh_type = wh_type;
        }

        public String getWh_width() {
            return wh_width;
        }

        public void setWh_width(String wh_width) {
            this.wh_width = wh_width;
        }

        public String getWh_price() {
            return wh_price;
        }

        public void setWh_price(String wh_price) {
            this.wh_price = wh_price;
        }

        public int getWh_count_type() {
            return wh_count_type;
        }

        public void setWh_count_type(int wh_count_type) {
            this.wh_count_type = wh_count_type;
        }

        public String getWh_unit() {
            return wh_unit;
        }

        public void setWh_unit(String wh_unit) {
            this.wh_unit = wh_unit;
        }

        public String getWh_money() {
            return wh_money;
        }

        public void setWh_money(String wh_money) {
            this.wh_money = wh_money;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public int getThing_id() {
            return thing_id;
        }

        public void setThing_id(int thing_id) {
            this.thing_id = thing_id;
        }

        public String getOther_money() {
            return other_money;
        }

        public void setOther_money(String other_money) {
            this.other_money = other_money;
        }

        public String getOther_money_detail() {
            return other_money_detail;
        }

        public void setOther_money_detail(String other_money_detail) {
            this.other_money_detail = other_money_detail;
        }

        public String getOut_code() {
            return out_code;
        }

        public void setOut_code(String out_code) {
            this.out_code = out_code;
        }

        public String getGroup_code() {
            return group_code;
        }

        public void setGroup_code(String group_code) {
            this.group_code = group_code;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * This boolean getter uses the is prefix, so under bean naming the property is called
         * hasOperate.
         */
        public boolean isHasOperate() {
            return hasOperate;
        }

        public void setHasOperate(boolean hasOperate) {
            this.hasOperate = hasOperate;
        }
    }
}
