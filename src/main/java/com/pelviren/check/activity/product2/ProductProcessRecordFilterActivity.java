/*
 * Collects product process record filter criteria on one screen and hands them back to the calling
 * activity as a ProductRecordFilterParam in the result intent. On creation it restores the step
 * list and display mode from aCache, then requests fresh steps from the server, which replace both
 * the in-memory list and the cache. Step and display choices go through SelectListActivity and
 * come back in onActivityResult as a list position, which is mapped to stepId or display.
 * Confirming via tv_edit builds the parameter object and finishes the screen.
 */
package com.pelviren.check.activity.product2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductRecordFilterParam;
import com.pelviren.check.entity.StepBean;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductProcessRecordFilterActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_group_code)
    EditText etGroupCode;
    @BindView(R.id.et_order_code)
    EditText etOrderCode;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.tv_step_id)
    TextView tvStepId;
    @BindView(R.id.tv_display)
    TextView tvDisplay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Id of the chosen step; it stays empty when no step was picked, and that empty value is what
     * processParams sends.
     */
    private String stepId = "";
    /**
     * Display mode sent with the filter, either "son" or "group"; "son" is the fallback when
     * nothing valid is cached.
     */
    private String display = "son";
    /**
     * Steps in the order shown to the user; null until the cache or the server supplies them.
     */
    private List<StepBean> stepBeanList;
    /**
     * Request codes that tell onActivityResult which picker returned, so they must differ.
     */
    private static final int SELECT_PROCESS = 0x0f;
    private static final int SELECT_DISPLAY = 0x10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_process_record_filter);
        ButterKnife.bind(this);
        initData();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current choices unchanged.
        if (resultCode == RESULT_OK) {
            if(requestCode==SELECT_PROCESS){
                // The returned position indexes the names built from stepBeanList in
                // selectProcess, so it maps back correctly only while the list keeps that order;
                // the id goes to stepId and the shown name to tvStepId.
                stepId = stepBeanList.get(data.getIntExtra("position", 0)).getId();
                tvStepId.setText(data.getStringExtra("item"));
            }else if(requestCode==SELECT_DISPLAY){
                int position = data.getIntExtra("position", 0);
                // Index 1 is the second label offered in selectDisplay, so the label order must
                // match; any other index, including the default 0, means "son".
                if(position==1){
                    display = "group";
                    tvDisplay.setText(R.string.by_group_order);
                }else{
                    display = "son";
                    tvDisplay.setText(R.string.by_son_order);
                }
                // Persisted so initData restores the same mode the next time the screen opens.
                aCache.put("display",display);
            }
        }

    }

    private void initData() {
        Type listType = new TypeToken<List<StepBean>>() {
        }.getType();
        // The cached list lets the step picker open before getStep answers; malformed JSON is only
        // logged and leaves stepBeanList null.
        String listCache = aCache.getAsString("step");
        if(!EmptyUtils.isEmpty(listCache)) {
            try {
                stepBeanList = new Gson().fromJson(listCache, listType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The request is asynchronous; the time label and display mode below are set without
        // waiting for it.
        getStep();
        tvTime.setText(DateUtil.getCurrDate());
        tvTitle.setText(R.string.filter);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);

        //按子单显示
        String displayCache = aCache.getAsString("display");
        // Only the two known values are accepted; anything else, or no cached value, shows the son
        // label and keeps the default display.
        if("son".equals(displayCache)){
            tvDisplay.setText(R.string.by_son_order);
            display = displayCache;
        }else if("group".equals(displayCache)){
            tvDisplay.setText(R.string.by_group_order);
            display = displayCache;
        }else{
            tvDisplay.setText(R.string.by_son_order);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit,R.id.ll_time, R.id.ll_step, R.id.ll_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                processParams();
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
            case R.id.ll_step:
                selectProcess();
                break;
            case R.id.ll_display:
                selectDisplay();
                break;
        }
    }

    /**
     * Label order is index 0 for son and index 1 for group, which onActivityResult depends on.
     */
    private void selectDisplay() {
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putExtra("title", "选择显示方式");
        intent.putExtra("position", 0);
        List<String> list = new ArrayList<>();
        list.add("按子单");
        list.add("按组单");
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, SELECT_DISPLAY);
    }

    private void selectProcess() {
        // steps not loaded yet (no cache and no response so far)
        if (stepBeanList == null) {
            return;
        }
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putExtra("title", "选择加工环节");
        intent.putExtra("position", 0);
        List<String> list = new ArrayList<>();
        // Names are added in list order, so a returned position equals the StepBean index.
        for(int i=0;i<stepBeanList.size();i++){
            list.add(stepBeanList.get(i).getName());
        }
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, SELECT_PROCESS);
    }

    /**
     * Reads every field as currently shown; finish_time is the tvTime text, either today's date
     * from DateUtil.getCurrDate or the last picked date.
     */
    private void processParams() {
        ProductRecordFilterParam param = new ProductRecordFilterParam();
        param.login_token = aCache.getAsString("login_token");
        param.color = etColor.getText().toString();
        param.customer_name = etCustomerName.getText().toString();
        param.finish_time = tvTime.getText().toString();
        param.group_code = etGroupCode.getText().toString();
        param.order_code = etOrderCode.getText().toString();
        param.product_name = etProductName.getText().toString();
        // step_name is whatever tvStepId shows, while step_id stays empty unless a step was
        // picked.
        param.step_name = tvStepId.getText().toString();
        param.step_id = stepId;
        param.display = display;
        Intent intent = new Intent();
        intent.putExtra("params", param);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDatePicker() {
        // The picker opens on the current date as seen in the GMT+8 zone.
        Time time = new Time("GMT+8");
        time.setToNow();//取得系统时间。
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            //实现OnDateSetListener接口，并且实现方法onDateSet
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so each branch adds one: 0 gives 1, 11 gives
                // 12, and 2 gives 3.
                int truth = 0;
                if (month == 11) {
                    truth = 12;
                } else if (month == 0) {
                    truth += 1;
                } else {
                    truth = month + 1;
                }
                // Parts are joined without zero padding, so month 3 and day 5 give year-3-5 before
                // DateUtil.formatDate is applied.
                String date = year + "-" + truth + "-" + day;
                date = DateUtil.formatDate(date);
                tvTime.setText(date);
            }
        }, time.year, time.month, time.monthDay);
        dpd.show();
    }

    /**
     * Posts the login token to the step endpoint; only a response with code 0 replaces
     * stepBeanList and the "step" cache with its data array.
     */
    protected void getStep() {
        OkHttpUtils
                .post()
                .url(PortUtil.stepUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the cached list, if any, stays in
                        // use.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Type listType = new TypeToken<List<StepBean>>() {
                                }.getType();
                                stepBeanList = new Gson().fromJson(jsonObject.getString("data"), listType);
                                aCache.put("step", jsonObject.getString("data"));
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            // Bad JSON or a missing key is only logged, leaving the previous list
                            // in place.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
