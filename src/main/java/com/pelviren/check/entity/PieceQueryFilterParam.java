/*
 * Holds filter values and turns them into display strings. getParams lists only start_time and
 * then end_time, skipping null or empty ones; step, user and order are stored but not listed.
 */
package com.pelviren.check.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PieceQueryFilterParam implements Serializable {
    ///开始时间
    public String start_time;
    ///结束时间
    public String end_time;
    ///按工序
    public String step;
    ///按员工
    public String user;
    // 按子单、合同
    public String order;

    public List<String> getParams() {
        List<String> list = new ArrayList<>();
        addParam(start_time, list);
        addParam(end_time, list);
        return list;
    }

    private void addParam(String value, List<String> list) {
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }
}
