/*
 * Shows per-step production counts for one chosen day, and opens a detail screen when a count is
 * tapped. The day starts as today's date from DateUtil and changes through a date picker; each
 * change is stored in currSelectTime and triggers a reload. loadData posts the date with the login
 * token, and a successful reply builds the list adapter on first use or swaps its data afterwards.
 * A tap on a count cell passes the date, the step and which count was tapped to
 * ProductStatisticsDetailActivity.
 */
package com.pelviren.check.activity.product;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductStatisticsResult2;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ProductStatisticsActivity extends BaseActivity {

    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * The date last sent to the server, which is also the date passed to the detail screen; it is
     * set before each load.
     */
    private String currSelectTime;
    /**
     * Null until the first successful reply; initAdapter creates it once and replaces its data on
     * later loads.
     */
    private BaseQuickAdapter<ProductStatisticsResult2.DataBean,BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_statistics);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // The layout manager has to be in place before the RecyclerView can lay out rows from the
        // adapter.
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        currSelectTime = DateUtil.getCurrDate();
        tvStartTime.setText(currSelectTime);
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                showDatePicker();
                break;
        }
    }

    /*日历弹窗*/
    private void showDatePicker() {
        // The Time fields are filled for the GMT+8 zone, and its month is zero-based, which is the
        // form DatePickerDialog expects for its initial month.
        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;

        DatePickerDialog datePickerDialog = new DatePickerDialog(this
                , new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // DatePicker months are zero-based and every branch yields the one-based month;
                // picking the fourth month, day 7, builds y + "-4-7" before DateUtil.formatDate.
                int month = 1;
                if (m == 11) {
                    month = 12;
                } else if (m == 0) {
                    month = 1;
                } else {
                    month = m + 1;
                }
                String time = DateUtil.formatDate(y + "-" + month + "-" + d);
                // 更改日期的显示内容
                tvStartTime.setText(time);
                currSelectTime=time;
                // Each date chosen in the dialog starts one request; cancelling the dialog keeps
                // the old date and list.
                loadData();
            }
        }, year, month, date);
        // 显示日期选择对话框
        datePickerDialog.show();
    }

    private void loadData(){
        OkHttpUtils.post().url(PortUtil.statisticsDataUrl)
                .addParams("login_token",aCache.getAsString("login_token"))
                .addParams("start_time",currSelectTime).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // As for a refusal, the previous date's counts are not left under the new date.
                ToastUtils.showShortSafe(R.string.server_error);
                if (adapter!=null){
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is parsed into the result type, and only code 0 feeds rows to the
                // list.
                ProductStatisticsResult2 result = new Gson().fromJson(response, ProductStatisticsResult2.class);
                if (result.getCode()==0){
                    initAdapter(result.getData());
                }else {
                    ToastUtils.showShortSafe(R.string.no_data);
                    if (adapter!=null){
                        adapter.setNewData(null);
                    }
                }
            }
        });
    }

    private void initAdapter(List<ProductStatisticsResult2.DataBean> list){
        // The adapter and the touch listener are created only in this branch, so there is a single
        // click listener however many times data loads.
        if (adapter==null){
            adapter=new BaseQuickAdapter<ProductStatisticsResult2.DataBean, BaseViewHolder>(R.layout.item_product_statistics,list) {
                @Override
                protected void convert(BaseViewHolder helper, ProductStatisticsResult2.DataBean item) {
                    helper.setText(R.id.tv_step_name,item.getName())
                            .setText(R.id.tv_task_count,""+item.getTotal_task())
                            .setText(R.id.tv_complete_count,item.getHas_complete())
                            .setText(R.id.tv_ahead_complete,item.getAhead_complete())
                            .setText(R.id.tv_over_time_complete,item.getOver_time_complete())
                            .setText(R.id.tv_not_complete,item.getNot_complete())
                            .setText(R.id.tv_over_time_not_complete,item.getOver_time_not_complete());
                    // Each count cell is registered so the item-child listener can tell from the
                    // view id which one was tapped.
                    helper.addOnClickListener(R.id.tv_task_count);
                    helper.addOnClickListener(R.id.tv_complete_count);
                    helper.addOnClickListener(R.id.tv_ahead_complete);
                    helper.addOnClickListener(R.id.tv_over_time_complete);
                    helper.addOnClickListener(R.id.tv_not_complete);
                    helper.addOnClickListener(R.id.tv_over_time_not_complete);
                }
            };
            rvInfo.setAdapter(adapter);
            rvInfo.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each of the six count cells maps to the type key sent to the detail screen;
                    // any other view id leaves type null.
                    String type=null;
                    switch (view.getId()){
                        case R.id.tv_task_count:type = "total_task";break;
                        case R.id.tv_complete_count:type = "has_complete";break;
                        case R.id.tv_ahead_complete:type = "ahead_complete";break;
                        case R.id.tv_over_time_complete:type = "over_time_complete";break;
                        case R.id.tv_not_complete:type = "not_complete";break;
                        case R.id.tv_over_time_not_complete:type = "over_time_not_complete";break;
                    }
                    ProductStatisticsResult2.DataBean item = (ProductStatisticsResult2.DataBean)adapter.getItem(position);
                    Intent intent=new Intent(getApplicationContext(),ProductStatisticsDetailActivity.class);
                    // The date sent is currSelectTime at tap time, which after a successful load
                    // is the date of the counts on screen.
                    intent.putExtra("start_time",currSelectTime);
                    intent.putExtra("type",type);
                    intent.putExtra("step_name",item.getName());
                    // Concatenating with an empty string turns the step id into a String extra.
                    intent.putExtra("step_id",""+item.getStep_id());
                    startActivity(intent);
                }
            });
        }else {
            // Later loads replace the rows in place, while the setNewData(null) calls in loadData
            // empty the list.
            adapter.setNewData(list);
        }
    }
}
