/*
 * Shows a read-only sectioned list of packages not yet boxed. Headers show item.header with the
 * remaining_unboxed count, and item rows show customer, created time, order code and package code.
 * Unlike the boxed list, it keeps no selection state.
 */
package com.pelviren.check.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.check.R;
import com.pelviren.check.entity.UnBoxedListSection;

import java.util.List;

public class UnBoxedListSectionAdapter extends BaseSectionQuickAdapter<UnBoxedListSection, BaseViewHolder> {
    public UnBoxedListSectionAdapter(List<UnBoxedListSection> data) {
        super(R.layout.item_un_boxed_info, R.layout.item_un_packed_info_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, UnBoxedListSection item) {
        helper.setText(R.id.tv_header, "合同号码：" + item.header)
                .setText(R.id.tv_left_count, "未装箱包装数：" + item.remaining_unboxed);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnBoxedListSection item) {
        // item.t is read only here, on item rows; header rows use header and remaining_unboxed
        // instead.
        helper.setText(R.id.tv_customer_name, "客户：" + item.t.getCustomer())
                .setText(R.id.tv_created_time, "包装日期：" + item.t.getCreated_time())
                .setText(R.id.tv_order_code, "下单编号：" + item.t.getOrder_code())
                .setText(R.id.tv_package_code, "包装号码：" + item.t.getPackage_code());
    }
}
