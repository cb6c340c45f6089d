/*
 * Shows the orders behind one figure of the statistics screen. onCreate first builds the title
 * from the intent's "step_name" and the label matching "type". It then posts the login token,
 * "start_time", "type" and "step_id" to the statistics record endpoint. A code 0 reply fills the
 * ListView with one row per detail entry, while any other code only shows a no-data toast.
 */
package com.pelviren.check.activity.product;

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

import java.util.Arrays;

import okhttp3.Call;

/**
 * 统计明细：某天某环节某一类（任务、完成、提前、超期……）的订单
 */
public class ProductStatisticsDetailActivity extends BaseActivity {

    /**
     * TYPES and LABELS are parallel arrays: the index of a type in TYPES selects the title string
     * at the same index in LABELS.
     */
    private static final String[] TYPES = {"total_task", "has_complete", "ahead_complete",
            "over_time_complete", "not_complete", "over_time_not_complete"};
    private static final int[] LABELS = {R.string.pa_total_task, R.string.pa_has_completed, R.string.pa_ahead_complete,
            R.string.pa_over_time_complete, R.string.pa_not_completed, R.string.pa_over_time_not_complete};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_detail)
    ListView lvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record_detail);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // The "type" extra must be one of TYPES. For example, "not_complete" is at index 4, so the
        // title reads "<step_name>-" followed by pa_not_completed.
        tvTitle.setText(getIntent().getStringExtra("step_name") + "-" + getString(LABELS[Arrays.asList(TYPES).indexOf(type)]));
        // The same type string that chose the label is sent as the "type" parameter, so the title
        // and the list describe the same category.
        OkHttpUtils.post()
                .url(PortUtil.statisticsRecord)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("start_time", getIntent().getStringExtra("start_time"))
                .addParams("type", type)
                .addParams("step_id", getIntent().getStringExtra("step_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the list stays empty with no
                        // message to the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductRecordDetailResult result = new Gson().fromJson(response, ProductRecordDetailResult.class);
                        // Any non-zero code is treated as having no data: a toast appears and the
                        // ListView is left unchanged.
                        if (result.getCode() != 0) {
                            ToastUtils.showShortSafe(R.string.no_data);
                            return;
                        }
                        // A new adapter is built from this response's detail list, which replaces
                        // whatever the ListView showed before.
                        lvDetail.setAdapter(new QuickAdapter<ProductRecordDetailResult.DataBean.DetailBean>(ProductStatisticsDetailActivity.this,
                                R.layout.item_process_record_detail, result.getData().getDetail()) {
                            @Override
                            protected void convert(BaseAdapterHelper helper, ProductRecordDetailResult.DataBean.DetailBean item) {
                                helper.setText(R.id.tv_group_code, item.getGroup_code())
                                        .setText(R.id.tv_customer_name, item.getCustomer_name())
                                        .setText(R.id.tv_order_code, item.getOrder_code())
                                        .setText(R.id.tv_product_name, item.getProduct_name())
                                        .setText(R.id.tv_value, item.getValue())
                                        .setText(R.id.tv_size, item.getWidth() + "*" + item.getHeight());
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
