/*
 * Records that an order code passed a chosen production step. Steps load as on the filter screen:
 * first the cached "step" JSON, then getStep refreshes the list and the cache from the server. The
 * user picks a step from a popup on the process label, which sets stepId, and types or scans a
 * code into etScanCode. confirm then posts the login token, the order code, the step id and the
 * cached worker id. On code 0 it adds the code and the step label to the top of the history list
 * shown on screen. onClick handles all six clickable views, choosing the action by view id.
 */
package com.pelviren.check.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelviren.check.R;
import com.pelviren.check.adapter.EmployeeSelectAdapter;
import com.pelviren.check.adapter.SaveStepHistoryAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.StepBean;
import com.pelviren.check.entity.StepHistoryBean;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductScanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_scan_code)
    EditText etScanCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    private static final int REQUEST_CODE = 15;
    private String stepId = "";
    private List<StepBean> stepBeanList;
    /**
     * History of successful submissions in this session, newest first; the adapter shares this
     * list, so every change needs notifyDataSetChanged.
     */
    private List<StepHistoryBean> historyList = new ArrayList<>();

    private SaveStepHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_scan);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // The adapter and confirm share historyList, and confirm later adds to its front.
        adapter = new SaveStepHistoryAdapter(this, historyList);
        lvRecord.setAdapter(adapter);

        // The activity itself listens to all six views, and onClick tells them apart by id.
        process.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
    }

    /**
     * Runs from onCreate and again from the process click when no steps are loaded, so a retry
     * rereads the cache and sends a new request.
     */
    private void getData() {
        Type type = new TypeToken<List<StepBean>>() {
        }.getType();

        String json = aCache.getAsString("step");
        if (!EmptyUtils.isEmpty(json)) {
            try {
                stepBeanList = new Gson().fromJson(json, type);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getStep();//步骤
    }


    protected void confirm() {
        // This is checked first, so without a chosen step the user gets a toast even when a code
        // is entered.
        if (EmptyUtils.isEmpty(stepId)){
            Toast.makeText(this, "未选择环节", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanner input may carry line breaks; trimming and removing "\n" gives the code that is
        // sent, e.g. " A12\n" becomes "A12". A code that is empty after this returns silently.
        final String order_code = etScanCode.getText().toString().trim().replace("\n", "");
        if (EmptyUtils.isEmpty(order_code)) {
            return;
        }
        // The dialog stays up until one of the two callbacks closes it.
        showProgressDialog("正在请求");
        // worker_id is read from the cache, not entered on this screen.
        String worker_id = aCache.getAsString("worker_id");
        OkHttpUtils
                .post()
                .url(PortUtil.productScanconUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", order_code)
                .addParams("step_id", stepId)
                .addParams("worker_id", worker_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        closeProgressDialog();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        closeProgressDialog();
                        try {
                            JSONObject jsonRoot = new JSONObject(response);
                            if (jsonRoot.getInt("code") == 0) {
                                StepHistoryBean bean = new StepHistoryBean();
                                // The code as it was sent. The step label comes from the process
                                // view.
                                bean.setCode(order_code);
                                bean.setStep(process.getText().toString());

                                // Index 0 puts the newest submission at the top of the list.
                                historyList.add(0, bean);
                                adapter.notifyDataSetChanged();
                                ToastUtils.showShortSafe(R.string.commit_success);
                            } else {
                                // On a non-zero code the server's "error" text is shown; a missing
                                // "error" key throws JSONException, and commit_failed is shown
                                // instead.
                                String errorMsg = jsonRoot.getString("error");
                                ToastUtils.showShortSafe(errorMsg);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShortSafe(R.string.commit_failed);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same rule as on the filter screen: code 0 replaces stepBeanList and overwrites the cached
     * "step", while errors only log and keep the old list.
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

                                stepBeanList = new Gson().fromJson(jsonRoot.getString("data"), type);

                                aCache.put("step", jsonRoot.getString("data"));
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:
                startActivity(new Intent(this, ProductRecordActivity.class));

                break;
            case R.id.process:
                // A missing or empty list would give an empty popup, so this reloads instead, and
                // the user must tap again after getStep has answered.
                if (stepBeanList == null || stepBeanList.size() == 0) {
                    Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
                    getData();
                } else {
                    initPopWindow(process);

                }
                break;
            case R.id.btn_confirm:
                // Blank input does nothing; confirm then runs its own step and newline checks.
                if (!EmptyUtils.isEmpty(etScanCode.getText().toString().trim())) {
                    confirm();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                etScanCode.setText("");
                break;
            case R.id.iv_scan:
                // The scanner settings are rebuilt on every tap. The result only fills etScanCode,
                // and sending still waits for the confirm button.
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)
                        .setShowLight(true)
                        .setShowTitle(false)
                        .setShowAlbum(false)
                        .setCornerColor(Color.WHITE)
                        .setLineColor(Color.WHITE)
                        .setLineSpeed(3000)
                        .setScanType(3)
                        .setScanViewType(1)
                        .setCustombarcodeformat(25)
                        .setPlaySound(true)
                        .setIsOnlyCenter(true)
                        .setTitleBackgroudColor(Color.BLUE)
                        .setAutoZoom(true)
                        .setFingerZoom(false)
                        .setScreenOrientation(1)
                        .setDoubleEngine(false)
                        .setLooperScan(false)
                        .create();
                QrManager.getInstance()
                        .init(qrConfig)
                        .startScan(this, new QrManager.OnScanResultCallback() {
                            @Override
                            public void onScanSuccess(String result) {
                                etScanCode.setText(result);
                            }
                        });
                break;
        }
    }


    /**
     * Strips line breaks from the result, shows it and submits at once if anything is left; unlike
     * the scanner callback in onClick, this path calls confirm itself.
     */
    protected void setText(String result) {
        String content = result.replace("\n", "");
        etScanCode.setText(content);
        if (!EmptyUtils.isEmpty(content)) {
            confirm();
        }

    }

    private void initPopWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_worker, null);

        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv = contentView.findViewById(R.id.lv_select_time);
        // The adapter holds the list as it is when the popup opens.
        lv.setAdapter(new EmployeeSelectAdapter(this, stepBeanList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is read from the adapter, whose list stays the one shown even when
                // getStep replaces stepBeanList while the popup is open.
                StepBean step = (StepBean) adapterView.getItemAtPosition(i);
                stepId = step.getId();
                process.setText(step.getName());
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
        // Drops down under the process label; because the popup is focusable and touchable
        // outside, a touch outside it closes it.
        popupWindow.showAsDropDown(view);
    }
}
