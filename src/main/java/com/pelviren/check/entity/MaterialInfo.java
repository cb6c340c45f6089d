package com.pelviren.check.entity;

/**
 * Public fields named after the JSON keys. id is a String even though the sample value is numeric.
 */
public class MaterialInfo {

    /**
     * id : 10082
     * name : 杯子
     * wh_warehouse_id : 10
     * warehouse_id : 2
     * warehouse_prev_inventory : 0.00
     * warehouse_result_inventory : 1.00
     * width : 23
     * color : 黄色
     * length : 234
     * thick : 45
     * inventory : 100
     * prev_inventory : 100
     * result_inventory : 100
     * wh : 材料
     * type : 0
     * spec : 45*23*234
     * is_move : 0
     * create_time : 2017-12-30
     * bom_code :
     */

    public String id;
    public String name;
    public String profile_thumb_url;
    public int wh_warehouse_id;
    public String warehouse_name;
    public int warehouse_id;
    public String warehouse_prev_inventory;
    public String warehouse_result_inventory;
    public String width;
    public String color;
    public String length;
    public String thick;
    public String inventory;
    public String prev_inventory;
    public String result_inventory;
    public String wh;
    public int type;
    /**
     * In the sample, spec is thick*width*length: 45*23*234.
     */
    public String spec;
    public int is_move;
    public String create_time;
    public String bom_code;
}
