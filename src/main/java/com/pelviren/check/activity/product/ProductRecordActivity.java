/*
 * Shows production scan records, starting with today's records and reloading with filters returned
 * from the filter screen. Each load first shows the filter values as a horizontal strip, then
 * posts the filter map and replaces the records adapter's data with the response. The records
 * adapter is made once in onCreate and reused by every load.
 */
package com.pelviren.check.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductRecordFilterParam;
import com.pelviren.check.entity.ProductRecordResult2;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 扫码记录：环节扫码的记录，默认当天，可筛选
 */
public class ProductRecordActivity extends BaseActivity {

    /**
     * Identifies the filter screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 12;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Created once in onCreate; loads only swap its data.
     */
    private BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record);
        ButterKnife.bind(this);
        // The upper list runs horizontally and shows the active filter values, one per item.
        rvInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        tvTitle.setText(R.string.scan_record);
        tvEdit.setText(R.string.filter);
        adapter = new BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder>(R.layout.item_process_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, ProductRecordResult2.ProductRecord item) {
                // Price shows quantity times price then the factors, e.g. quantity "2" and price
                // "1.5" give "3.0(2*1.5)"; a non-numeric value makes Double.parseDouble throw.
                helper.setText(R.id.tv_customer_name, item.getCustomer_name())
                        .setText(R.id.tv_time, item.getFinish_date())
                        .setText(R.id.tv_product_name, item.getProduct_name())
                        .setText(R.id.tv_size, item.getWidth() + "*" + item.getHeight())
                        .setText(R.id.tv_color, item.getColor())
                        .setText(R.id.tv_count, item.getCount() + "")
                        .setText(R.id.tv_process, item.getStep_name())
                        .setText(R.id.tv_order_code, item.getOrder_code())
                        .setText(R.id.tv_plan_code, item.getPlan_code())
                        .setText(R.id.tv_worker, item.getWorker())
                        .setText(R.id.tv_price, Double.parseDouble(item.getQuantity()) * Double.parseDouble(item.getPrice()) + "(" + item.getQuantity() + "*" + item.getPrice() + ")");
            }
        };
        rvRecords.setAdapter(adapter);
        // The first load uses only the token and today's date from DateUtil.
        ProductRecordFilterParam param = new ProductRecordFilterParam();
        param.login_token = aCache.getAsString("login_token");
        param.finish_time = DateUtil.getCurrDate();
        loadData(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current list as it is; only a result marked OK
        // carries the "params" extra to reload with.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            loadData((ProductRecordFilterParam) data.getSerializableExtra("params"));
        }
    }

    private void loadData(ProductRecordFilterParam param) {
        // The filter strip is replaced before the request, so it shows the new filter even if the
        // request fails.
        rvInfo.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_process_record_info, param.getParams()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        });
        // The parameter map is posted as form fields.
        OkHttpUtils.post()
                .url(PortUtil.recordDataUrl)
                .params(param.getParamMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so the previous records stay on screen.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductRecordResult2 result = new Gson().fromJson(response, ProductRecordResult2.class);
                        if (result.getCode() == 0) {
                            adapter.setNewData(result.getData());
                        } else {
                            ToastUtils.showShortSafe(R.string.no_data);
                            // Passing null clears the list when the server reports no data.
                            adapter.setNewData(null);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The filter screen is started for a result so its choice comes back to
                // onActivityResult.
                startActivityForResult(new Intent(this, ProductRecordFilterActivity.class), REQUEST_CODE);
                break;
        }
    }
}
