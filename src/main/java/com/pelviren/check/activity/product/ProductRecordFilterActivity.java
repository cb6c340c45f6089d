/*
 * Lets the user build a product record filter and return it to the caller as an activity result.
 * onCreate binds the views, then initData fills the step list from the cache key "step", starts
 * getStep to refresh it from the server, and puts today's date in the finish-time field. Tapping
 * the step field opens a popup of those steps, and the choice sets stepId and the shown name;
 * tapping the time field opens a date picker. Confirm copies the five text inputs, the time, the
 * step name, stepId and the login token into a ProductRecordFilterParam under the extra "params",
 * sets RESULT_OK and finishes.
 */
package com.pelviren.check.activity.product;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelviren.check.R;
import com.pelviren.check.adapter.EmployeeSelectAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductRecordFilterParam;
import com.pelviren.check.entity.StepBean;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductRecordFilterActivity extends BaseActivity {

    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_order_code)
    EditText etOrderCode;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_group_code)
    EditText etGroupCode;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_step_id)
    TextView tvStepId;


    /**
     * Step choices for the popup; null until the cache or getStep supplies them, and still null if
     * the cached JSON fails to parse.
     */
    private List<StepBean> stepBeanList;
    /**
     * Id of the chosen step, sent as step_id; stays empty if the user confirms without picking a
     * step, while step_name still carries whatever tvStepId shows.
     */
    private String stepId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_record_filter);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Gson needs the full generic type List<StepBean>, and the anonymous TypeToken subclass
        // keeps that type at runtime.
        Type type = new TypeToken<List<StepBean>>() {
        }.getType();

        // The copy cached by an earlier getStep gives the popup data before the network request
        // returns; a parse failure is only logged.
        String json = aCache.getAsString("step");
        if (!EmptyUtils.isEmpty(json)) {
            try {
                stepBeanList = new Gson().fromJson(json, type);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The request is asynchronous, so the first popup may still show the cached list, or none.
        getStep();//步骤
        // The default finish_time is the current date in DateUtil's format, so confirming without
        // opening the picker still sends a date.
        tvTime.setText(DateUtil.getCurrDate());
    }


    /**
     * One handler serves the four clickable views; the binding forwards each click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_time, R.id.tv_step_id})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                processParams();
                break;
            case R.id.tv_step_id:
                initPopWindow(view);
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Each field is read as displayed text, so an untouched input goes out as an empty string, not
     * null.
     */
    private void processParams() {
        ProductRecordFilterParam productRecordFilterParam = new ProductRecordFilterParam();
        productRecordFilterParam.login_token = aCache.getAsString("login_token");
        productRecordFilterParam.color = etColor.getText().toString();
        productRecordFilterParam.customer_name = etCustomerName.getText().toString();
        productRecordFilterParam.finish_time = tvTime.getText().toString();
        productRecordFilterParam.group_code = etGroupCode.getText().toString();
        productRecordFilterParam.order_code = etOrderCode.getText().toString();
        productRecordFilterParam.product_name = etProductName.getText().toString();
        productRecordFilterParam.step_name = tvStepId.getText().toString();
        productRecordFilterParam.step_id = stepId;
        Intent intent = new Intent();
        intent.putExtra("params", productRecordFilterParam);

        // The result is set before finish so the calling activity receives RESULT_OK together with
        // the filter.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDatePicker() {//日期
        // The picker opens on today's date in GMT+8, not in the device's zone.
        Time t = new Time("GMT+8"); // 加上Time Zone資料。
        t.setToNow(); // 取得系統時間。
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                int month;
                // DatePicker months are zero-based, and each branch yields monthOfYear + 1: 0
                // gives 1, 11 gives 12, and 2 gives 3, so year Y, month 2, day 5 builds "Y-3-5"
                // before DateUtil.formatDate reformats it.
                if (monthOfYear == 11) {
                    month = 12;
                } else if (monthOfYear == 0) {
                    month = 0 + 1;
                } else {
                    month = monthOfYear + 1;
                }
                String time = DateUtil.formatDate(year + "-" + month + "-" + dayOfMonth);
                tvTime.setText(time);
            }
        }, t.year, t.month, t.monthDay);
        dialog.show();
    }

    private void initPopWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_worker, null);

        // The popup spans the full width and takes its height from the list.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv = contentView.findViewById(R.id.lv_select_time);
        lv.setAdapter(new EmployeeSelectAdapter(this, stepBeanList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is read from the adapter, whose list stays the one shown even when
                // getStep replaces stepBeanList while the popup is open.
                StepBean step = (StepBean) adapterView.getItemAtPosition(i);
                stepId = step.getId();
                tvStepId.setText(step.getName());
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored below the tapped step field.
        popupWindow.showAsDropDown(view);
    }

    /**
     * On code 0, replaces the in-memory list and overwrites the "step" cache with the raw data
     * string so the next start can load it. Any other code, a network error or a parse error is
     * only logged, and the previous list stays.
     */
    protected void getStep() {
        OkHttpUtils
                .post()
                .url(PortUtil.stepUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonRoot = new JSONObject(response);
                            if (jsonRoot.getInt("code") == 0) {
                                Type type = new TypeToken<List<StepBean>>() {
                                }.getType();

                                // The new list does not reach an open popup, whose adapter keeps
                                // the list it was given.
                                stepBeanList = new Gson().fromJson(jsonRoot.getString("data"), type);

                                aCache.put("step", jsonRoot.getString("data"));
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
