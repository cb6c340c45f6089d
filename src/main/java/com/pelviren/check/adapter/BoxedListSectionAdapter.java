/*
 * Shows boxes as a sectioned list in which each header row is a box with a checkbox and each item
 * row is a package inside it, and tracks which boxes are selected. Selection lives in boxIds,
 * indexed by adapter position: a header's slot holds its boxId while checked and 0 otherwise, so
 * convertHead rebuilds the checkbox from it on every bind. changeEditStatus and selectAll change
 * state and then rebind every row, and getSelectedBoxIds reads the array out as a comma-joined
 * string.
 */
package com.pelviren.check.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.check.R;
import com.pelviren.check.entity.BoxedListSection;

import java.util.List;

public class BoxedListSectionAdapter extends BaseSectionQuickAdapter<BoxedListSection, BaseViewHolder> {
    private boolean canEdit;
    /**
     * There is one slot per row of the list given to the constructor, and item-row slots stay 0.
     * Because 0 also means "not selected", a box whose id is 0 can never read as checked.
     */
    private int[] boxIds;

    public BoxedListSectionAdapter(List<BoxedListSection> data) {
        super(R.layout.item_boxed_info, R.layout.item_packed_info_header, data);
        boxIds = new int[data.size()];
    }

    @Override
    protected void convertHead(final BaseViewHolder helper, final BoxedListSection item) {
        helper.setText(R.id.tv_header, "装箱号码：" + item.header)
                .setText(R.id.tv_left_count, "包装数：" + item.packageCount);
        helper.setVisible(R.id.ck_select, canEdit);
        final CheckBox checkBox = helper.getView(R.id.ck_select);
        // the recycled view still holds the listener of the item it showed before
        checkBox.setOnCheckedChangeListener(null);
        // The checked state comes from boxIds rather than from the view, so a checkbox recycled
        // from another row shows this row's choice.
        checkBox.setChecked(boxIds[helper.getPosition()] != 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boxIds[helper.getPosition()] = item.boxId;
                } else {
                    boxIds[helper.getPosition()] = 0;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxedListSection item) {
        helper.setText(R.id.tv_customer_name, "客户：" + item.t.getCustomer_name())
                .setText(R.id.tv_package_code, "包装号码：" + item.t.getPackage_code())
                .setText(R.id.tv_group_code, "合同号：" + item.t.getGroup_code());
    }


    /**
     * Hiding the checkboxes does not clear boxIds, so earlier selections still count in
     * getSelectedBoxIds.
     */
    public void changeEditStatus(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    /**
     * Zero slots are skipped and the trailing comma is cut: {0, 12, 0, 7} gives "12,7", and no
     * selection gives an empty string.
     */
    public String getSelectedBoxIds() {
        StringBuilder sb = new StringBuilder();
        for (int i : boxIds) {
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

    public void selectAll(boolean select) {
        for (int i = 0; i < boxIds.length; i++) {
            BoxedListSection boxedListSection = getItem(i);
            if (boxedListSection.isHeader) {
                if (select) {
                    boxIds[i] = boxedListSection.boxId;
                } else {
                    boxIds[i] = 0;
                }
            }
        }
        notifyDataSetChanged();
    }
}
