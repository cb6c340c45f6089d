/*
 * Shows scan records fetched from the server, either as single records or grouped by order group,
 * with a horizontal strip summarising the active query. onCreate sends a default query for one
 * day; a result from the filter screen replaces it. loadData posts the query, and its callback
 * picks a parser and adapter from display. Only one of the two record adapters exists at a time:
 * installing one nulls the other, so switching modes rebuilds and reattaches the right adapter on
 * rvRecords. Tapping a grouped row opens ProductProcessRecordDetailActivity with that row's order
 * ids.
 */
package com.pelviren.check.activity.product2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.pelviren.check.entity.ProductGroupRecordResult;
import com.pelviren.check.entity.ProductRecordFilterParam;
import com.pelviren.check.entity.ProductRecordResult2;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Function:扫码记录
 */
public class ProductProcessRecordActivity extends BaseActivity {

    /**
     * Identifies the result of ProductProcessRecordFilterActivity in onActivityResult.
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
     * Used when display is not "group"; nulled by initGroupRecordAdapter so it is rebuilt after a
     * mode switch.
     */
    private BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder> adapter;
    /**
     * Used when display is "group"; nulled by initRecordAdapter.
     */
    private BaseQuickAdapter<ProductGroupRecordResult.ProductGroupItem, BaseViewHolder> groupAdapter;
    /**
     * Set at the start of each loadData and read again in the response callback to choose the
     * parser, so the request and its parsing follow the same cached value.
     */
    private String display;
    /**
     * Order ids passed in by the caller; when present they limit the default query and the filter
     * button is hidden.
     */
    private String oids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record);
        ButterKnife.bind(this);
        initViews();
        // A null param selects the default one-day query.
        loadData(null);
    }

    private void initViews() {
        rvInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        tvTitle.setText(R.string.scan_record);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.filter);

        oids = getIntent().getStringExtra("oids");
        // With fixed order ids the filter screen is not offered, so the default query is the only
        // one that runs.
        if(!TextUtils.isEmpty(oids)){
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the filter screen returns a serializable ProductRecordFilterParam under
        // "params"; it redraws the info strip and replaces the default query.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ProductRecordFilterParam param = (ProductRecordFilterParam) data.getSerializableExtra("params");
            initInfoAdapter(param);
            loadData(param);
        }
    }

    /**
     * 初始化记录数据
     *
     * @param param 筛选条件，为空时默认按天查询
     */
    private void loadData(ProductRecordFilterParam param) {
        Map<String, String> params ;
        // Falls back to "son" when nothing is cached; any value other than "group" uses the
        // single-record list.
        display = aCache.getAsString("display");
        if (TextUtils.isEmpty(display)) {
            display = "son";
        }
        if(param==null){
            String currDate = DateUtil.getCurrDate();
            String time = getIntent().getStringExtra("startTime");
            // A non-empty startTime extra replaces today's date as finish_time.
            if(!TextUtils.isEmpty(time)){
                currDate = time;
            }
            params = new HashMap<>();
            String stepId = getIntent().getStringExtra("stepId");
            // A missing stepId becomes "", which is not "0", so it is still sent as an empty
            // step_id.
            if(stepId==null){
                stepId="";
            }
            // queryType "worker" always sends an empty step_id; otherwise "0" omits it. Example:
            // stepId "5" gives step_id=5, "0" gives no step_id, and a missing extra gives
            // step_id="".
            if("worker".equals(aCache.getAsString("queryType"))){
                params.put("step_id", "");
            }else {
                if(!stepId.equals("0")){
                    params.put("step_id", stepId);
                }
            }
            params.put("login_token", aCache.getAsString("login_token"));
            // Fixed values page=1 and sum=1000 are sent; no further page is requested here.
            params.put("page", "1");
            params.put("sum", "1000");
            params.put("display",display);
            params.put("finish_time",currDate);
            if(!TextUtils.isEmpty(oids)){
                params.put("order_ids",oids);
            }
            // The info strip for the default query is built from a param holding only the date and
            // display, so it has the same shape as a filtered query.
            ProductRecordFilterParam infoParam = new ProductRecordFilterParam();
            infoParam.finish_time = currDate;
            infoParam.display = display;
            initInfoAdapter(infoParam);
        }else{
            // The filter's map is used as is, so the stepId, queryType and oids rules above do not
            // apply to it, while the parser still follows display from the cache.
            params = param.getParamMap();
        }
        OkHttpUtils.post()
                .url(PortUtil.recordDataUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Group responses have their own result type and row layout; every other
                        // mode parses as ProductRecordResult2.
                        if ("group".equals(display)) {
                            ProductGroupRecordResult result = new Gson().fromJson(response, ProductGroupRecordResult.class);

                            // Code 0 means success. Any other code, or an empty body (Gson gives
                            // null), shows the no-data toast and leaves the matching list empty.
                            if (result != null && result.getCode() == 0) {
                                initGroupRecordAdapter(result.getData());
                            }else{
                                // The group adapter is installed even on failure, so the list
                                // switches to this mode and is left empty rather than showing the
                                // other mode's rows.
                                initGroupRecordAdapter(null);
                                ToastUtils.showShortSafe(R.string.no_data);
                                if (groupAdapter != null) {
                                    groupAdapter.setNewData(null);
                                }
                            }
                        } else {
                            ProductRecordResult2 result = new Gson().fromJson(response, ProductRecordResult2.class);

                            if (result != null && result.getCode() == 0) {
                                initRecordAdapter(result.getData());
                            }else{
                                // Same as the group branch: the single-record adapter is installed
                                // and emptied.
                                initRecordAdapter(null);
                                ToastUtils.showShortSafe(R.string.no_data);
                                if (adapter != null) {
                                    adapter.setNewData(null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化分组记录数据
     */
    private void initGroupRecordAdapter(List<ProductGroupRecordResult.ProductGroupItem> data) {
        // Built once per mode; later loads in the same mode only swap the data.
        if (groupAdapter == null) {
            groupAdapter = new BaseQuickAdapter<ProductGroupRecordResult.ProductGroupItem, BaseViewHolder>(R.layout.item_process_record_multi, data) {
                @Override
                protected void convert(BaseViewHolder helper, final ProductGroupRecordResult.ProductGroupItem item) {
                    helper.setText(R.id.tv_group_code, item.getGroup_code())
                    .setText(R.id.tv_finish_date, item.getFinish_date())
                    .setText(R.id.tv_customer_name, item.getCustomer_name())
                    .setText(R.id.tv_buyer, item.getBuyer())
                    .setText(R.id.tv_create_time,item.getCreate_time())
                    .setText(R.id.tv_order_num,item.getOrder_num()+"")
                    .setText(R.id.tv_step_name,item.getStep_name())
                    .setText(R.id.tv_plan_code,item.getPlan_code())
                    .setText(R.id.tv_worker,item.getWorker());


                    ImageView ivRight = helper.getView(R.id.iv_right);

                    // The listener is set on every bind, so a recycled row opens the detail screen
                    // for the item it currently shows.
                    ivRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ProductProcessRecordActivity.this, ProductProcessRecordDetailActivity.class);
                            // The detail screen reads this "orderIds" extra and sends it as
                            // order_ids.
                            intent.putExtra("orderIds",item.getOrder_ids());
                            startActivity(intent);
                        }
                    });
                }
            };

            // The adapter is attached only when it is created; the setNewData branch relies on it
            // still being attached.
            rvRecords.setAdapter(groupAdapter);
        } else {
            groupAdapter.setNewData(data);
        }

        // Forces initRecordAdapter to build and attach a fresh adapter on the next switch, instead
        // of updating one that is no longer on rvRecords.
        adapter = null;
    }

    /**
     * 初始化记录数据
     */
    private void initRecordAdapter(List<ProductRecordResult2.ProductRecord> data) {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ProductRecordResult2.ProductRecord, BaseViewHolder>(R.layout.item_process_record, data) {
                @Override
                protected void convert(BaseViewHolder helper, ProductRecordResult2.ProductRecord item) {
                    helper.setText(R.id.tv_customer_name, item.getCustomer_name())
                            .setText(R.id.tv_time, item.getFinish_date())
                            .setText(R.id.tv_product_name, item.getProduct_name())
                            .setText(R.id.tv_size, item.getWidth() + "*" + item.getHeight())
                            .setText(R.id.tv_color, item.getColor())
                            .setText(R.id.tv_count, item.getCount() + "")
                            .setText(R.id.tv_process, item.getStep_name())
                            .setText(R.id.tv_order_code, item.getOrder_code())
                            .setText(R.id.tv_plan_code,item.getPlan_code())
                            .setText(R.id.tv_worker,item.getWorker())
                            .setText(R.id.tv_price, Double.parseDouble(item.getQuantity()) * Double.parseDouble(item.getPrice()) + "(" + item.getQuantity() + "*" + item.getPrice() + ")");
                }
            };

            rvRecords.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
        // Mirror of the group case, so a switch back to group mode builds a fresh group adapter.
        groupAdapter = null;
    }

    private void initInfoAdapter(ProductRecordFilterParam param) {
        // A new adapter is made each time, holding the summary strings from param.getParams().
        BaseQuickAdapter<String, BaseViewHolder> infoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_process_record_info, param.getParams()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };

        rvInfo.setAdapter(infoAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {

        // Both bound ids arrive here; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                startActivityForResult(new Intent(this, ProductProcessRecordFilterActivity.class), REQUEST_CODE);
                break;
        }
    }
}
