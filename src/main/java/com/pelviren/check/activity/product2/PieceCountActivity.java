/*
 * Lists piece-work records with a filter. onCreate builds a filter for today and, for role "5",
 * restricts it to the signed-in worker before the first load. Tapping filter opens
 * PieceFilterActivity for a result, and an OK result loads again with the returned filter. Each
 * load shows the filter's summary strings in the horizontal strip, then posts the filter's
 * parameter map and replaces the record list with the reply.
 */
package com.pelviren.check.activity.product2;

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
import com.pelviren.check.entity.ProductPieceFilterParam;
import com.pelviren.check.entity.ProductRecordResult2;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Function:计件统计，默认当天；员工（role 5）只看自己的记录
 */
public class PieceCountActivity extends BaseActivity {

    /**
     * Request code shared by startActivityForResult and onActivityResult, used to recognise the
     * filter screen's answer.
     */
    private static final int REQUEST_CODE = 17;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    private BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record);
        ButterKnife.bind(this);
        initViews();
        ProductPieceFilterParam param = new ProductPieceFilterParam();
        param.login_token = aCache.getAsString("login_token");
        param.start_time = DateUtil.getCurrDate();
        // Start and end are the same date, so the first load covers only the current day.
        param.end_time = param.start_time;
        // Only role "5" gets the worker id and name filled in; for any other role the worker
        // fields are left unset.
        if ("5".equals(aCache.getAsString("role"))) {
            param.worker_id = aCache.getAsString("worker_id");
            param.worker_name = aCache.getAsString("username");
        }
        loadData(param);
    }

    private void initViews() {
        tvTitle.setText(R.string.piece_count);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.filter);
        // The horizontal strip holds one small item per filter condition, supplied by
        // param.getParams().
        rvInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The list starts with no data, and setNewData fills it after each reply.
        adapter = new BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder>(R.layout.item_piece_count, null) {
            @Override
            protected void convert(BaseViewHolder helper, ProductRecordResult2.ProductRecord item) {
                helper.setText(R.id.tv_worker, item.getWorker())
                        .setText(R.id.tv_process, item.getStep_name())
                        .setText(R.id.tv_order_code, item.getOrder_code())
                        .setText(R.id.tv_count, item.getQuantity())
                        .setText(R.id.tv_price, item.getPrice())
                        .setText(R.id.tv_amount, item.getAmount());
            }
        };
        rvRecords.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or any other request code leaves the current list and filter
        // display untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The filter screen must return its ProductPieceFilterParam under "param", and it
            // replaces the filter used so far.
            loadData((ProductPieceFilterParam) data.getSerializableExtra("param"));
        }
    }

    /**
     * 显示筛选条件并加载计件记录
     */
    private void loadData(ProductPieceFilterParam param) {
        // The filter summary is redrawn before the request, so it changes even if the request then
        // fails.
        rvInfo.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_process_record_info, param.getParams()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        });
        // Request parameters come only from getParamMap(), so anything sent, including the login
        // token, must be set on the param object.
        OkHttpUtils.post()
                .url(PortUtil.pieceDataUrl)
                .params(param.getParamMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductRecordResult2 result = new Gson().fromJson(response, ProductRecordResult2.class);
                        // A non-zero code clears the list by passing null, and the empty check
                        // below then shows the no-data toast.
                        adapter.setNewData(result.getCode() == 0 ? result.getData() : null);
                        if (adapter.getItemCount() == 0) {
                            ToastUtils.showShortSafe(R.string.no_data);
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
                // The "isQuery" flag is passed to the filter screen, and the reply is delivered
                // through REQUEST_CODE.
                startActivityForResult(new Intent(this, PieceFilterActivity.class).putExtra("isQuery", true), REQUEST_CODE);
                break;
        }
    }
}
