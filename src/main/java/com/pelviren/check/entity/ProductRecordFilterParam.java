/*
 * Holds record filter values with the defaults display "son", page "1" and sum "1000", and turns
 * them into display labels or request parameters. Both outputs skip null or empty values, so the
 * defaults are always sent unless they are cleared.
 */
package com.pelviren.check.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRecordFilterParam implements Serializable {
    public String display = "son";
    public String page = "1";
    public String sum = "1000";
    public String finish_time;
    public String step_id;
    public String customer_name;
    public String step_name;
    public String product_name;
    public String order_code;
    public String group_code;
    public String color;

    public String login_token;

    public List<String> getParams() {
        List<String> list = new ArrayList<>();
        // The labels use step_name and color, while the map uses step_id and has no color key, so
        // the two outputs can show different filters.
        addParam(finish_time, list);
        addParam(step_name, list);
        addParam(customer_name, list);
        addParam(product_name, list);
        addParam(color, list);
        addParam(group_code, list);
        addParam(order_code, list);
        // Any display value other than "son" gives the second label, and a null display throws
        // here.
        if (display.equals("son")) {
            addParam("按子单", list);
        } else {
            addParam("按合同", list);
        }
        return list;
    }

    public Map<String, String> getParamMap() {
        Map<String,String> map = new HashMap<>();
        addParamMap("login_token", login_token, map);
        addParamMap("page", page, map);
        addParamMap("sum", sum, map);
        addParamMap("finish_time", finish_time, map);
        addParamMap("step_id", step_id, map);
        addParamMap("customer_name", customer_name, map);
        addParamMap("product_name", product_name, map);
        addParamMap("group_code", group_code, map);
        addParamMap("order_code", order_code, map);
        // HashMap keeps no insertion order, so the order of these calls does not decide the order
        // of the request parameters.
        addParamMap("display", display, map);
        return map;
    }


    private void addParam(String value, List<String> list) {
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }

    private void addParamMap(String name, String value, Map<String, String> map) {
        if (!TextUtils.isEmpty(value)) {
            map.put(name, value);
        }
    }
}
