/*
 * Lets a user build a list of part codes, by typing or by camera scan, and submit them as one
 * stock-in or stock-out request. Each code goes to the scan-lookup endpoint, and the returned
 * record is added to the list adapter unless it is already there. Choosing a processing step
 * fetches a list from the server and opens SelectListActivity; onActivityResult then turns the
 * picked index into carId. confirm joins the adapter's codes with commas and posts them with the
 * operation type and carId, and on success it clears both the input and the list. Every request
 * carries the login_token read from aCache.
 */
package com.pelviren.check.activity.component;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.activity.product2.SelectListActivity;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.CarInfoListResult;
import com.pelviren.check.entity.CompScanCodeResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentScanActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    /**
     * Request code for the step picker; onActivityResult only acts on results tagged with it.
     */
    private static final int SELECT_PROCESS = 0x10;
    private static final int REQUEST_CODE = 15;
    private ScanCodeRecordAdapter adapter;
    /**
     * Last list fetched by selectCar. onActivityResult indexes it with the returned position, so
     * it must be loaded before the picker result arrives.
     */
    private List<CarInfoListResult.CarInfo> carInfoList;
    /**
     * Id of the chosen step, sent as car_id. confirm resets it to an empty string when no step
     * text is shown.
     */
    private String carId;
    /**
     * Index of the last chosen step, sent back to the picker as its "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component_scan);
        ButterKnife.bind(this);
        initData();
        // Submitting from the keyboard follows the same path as a camera scan: the typed text is
        // looked up and added to the list.
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled and consumed; other actions return false so the
                // field's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String code = etCode.getText().toString();
                    loadScanInfo(code);
                    hideKeyBoard(v);
                    return true;
                }
                return false;
            }
        });
    }

    /*隐藏软键盘*/
    public static void hideKeyBoard(View v) {
        // Uses the view's window token, so any view in the same window works; a null manager is
        // skipped.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void initData() {
        tvTitle.setText("部件出入库");
        // Must run here, after binding, because confirm and loadScanInfo both use adapter.
        initScanAdapter();
    }


    @OnClick({R.id.tv_select, R.id.iv_back, R.id.iv_scan, R.id.btn_in_storage, R.id.btn_out_storage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                selectCar();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫码框下面文字
                        .setShowLight(true)//显示手电筒按钮
                        .setShowTitle(false)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(Color.WHITE)//设置扫码框颜色
                        .setLineColor(Color.WHITE)//设置扫码线颜色
                        .setLineSpeed(3000)//设置扫码线速度
                        .setScanType(3)//设置扫码类型
                        .setScanViewType(1)//扫码框类型
                        .setCustombarcodeformat(25)//自定义扫码格式
                        .setPlaySound(true)//是否扫码成功后声音提示
                        .setIsOnlyCenter(true)//是否只识别框内区域
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//是否自动调节缩放比例
                        .setFingerZoom(false)//是否双指放大
                        .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置屏幕方向（竖屏）
                        .setDoubleEngine(false)//是否开启双引擎识别
                        .setLooperScan(false)//是否连扫
                        .create();
                // A successful scan fills the input field and runs the same lookup as manual
                // entry, so the code appears in the list once the request returns.
                QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        loadScanInfo(result);
                    }
                });
                break;
            case R.id.btn_in_storage:
                // 0 is sent as opt_type for stock-in and 1 for stock-out.
                confirm(0);
                break;
            case R.id.btn_out_storage:
                confirm(1);
                break;
            default:
                break;
        }
    }

    private void confirm(int type) {
        // With no step shown, car_id goes out empty rather than keeping an id from an earlier
        // choice.
        if (TextUtils.isEmpty(tvProcess.getText().toString())) {
            carId = "";
        }
        // For codes A, B and C this is "A,B,C"; an empty list gives "" and stops here with a
        // prompt to scan.
        String codes = adapter.getCodes();
        if (TextUtils.isEmpty(codes)) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        showProgressDialog("正在请求");
        OkHttpUtils
                .post()
                .url(PortUtil.scanComfirmUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("xmq_codes", codes)
                .addParams("opt_type", "" + type)
                .addParams("car_id", "" + carId)
                .build()
                .execute(new StringCallback() {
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
                            JSONObject object = new JSONObject(response);
                            // A code of 0 means the request was accepted: the field and list are
                            // cleared so the next batch starts empty. Any other code shows the
                            // server's error text.
                            if (object.getInt("code") == 0) {
                                etCode.setText("");
                                adapter.clear();
                                ToastUtils.showShortSafe(R.string.commit_success);
                            } else {
                                ToastUtils.showShortSafe(object.getString("error"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShortSafe(R.string.commit_failed);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initScanAdapter() {
        lvScanResult.setDivider(null);
        // Starts with no data; items only enter through loadScanInfo and leave through the row
        // delete button or a successful submit.
        adapter = new ScanCodeRecordAdapter(this, R.layout.item_scan_result2, null);
        lvScanResult.setAdapter(adapter);
    }

    /*去选择加工环节*/
    private void selectCar() {
        OkHttpUtils.get().url(PortUtil.selectCarUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a parsed result with code 0 opens the picker. The names go over as a string
                // list in the same order as carInfoList, so the returned index maps back to the
                // same entry.
                CarInfoListResult result = new Gson().fromJson(response, CarInfoListResult.class);
                if (result != null && result.getCode() == 0) {
                    Intent intent = new Intent(ComponentScanActivity.this,SelectListActivity.class);
                    intent.putExtra("title", "选择加工环节");
                    intent.putExtra("position", position);
                    ArrayList<String> list = new ArrayList<>();
                    carInfoList = result.getData();
                    for (int i = 0; i < carInfoList.size(); i++) {
                        list.add(carInfoList.get(i).getName());
                    }
                    intent.putExtra("list", list);
                    startActivityForResult(intent, SELECT_PROCESS);
                } else {
                    ToastUtils.showShortSafe("获取数据失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_PROCESS && resultCode == RESULT_OK) {
            String content = data.getStringExtra("item");
            position = data.getIntExtra("position",0);
            // The returned index picks the id from carInfoList. The picked text goes to tvProcess,
            // which confirm checks to decide whether carId is sent.
            carId = String.valueOf(carInfoList.get(position).getId());
            tvProcess.setText(content);
        }
    }

    /**
     * 通过扫码获取产品信息
     */
    private void loadScanInfo(String code) {
        OkHttpUtils.get().url(PortUtil.loadScanUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("xmq_code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                CompScanCodeResult result = new Gson().fromJson(response, CompScanCodeResult.class);
                // A result equal to one already in the adapter is not added twice; the user gets
                // the repeat hint instead.
                if (result != null && result.getCode() == 0) {
                    if (adapter.contains(result)) {
                        ToastUtils.showShortSafe(R.string.multi_scan_hint);
                    } else {
                        adapter.add(result);
                    }
                } else {
                    ToastUtils.showShortSafe(R.string.load_data_failed);
                }
            }
        });
    }

    private class ScanCodeRecordAdapter extends QuickAdapter<CompScanCodeResult> {

        public ScanCodeRecordAdapter(Context context, int layoutResId, List<CompScanCodeResult> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, CompScanCodeResult item) {
            // Each row shows the record's code and its tag.
            helper.setText(R.id.tv_code, item.getData().getXmq_code())
                    .setText(R.id.tv_name, item.getData().getTag());
            // The listener is set on every bind because rows are recycled. It reads the helper's
            // position at click time, so the row currently shown is the one removed.
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(helper.getPosition());
                }
            });
        }

        /**
         * Joins each record's code with commas and no trailing comma; a single record gives just
         * its code.
         */
        String getCodes() {
            StringBuilder sb = new StringBuilder();
            if (!EmptyUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    sb.append(data.get(i).getData().getXmq_code());
                    if (i != data.size() - 1) {
                        sb.append(",");
                    }
                }
            }
            return sb.toString();
        }
    }

}
