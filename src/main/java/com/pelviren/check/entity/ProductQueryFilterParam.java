/*
 * Builds display labels from the filters: start_time if it is non-empty, then one label chosen by
 * search_by and one chosen by serach_deal.
 */
package com.pelviren.check.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductQueryFilterParam implements Serializable {
    public String start_time;
    public String search_by;
    public String serach_deal;

    public List<String> getParams() {
        List<String> list = new ArrayList<>();
        addParam(start_time, list);
        // search_by and serach_deal must be non-null before this is called, or equals throws; any
        // value other than "worker" or "group" picks the second label.
        if (search_by.equals("worker")) {
            addParam("按员工", list);
        } else {
            addParam("按环节", list);
        }

        if (serach_deal.equals("group")) {
            addParam("按合同", list);
        } else {
            addParam("按订单", list);
        }
        return list;
    }

    private void addParam(String value, List<String> list) {
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }
}
