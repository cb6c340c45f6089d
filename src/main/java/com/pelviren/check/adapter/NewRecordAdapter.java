/*
 * Fills ListView rows that each show one stock-change record from a list of MaterialInfo. getView
 * inflates list_item_new_record only when no view is recycled, keeps the bound ViewHolder in the
 * view's tag, and passes it to bindData. bindData writes the common fields, adds the move and
 * warehouse values for one group and item combination, and ends with setSpec for the
 * type-dependent specification line. The change label comes from recordType, which setRecordType
 * supplies before rows are drawn. setData swaps the list and redraws.
 */
package com.pelviren.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviren.check.R;
import com.pelviren.check.base.Constants;
import com.pelviren.check.entity.MaterialInfo;

import java.util.List;

public class NewRecordAdapter extends BaseAdapter {
    private List<MaterialInfo> data;
    private Context context;
    /**
     * bindData calls equals on group and item, so both must be non-null.
     */
    private String group;
    private String item;
    private String recordType;

    @Override
    public int getCount() {
        // data must not be null, including after setData.
        return data.size();
    }

    public void setData(List<MaterialInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NewRecordAdapter(List<MaterialInfo> data, Context context, String group, String item) {
        this.data = data;
        this.context = context;
        this.group = group;
        this.item = item;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (view == null) {
            // Inflating against the parent with attach set to false applies the row's layout
            // params without adding the row, since the ListView adds the returned view itself.
            view = layoutInflater.inflate(R.layout.list_item_new_record, viewGroup,
                    false);
            viewHolder = new ViewHolder();
            // This finds NewRecordAdapter$ViewHolder_ViewBinding by name and fills the holder's
            // fields once per inflated view; recycled views reuse the holder from the tag.
            ButterKnife.bind(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(viewHolder, data.get(i));
        return view;
    }

    private void bindData(ViewHolder viewHolder, MaterialInfo materialInfo) {
        viewHolder.tvDate.setText(materialInfo.create_time);
        viewHolder.tvType.setText(materialInfo.wh);
        viewHolder.tvMaterial.setText(materialInfo.name);
        viewHolder.tvCode.setText(materialInfo.bom_code);
        // The change is shown as before->after: prev_inventory 10 and result_inventory 7 give
        // "10->7".
        viewHolder.tvChange.setText(materialInfo.prev_inventory + "->" + materialInfo.result_inventory);
        viewHolder.tvChangeTitle.setText(recordType + "：");
        // Only this group key with item "1" fills the move flag, the warehouse inventory change
        // and the warehouse name. Any other combination hides those three rows.
        if (group.equals("men_warehouse_common_use_multiple_storage_location") && item.equals("1")) {
            if (materialInfo.is_move == 1) {
                viewHolder.tvMove.setText(R.string.yes);
            } else {
                viewHolder.tvMove.setText(R.string.no);
            }
            viewHolder.tvInventory.setText(materialInfo.warehouse_prev_inventory + "->" + materialInfo.warehouse_result_inventory);
            viewHolder.tvWarehouse.setText(materialInfo.warehouse_name);
        } else {
            viewHolder.llMove.setVisibility(View.GONE);
            viewHolder.llWarehouse.setVisibility(View.GONE);
            viewHolder.llInventory.setVisibility(View.GONE);

        }
        setSpec(viewHolder, materialInfo);
    }


    private void setSpec(ViewHolder viewHolder, MaterialInfo materialInfo) {
        StringBuffer sb = new StringBuffer();
        String space = context.getResources().getString(R.string.space);
        // The title is reset on every bind because only the addon case changes it, and a recycled
        // row would otherwise keep the addon title.
        viewHolder.tvTitle.setText(R.string.lb_material);
        switch (materialInfo.type) {
            // The TYPE_BAR case, and any type not listed, leaves the buffer empty, which hides the
            // spec row below.
            case Constants.TYPE_BAR:
                break;
            case Constants.TYPE_GLASS:
                // Writing the space string as _, thick 5, length 1200 and width 600 give
                // "5_1200*600_".
                sb.append(materialInfo.thick);
                sb.append(space);
                sb.append(materialInfo.length);
                sb.append("*");
                sb.append(materialInfo.width);
                sb.append(space);
                break;
            case Constants.TYPE_ADDON:
                viewHolder.tvTitle.setText(R.string.addon_storage);
                sb.append(materialInfo.color);
                sb.append(space);
                sb.append(materialInfo.thick);
                sb.append(space);
                sb.append(materialInfo.length);
                sb.append(space);
                break;
        }
        // A non-empty spec is shown and its row made visible, since an earlier bind of this
        // recycled row may have hidden it.
        if (!TextUtils.isEmpty(sb.toString())) {
            viewHolder.tvSpec.setText(sb.toString());
            viewHolder.llSpec.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llSpec.setVisibility(View.GONE);
        }
    }


    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    /**
     * These fields are not private because the binding class assigns them directly.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_material)
        TextView tvMaterial;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.tv_change_title)
        TextView tvChangeTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.ll_spec)
        LinearLayout llSpec;
        @BindView(R.id.tv_move)
        TextView tvMove;
        @BindView(R.id.tv_inventory)
        TextView tvInventory;
        @BindView(R.id.tv_warehouse)
        TextView tvWarehouse;
        @BindView(R.id.ll_move)
        LinearLayout llMove;
        @BindView(R.id.ll_warehouse)
        LinearLayout llWarehouse;
        @BindView(R.id.ll_inventory)
        LinearLayout llInventory;
    }
}
