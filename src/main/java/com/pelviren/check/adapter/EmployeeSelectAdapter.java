/*
 * Adapts either a step list or an employee list for a selection popup, showing one name per row in
 * list order. The constructor picks the kind: the two-argument form stores steps and leaves type
 * at 0, the three-argument form stores employees with the given type. getView casts each item
 * according to type. A null list gives no rows.
 */
package com.pelviren.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.entity.EmploreeBean;
import com.pelviren.check.entity.StepBean;

import java.util.List;

/**
 * 弹窗选择列表：环节（显示名称）或员工（type 1，显示用户名），行序与列表一致
 */
public class EmployeeSelectAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as a wildcard list so one field can carry either element type; getView restores the
     * type by casting.
     */
    private List<?> data;
    /**
     * Stays 0 for the step constructor, which makes getView read StepBean names.
     */
    private int type;

    public EmployeeSelectAdapter(Context context, List<StepBean> stepBeanList) {
        this.mContext = context;
        this.data = stepBeanList;
    }

    public EmployeeSelectAdapter(Context context, List<EmploreeBean> emploreeBeanList, int type) {
        this.mContext = context;
        this.data = emploreeBeanList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_employee_select, parent, false);
        }
        // Only type 1 reads rows as EmploreeBean; any other value casts them to StepBean, so the
        // employee constructor must be given 1.
        String name = type == 1 ? ((EmploreeBean) getItem(position)).getUsername() : ((StepBean) getItem(position)).getName();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        return convertView;
    }
}
