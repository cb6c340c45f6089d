/*
 * Shows packages as a sectioned list in which each header is a package with a checkbox and each
 * item row is an order line in it, and collects the chosen packages. packagedIds, indexed by
 * adapter position, holds a header's packageId while it is checked and 0 otherwise. convertHead
 * restores checkboxes from it, and selectAll fills or clears it and then rebinds. The two getters
 * turn it into comma-joined package ids, or into the order ids of the items under those packages.
 */
package com.pelviren.check.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.check.R;
import com.pelviren.check.entity.PackedListSection;

import java.util.List;

public class PackedListSectionAdapter extends BaseSectionQuickAdapter<PackedListSection, BaseViewHolder> {
    private boolean canEdit;
    /**
     * The array is sized once from the constructor's list, with one slot per row. 0 means
     * unselected, so a package with id 0 never counts as chosen.
     */
    private int[] packagedIds;

    public PackedListSectionAdapter(List<PackedListSection> data) {
        super(R.layout.item_packed_info, R.layout.item_packed_info_header, data);
        packagedIds = new int[data.size()];
    }

    @Override
    protected void convertHead(final BaseViewHolder helper, final PackedListSection item) {
        helper.setText(R.id.tv_header, "包装号码：" + item.header)
                .setText(R.id.tv_left_count, "门板数：" + item.count);
        helper.setVisible(R.id.ck_select, canEdit);
        final CheckBox checkBox = helper.getView(R.id.ck_select);
        // the recycled view still holds the listener of the item it showed before
        checkBox.setOnCheckedChangeListener(null);
        // Reading the stored id rather than the view keeps each row's choice when checkboxes are
        // recycled while scrolling.
        checkBox.setChecked(packagedIds[helper.getPosition()] != 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    packagedIds[helper.getPosition()] = item.packageId;
                } else {
                    packagedIds[helper.getPosition()] = 0;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PackedListSection item) {
        helper.setText(R.id.tv_customer_name, "客户：" + item.t.getCustomer_name())
                .setText(R.id.tv_product_name, "产品：" + item.t.getProduct_name())
                .setText(R.id.tv_count, "数量：" + item.t.getCount())
                .setText(R.id.tv_group_code, "合同号：" + item.t.getGroup_code())
                .setText(R.id.tv_order_code, "下单编号：" + item.t.getOrder_code());
    }

    public void changeEditStatus(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    /**
     * Slots {0, 5, 0, 9} give "5,9", and with nothing selected the result is an empty string.
     */
    public String getSelectedPackageIds() {
        StringBuilder sb = new StringBuilder();
        for (int i : packagedIds) {
            if (i != 0) {
                sb.append(i);
                sb.append(",");
            }
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public String getSelectedOrderIds() {
        StringBuilder sb = new StringBuilder();
        for (int i : packagedIds) {  //循环需要打包的包装id
            if (i != 0) {
                // Every non-header row with a matching packageId adds its order id. For selected
                // packages 5 and 9, with rows under 5 holding orders 101 and 102 and one row under
                // 9 holding 103, the result is "101,102,103". Repeated order ids are kept.
                for (PackedListSection packedListSection : mData) {  //循环列表
                    if (!packedListSection.isHeader) {
                        if (i == packedListSection.packageId) {
                            sb.append(packedListSection.t.getOrder_id());
                            sb.append(",");
                        }
                    }
                }
            }
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public void selectAll(boolean select) {
        // Only header slots change; item-row slots stay as they were.
        for (int i = 0; i < packagedIds.length; i++) {
            PackedListSection packedListSection = getItem(i);
            if (packedListSection.isHeader) {
                if (select) {
                    packagedIds[i] = packedListSection.packageId;
                } else {
                    packagedIds[i] = 0;
                }
            }
        }
        notifyDataSetChanged();
    }
}
