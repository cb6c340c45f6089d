/*
 * Holds piece filter values in two forms: getParams builds display labels from the name fields,
 * and getParamMap builds request parameters from the id fields and the login token. Null or empty
 * values are left out of both.
 */
package com.pelviren.check.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPieceFilterParam implements Serializable {
    public String start_time;
    public String end_time;
    public String worker_name;
    public String worker_id;
    public String step_name;
    public String step_id;
    public String order_code;

    public String login_token;

    /**
     * Uses worker_name and step_name here; worker_id and step_id appear only in getParamMap.
     */
    public List<String> getParams() {
        List<String> list = new ArrayList<>();
        addParam(start_time, list);
        addParam(end_time, list);
        addParam(worker_name, list);
        addParam(step_name, list);
        addParam(order_code, list);
        return list;
    }

    public Map<String, String> getParamMap() {
        Map<String,String> map = new HashMap<>();
        addParamMap("login_token", login_token, map);
        addParamMap("start_time", start_time, map);
        // end_time is sent under the key finish_time, not end_time.
        addParamMap("finish_time", end_time, map);
        addParamMap("worker_id", worker_id, map);
        addParamMap("order_code", order_code, map);
        addParamMap("step_id", step_id, map);
        // page is fixed at "1", so every map asks for the first page.
        addParamMap("page", "1", map);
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
