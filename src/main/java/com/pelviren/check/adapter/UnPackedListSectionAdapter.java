/*
 * Shows a read-only sectioned list of unpacked entries using PackedListSection. Headers show the
 * header text with unPackedCount, and item rows show customer, product, count, size and order
 * code. Unlike PackedListSectionAdapter, it tracks no selection.
 */
package com.pelviren.check.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.check.R;
import com.pelviren.check.entity.PackedListSection;

import java.util.List;

public class UnPackedListSectionAdapter extends BaseSectionQuickAdapter<PackedListSection, BaseViewHolder> {
    public UnPackedListSectionAdapter(List<PackedListSection> data) {
        super(R.layout.item_un_packed_info, R.layout.item_un_packed_info_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PackedListSection item) {
        helper.setText(R.id.tv_header, "合同号码：" + item.header)
                .setText(R.id.tv_left_count, "未打包门板数：" + item.unPackedCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackedListSection item) {
        helper.setText(R.id.tv_customer_name, "客户：" + item.t.getCustomer_name())
                .setText(R.id.tv_product_name, "产品：" + item.t.getProduct_name())
                .setText(R.id.tv_count, "数量：" + item.t.getCount())
                .setText(R.id.tv_size, "尺寸：" + item.t.getWidth() + "*" + item.t.getHeight())
                .setText(R.id.tv_order_code, "下单编号：" + item.t.getOrder_code());
    }
}
