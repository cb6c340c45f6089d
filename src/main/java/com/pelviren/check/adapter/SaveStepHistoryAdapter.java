/*
 * Lists step-history entries, one row per StepHistoryBean, showing its step and code after their
 * label strings. getView inflates item_save_step_history only when no view is recycled, and keeps
 * the two TextViews in a ViewHolder stored in the view's tag. A null list shows zero rows.
 */
package com.pelviren.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.check.R;
import com.pelviren.check.entity.StepHistoryBean;

import java.util.List;

public class SaveStepHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<StepHistoryBean> data;

    public SaveStepHistoryAdapter(Context context, List<StepHistoryBean> linkDataBeanList) {
        this.data = linkDataBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public StepHistoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // With a null root, the layout_ attributes on the item layout's root are not applied,
            // and the ListView gives the row default params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_save_step_history, null);
            holder = new ViewHolder();
            holder.tvStep = convertView.findViewById(R.id.tv_step);
            holder.tvCode = convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The labels come from string resources, and the values are appended as they are.
        holder.tvStep.setText(mContext.getString(R.string.link_) + getItem(position).getStep());
        holder.tvCode.setText(mContext.getString(R.string.order_code34_) + getItem(position).getCode());

        return convertView;
    }

    class ViewHolder {
        TextView tvCode;
        TextView tvStep;
    }

}
