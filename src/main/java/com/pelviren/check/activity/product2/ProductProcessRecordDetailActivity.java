/*
 * Shows the detail rows of one record group. init takes the order ids passed as "orderIds" by the
 * record list and sends them with the cached login token in a GET request. A response with code 0
 * fills the ListView with a new adapter; an empty body or any other code only shows a toast and
 * leaves the list as it was.
 */
package com.pelviren.check.activity.product2;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductRecordDetailResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Uses BaseActivity's aCache for the login token.
 */
public class ProductProcessRecordDetailActivity extends BaseActivity {

    @BindView(R.id.lv_detail)
    ListView lvDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record_detail);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitle.setText(R.string.group_detail);
        // Set by the record list when a grouped row's arrow is tapped.
        String orderIds = getIntent().getStringExtra("orderIds");
        loadData(orderIds);
    }

    private void loadData(String orderIds) {
        OkHttpUtils.get()
                .url(PortUtil.recordDetailDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_ids", orderIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductRecordDetailResult result = new Gson().fromJson(response, ProductRecordDetailResult.class);
                        // Gson gives null for an empty body, so both a missing body and a non-zero
                        // code end here without touching the list.
                        if (result == null || result.getCode() != 0) {
                            ToastUtils.showShortSafe(R.string.no_data);
                            return;
                        }

                        List<ProductRecordDetailResult.DataBean.DetailBean> data = result.getData().getDetail();

                        initAdapter(data);
                    }
                });
    }

    private void initAdapter(List<ProductRecordDetailResult.DataBean.DetailBean> data) {
        // A new adapter is made on each load, which replaces the list content completely.
        QuickAdapter<ProductRecordDetailResult.DataBean.DetailBean> adapter = new QuickAdapter<ProductRecordDetailResult.DataBean.DetailBean>(this, R.layout.item_process_record_detail, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProductRecordDetailResult.DataBean.DetailBean item) {
                helper.setText(R.id.tv_group_code, item.getGroup_code())
                .setText(R.id.tv_customer_name, item.getCustomer_name())
                .setText(R.id.tv_order_code, item.getOrder_code())
                .setText(R.id.tv_product_name, item.getProduct_name())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_size, item.getWidth() + "*" + item.getHeight());
            }
        };

        lvDetail.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
