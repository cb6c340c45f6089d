/*
 * Lets a worker pick an employee and a production step, enter or scan an order code, and post the
 * scan to the server, listing each accepted code in a history list for this session. The employee
 * and step lists are first restored from the local cache, then refreshed by two network requests
 * that overwrite both the fields and the cache. A choice made in a dropdown popup stores its id in
 * workerId or stepId, and confirm sends these with the code and the login token. The scan button
 * only fills the code field; a request is sent from the confirm button or from setText.
 */
package com.pelviren.check.activity.product;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelviren.check.entity.EmploreeBean;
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

public class ProductScanActivity2  extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.employee)
    TextView employee;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.et_scan_code)
    EditText etScanCode;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    /**
     * Wraps historyList itself, so new rows appear by adding to that list and calling
     * notifyDataSetChanged.
     */
    private SaveStepHistoryAdapter adapter;
    /**
     * Both lists are null until a cache read or a network reply succeeds; the click handlers treat
     * null and empty alike as not loaded.
     */
    private List<EmploreeBean> emploreeBeanList;
    private List<StepBean> stepBeanList;
    /**
     * Holds only the scans accepted while this activity lives, newest at index 0; nothing here
     * stores it elsewhere.
     */
    private List<StepHistoryBean> historyList=new ArrayList<>();
    private static final int REQUEST_CODE=15;
    /**
     * Both ids start empty and change only through a popup choice; confirm refuses an empty stepId
     * but posts workerId with whatever it holds.
     */
    private String workerId="";
    private String stepId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_scan2);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView(){
        adapter=new SaveStepHistoryAdapter(this,historyList);
        lvRecord.setAdapter(adapter);

        employee.setOnClickListener(this);
        process.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
    }

    /**
     * Restores both lists from the cache so the popups can open before, or without, a network
     * reply, then starts both requests, whose replies replace the list and the cache entry on
     * success. A cached string that fails to parse is logged and leaves the list as it was.
     */
    private void getData(){
        // 人员数据
        Type employeeType=new TypeToken<List<EmploreeBean>>(){}.getType();
        String employee = aCache.getAsString("employee");

        // 环节数据
        Type stepType=new TypeToken<List<StepBean>>(){}.getType();
        String steo = aCache.getAsString("step");

        // The emptiness check keeps an absent or blank cache entry away from Gson.
        if (!EmptyUtils.isEmpty(employee)){
            try {
                emploreeBeanList=new Gson().fromJson(employee, employeeType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (!EmptyUtils.isEmpty(steo)){
            try {
                stepBeanList=new Gson().fromJson(steo, stepType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Both requests run asynchronously, so when getData returns the lists still hold only the
        // cached values.
        getEmployee();
        getStep();

    }



    /**
     * type 1 fills the dropdown with employees and type 2 with steps; any other value leaves it
     * without an adapter. The popup spans the screen width and opens just below v.
     */
    private void initPopWindow(final int type, View v){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_worker,null);
        final PopupWindow popupWindow=new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ListView lvTime=contentView.findViewById(R.id.lv_select_time);

        if (type==1){
            lvTime.setAdapter(new EmployeeSelectAdapter(this,emploreeBeanList,type));
        }else if (type==2){
            lvTime.setAdapter(new EmployeeSelectAdapter(this,stepBeanList));
        }
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //选择员工或环节

                switch (type){
                    case 1:
                        // Rows are read from the adapter, whose list stays the one shown even
                        // when a reply replaces the field's list while the popup is open.
                        EmploreeBean worker=(EmploreeBean) adapterView.getItemAtPosition(i);
                        workerId=worker.getId();
                        employee.setText(worker.getUsername());

                        break;
                    case 2:
                        StepBean step=(StepBean) adapterView.getItemAtPosition(i);
                        stepId=step.getId();
                        process.setText(step.getName());
                        break;
                }
                // The popup closes after each pick, and a new one is built on the next tap.
                popupWindow.dismiss();
            }
        });


        popupWindow.setContentView(contentView);
        // Outside touch together with focus lets a tap outside the popup or the back key close it
        // without changing the selection.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.showAsDropDown(v);
    }

    /**
     * 确定提交扫描
     */
    protected void confirm(){
        // Three guards run in order: the employee list must be loaded, a step must be chosen, and
        // the code must be non-empty after cleanup; each failure returns before any request is
        // made.
        if (EmptyUtils.isEmpty(emploreeBeanList)){
            Toast.makeText(this, "暂无员工信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtils.isEmpty(stepId)){
            Toast.makeText(this, "未选择环节", Toast.LENGTH_SHORT).show();
            return;
        }
        String scanCode = etScanCode.getText().toString().trim();
        // trim only removes characters at the ends, so inner newlines are removed separately; a
        // scanned "A1\nB2" is sent as "A1B2".
        final String orderCode = scanCode.replace("\n", "");
        if (EmptyUtils.isEmpty(orderCode)) {
            return;
        }
        // The dialog is closed in both callbacks, so it is cleared whether the request fails or
        // gets a reply.
        showProgressDialog("正在请求");
        OkHttpUtils.post().url(PortUtil.productScanconUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", orderCode)
                .addParams("step_id", stepId)
                .addParams("worker_id", workerId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                closeProgressDialog();
                ToastUtils.showShortSafe(R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Only code 0 counts as accepted; any other code shows the server's error
                    // text. A reply that is not JSON, or that lacks code or error, lands in the
                    // catch and shows the commit-failed message.
                    if (jsonObject.getInt("code")==0){
                        StepHistoryBean bean=new StepHistoryBean();
                        // The history entry holds the code as it was sent.
                        bean.setCode(orderCode);
                        // The step label is read when the reply arrives, so it is whichever step
                        // is on screen at that moment.
                        bean.setStep(process.getText().toString());
                        // Inserting at index 0 keeps the newest scan at the top of the list.
                        historyList.add(0,bean);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShortSafe(R.string.commit_success);
                    }else {
                        ToastUtils.showShortSafe(jsonObject.getString("error"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShortSafe(R.string.commit_failed);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取员工列表
     */
    protected void getEmployee(){
        OkHttpUtils.post().url(PortUtil.WorkersUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged; the list keeps its cached value, and the user finds
                // out when opening the popup.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj=new JSONObject(response);
                    if (obj.getInt("code")==0){
                        Type type=new TypeToken<List<EmploreeBean>>(){}.getType();
                        // The raw data string is cached only after it has parsed, so the cache
                        // entry and the list stay in step.
                        emploreeBeanList=new Gson().fromJson(obj.getString("data"),type);
                        aCache.put("employee",obj.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取环节列表
     */
    protected void getStep(){
        OkHttpUtils.post().url(PortUtil.stepUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj=new JSONObject(response);
                            if (obj.getInt("code")==0){
                                Type type=new TypeToken<List<StepBean>>(){}.getType();
                                stepBeanList=new Gson().fromJson(obj.getString("data"),type);
                                aCache.put("step",obj.getString("data"));
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.employee:
                //选择人员
                if (emploreeBeanList==null||emploreeBeanList.size()==0){
                    Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
                    getData();
                }else {
                    initPopWindow(1,employee);
                }
                break;
            case R.id.process:
                //选择环节
                if (stepBeanList==null||stepBeanList.size()==0){
                    Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
                    getData();
                }else {
                    initPopWindow(2,process);
                }
                break;
            case R.id.iv_delete:
                etScanCode.setText("");
                break;
            case R.id.btn_confirm:

                //提交信息
                String trim = etScanCode.getText().toString().trim();
                // This check skips confirm for a blank field; confirm then does its own newline
                // cleanup and checks.
                if (!EmptyUtils.isEmpty(trim)){
                    confirm();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                //扫码
                QrConfig options = new QrConfig.Builder()
                        .setShowDes(false)                                              //是否显示扫描框下面的文字
                        .setShowLight(true)                                             //显示手电筒按钮
                        .setShowTitle(false)                                             //显示Title
                        .setShowAlbum(false)                                             //显示从相册选择按钮
                        .setCornerColor(Color.WHITE)                                    //设置扫描框颜色
                        .setLineColor(Color.WHITE)                                      //设置扫描线颜色
                        .setLineSpeed(3000)                                             //设置扫描线速度
                        .setScanType(3)                                                 //设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)                                             //设置扫描框类型（二维码还是条形码，默认为二维码）
                        .setCustombarcodeformat(25)                                     //自定义条码格式
                        .setPlaySound(true)                                             //是否扫描成功后bibi提示音
                        .setIsOnlyCenter(true)                                          //是否只识别框中内容(默认为全屏识别)
                        .setTitleBackgroudColor(Color.BLUE)                             //设置状态栏颜色
                        .setAutoZoom(true)                                              //识别二维码时自动缩放
                        .setFingerZoom(false)                                            //双指下滑缩放(默认开启)
                        .setScreenOrientation(1)                                        //设置屏幕方向
                        .setDoubleEngine(false)                                         //双引擎识别(同时识别二维码、条形码)
                        .setLooperScan(false)                                           //是否连续扫码
                        .create();
                // The result only fills the code field; sending it still takes the confirm button.
                QrManager.getInstance().init(options).startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etScanCode.setText(result);
                    }
                });
                break;
            case R.id.tv_record:
                //查看历史记录
                startActivity(new Intent(this,ProductRecordActivity.class));
                break;
        }
    }

    /**
     * Unlike the scan callback, this path strips newlines, fills the field and submits at once if
     * anything is left. Text made only of newlines is written as empty and not sent, and text made
     * only of spaces reaches confirm, whose trim stops it.
     */
    protected void setText(String text) {
        final String content = text.replace("\n", "");
        etScanCode.setText(content);
        //提交信息
        if (!EmptyUtils.isEmpty(content)){
            confirm();
        }
    }
}
