/*
 * Runs one warehouse scan screen whose mode comes from the "scan_type" intent extra (c, i, o or m,
 * as listed in the class comment). onCreate binds the views, then initData sets the title and
 * button text for the mode and, for "m" and for "c" with the multi-location permission, shows
 * location spinners and starts getStore() to fill them. Every change to the code field, whether
 * typed or written by the camera scanner in onViewClicked, posts a lookup whose reply fills the
 * info text. confirm() then posts the code and count, plus location ids and names when locations
 * apply, using the state the spinner listeners and getStore() share through list, ids and the
 * selected store fields.
 */
package com.pelviren.check.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.StoreItemResult;
import com.pelviren.check.entity.StoreLocationResult;
import com.pelviren.check.entity.StoreResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * scan_type c-盘存 i-入库 o-出库 m-调度
 */
public class StoreScanActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_scan_code)
    EditText etScanCode;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Out-store label, divider and spinner; initData makes them visible for "m", and for "c" only
     * with the multi-location permission, where the label is changed to the plain store text.
     */
    @BindView(R.id.tv_out_store)
    TextView tvOutStore;
    @BindView(R.id.v_out_store)
    View vOutStore;
    @BindView(R.id.et_out_store)
    Spinner etOutStore;
    /**
     * In-store label, divider and spinner, made visible only in mode "m".
     */
    @BindView(R.id.tv_in_store)
    TextView tvInStore;
    @BindView(R.id.v_in_store)
    View vInStore;
    @BindView(R.id.et_in_store)
    Spinner etInStore;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    private static final int REQUEST_CODE = 14;
    private String scanType;
    /**
     * Sent to the server as text ("0" or "1") by confirm(); becomes 1 only in the two initData
     * branches that also call getStore().
     */
    private int use_multi_storage = 0;
    /**
     * Built once per successful getStore() reply over list; in "m" the same adapter backs both
     * spinners, so a position means the same location in each.
     */
    private ArrayAdapter<String> locationAdapter;
    private List<String> list = new ArrayList<>();
    /**
     * Location ids in the same order as list, so a spinner position also indexes its id.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Name and id of the chosen source and destination locations; they stay null and 0 until a
     * spinner listener reports a selection, and confirm() sends whatever they hold then.
     */
    private String outStore, inStore;
    private int outStoreId, inStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must come before initData, because initData and the listeners it installs read
        // the bound view fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // c-盘存 i-入库 o-出库 m-调度
        scanType = getIntent().getStringExtra("scan_type");
        if (scanType.equals("c")) {
            tvTitle.setText(R.string.material_check);
            btnConfirm.setText(R.string.confirm_check);
            // 如果为盘存，需要判断权限，权限为仓库通用-启用多库房
            if (aCache.getAsString("group")
                    .equals("men_warehouse_common_use_multiple_storage_location")) {
                // Both checks must pass: group must equal the multi-location value and item must
                // equal "1"; otherwise "c" runs with no location spinner and use_multi_storage
                // stays 0.
                if (aCache.getAsString("item").equals("1")) {
                    tvOutStore.setText(R.string.store);
                    tvOutStore.setVisibility(View.VISIBLE);
                    vOutStore.setVisibility(View.VISIBLE);
                    etOutStore.setVisibility(View.VISIBLE);
                    use_multi_storage = 1;
                    getStore();
                }
            }
        } else if (scanType.equals("i")) {
            tvTitle.setText(R.string.material_in_store);
            btnConfirm.setText(R.string.confirm_in_store);
        } else if (scanType.equals("o")) {
            tvTitle.setText(R.string.material_out_store);
            btnConfirm.setText(R.string.confirm_out_store);
        } else if (scanType.equals("m")) {
            tvTitle.setText(R.string.material_adjust_store);
            btnConfirm.setText(R.string.confirm_adjust_store);
            tvOutStore.setVisibility(View.VISIBLE);
            vOutStore.setVisibility(View.VISIBLE);
            etOutStore.setVisibility(View.VISIBLE);
            tvInStore.setVisibility(View.VISIBLE);
            vInStore.setVisibility(View.VISIBLE);
            etInStore.setVisibility(View.VISIBLE);
            // Mode "m" hides the record link, so goRecord() is not reachable from this screen in
            // that mode.
            tvRecord.setVisibility(View.GONE);
            use_multi_storage = 1;
            // getStore() appends to list and ids without clearing them. It runs at most once per
            // initData().
            getStore();
        }

        // Listeners are attached in every mode, but only fire once getStore() has given the
        // spinner an adapter.
        etOutStore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                outStore = list.get(position);
                // This lookup always hits, because getStore() adds each name and id to list and
                // ids together.
                outStoreId = ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only mode "m" gives this spinner an adapter, so inStore and inStoreId change only there.
        etInStore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                inStore = list.get(position);
                inStoreId = ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the location list with a GET to storeScanUrl, sending the login token and the type
     * "wh"; the reply arrives in a callback, so spinners stay empty until it lands.
     */
    private void getStore() {
        OkHttpUtils.get().url(PortUtil.storeScanUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", "wh")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the spinners keep no items and the selected
                // ids stay 0.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                StoreLocationResult locationResult = new Gson().fromJson(response,
                        StoreLocationResult.class);
                // Code 0 means success; each location appends its name to list and its id to ids
                // at the same index.
                if (locationResult.getCode() == 0) {
                    for (int i = 0; i < locationResult.getData().size(); i++) {
                        list.add(locationResult.getData().get(i).getName());
                        ids.add(locationResult.getData().get(i).getId());
                    }
                    locationAdapter = new ArrayAdapter<>(StoreScanActivity.this, android.R.layout.simple_spinner_item, list);
                    locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    etOutStore.setAdapter(locationAdapter);
                    // Only the adjust mode shares the adapter with the destination spinner; in "c"
                    // it stays without one.
                    if (scanType.equals("m")) {
                        etInStore.setAdapter(locationAdapter);
                    }
                } else {
                    // Any non-zero code shows the server's error text and leaves both spinners
                    // without new items.
                    ToastUtils.showShortSafe(locationResult.getError());
                }
            }
        });
    }

    /**
     * One handler serves all five clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_confirm, R.id.iv_back, R.id.iv_delete, R.id.iv_scan, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Clearing the field also fires onTextChanged, which posts a lookup with an empty
            // code.
            case R.id.iv_delete:
                etScanCode.setText("");
                break;
            // Opens the camera scanner with a fixed configuration; only a successful scan writes
            // back to the screen.
            case R.id.iv_scan:
                //扫码
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)                             //是否显示扫码描述文字
                        .setShowLight(true)                            //显示手电筒按钮
                        .setShowTitle(false)                            //显示Title
                        .setShowAlbum(false)                            //显示从相册选择按钮
                        .setCornerColor(Color.WHITE)                   //设置扫描框颜色
                        .setLineColor(Color.WHITE)                     //设置扫描线条的颜色
                        .setLineSpeed(3*1000)                          //设置扫描线条的移动速度
                        .setScanType(3)                                //设置扫码类型
                        .setScanViewType(1)                            //设置扫描框类型
                        .setCustombarcodeformat(25)
                        .setPlaySound(true)                //扫描成功后是否播放提示音
                        .setIsOnlyCenter(true)                         //是否识别框中的二维码，默认整个屏幕全部识别
                        .setTitleBackgroudColor(Color.BLUE)         //Title颜色
                        .setAutoZoom(true)                             //识别二维码不成功时, 是否自动放大镜头
                        .setFingerZoom(false)                           //是否双指缩放镜头
                        .setScreenOrientation(1)      //屏幕方向
                        .setDoubleEngine(false)                        //是否双引擎处理多种制式条码
                        .setLooperScan(false)                          //循环扫描模式
                        .create();
                QrManager.getInstance().init(qrConfig).startScan(StoreScanActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        // Writing the result into the field fires onTextChanged, so a scan runs
                        // the same item lookup as typing.
                        etScanCode.setText(result);
                    }
                });
                break;
            case R.id.tv_record:
                goRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every edit of the code field, so typing a code character by character sends one
     * lookup per character, each with the full current text.
     */
    @OnTextChanged(R.id.et_scan_code)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Posts the login token and the field's current text to storeChangeUrl; replies are
        // handled in arrival order with no check against the code now in the field.
        OkHttpUtils.post().url(PortUtil.storeChangeUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("code", etScanCode.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                StoreItemResult result = new Gson().fromJson(response, StoreItemResult.class);
                if (result.getCode() == 0) {
                    StoreItemResult.StoreItem item = result.getData();
                    // Builds the info text line by line; for example name "A", color "red", length
                    // 100 and thick 2 give a first data line of "A>>red>>100*2", followed by the
                    // inventory, frozen and available lines.
                    String info = getString(R.string.scan_result_)
                            + "\n" + item.getName()
                            + ">>" + item.getColor()
                            + ">>" + item.getLength()
                            + "*" + item.getThick();
                    info = info
                            + "\n" + getString(R.string.inventory)
                            + item.getInventory();
                    info = info
                            + "\n" + getString(R.string.freeze_inventory)
                            + item.getFreeze_inventory();
                    info = info
                            + "\n" + getString(R.string.available_inventory)
                            + item.getAvailable_inventory();
                    tvInfo.setText(info);
                    // Only stock-taking prefills the count with the available inventory; other
                    // modes leave the count as the user typed it.
                    if (scanType.equals("c")) {
                        etCount.setText(item.getAvailable_inventory());
                    }
                } else {
                    // A non-zero code resets the info to the bare heading, dropping any earlier
                    // item details.
                    tvInfo.setText(R.string.scan_result_);
                }
            }
        });
    }

    /**
     * 查看操作记录
     */
    private void goRecord() {
        // Stays empty if scanType is none of the four letters, and RecordActivity then receives
        // "".
        String type = "";
        switch (scanType) {
            case "c":
                type = "盘存";
                break;
            case "i":
                type = "入库";
                break;
            case "o":
                type = "出库";
                break;
            case "m":
                type = "调度";
                break;
        }
        // RecordActivity receives the Chinese mode label under "scan_type", not the single letter
        // this screen got.
        Intent intent = new Intent(this, RecordActivity.class);
        intent.putExtra("scan_type", type);
        startActivity(intent);
    }

    /**
     * Posts one of four request shapes. With both permission values, "c" adds the source location;
     * "m" always adds source and destination ids and names; every other case sends only token,
     * inventory, code and "t".
     */
    private void confirm() {
        // Because && binds tighter than ||, this reads as "m" OR (group matches AND item is "1");
        // so "m" always takes the location branch, while "c", "i" and "o" need both permission
        // values.
        if (scanType.equals("m") || aCache.getAsString("group")
                .equals("men_warehouse_common_use_multiple_storage_location")
                && aCache.getAsString("item").equals("1")) {
            // Stock-taking with the permission sends the source location id chosen in the single
            // visible spinner.
            if (scanType.equals("c")) {
                OkHttpUtils.post().url(PortUtil.storeScanSubmitUrl)
                        .addParams("login_token", aCache.getAsString("login_token"))
                        .addParams("inventory", etCount.getText().toString())
                        .addParams("code", etScanCode.getText().toString())
                        .addParams("t", scanType)
                        .addParams("use_multi_storage", "" + use_multi_storage)
                        .addParams("src_warehouse_id", "" + outStoreId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Network failures are logged and shown with the fixed server error text.
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StoreResult result = new Gson().fromJson(response, StoreResult.class);
                        // Success clears the code and count and resets the info; clearing the code
                        // also fires another lookup.
                        if (result.getCode() == 0) {
                            etScanCode.setText("");
                            etCount.setText("");
                            tvInfo.setText(R.string.scan_result_);
                            ToastUtils.showShortSafe(result.getData());
                        } else {
                            // In the "c" and "m" branches a rejected submit shows the server's own
                            // error text.
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
            } else if (scanType.equals("m")) {
                OkHttpUtils.post().url(PortUtil.storeScanSubmitUrl)
                        .addParams("login_token", aCache.getAsString("login_token"))
                        .addParams("inventory", etCount.getText().toString())
                        .addParams("code", etScanCode.getText().toString())
                        .addParams("t", scanType)
                        .addParams("use_multi_storage", "" + use_multi_storage)
                        .addParams("src_warehouse_id", "" + outStoreId)
                        .addParams("dst_warehouse_id", "" + inStoreId)
                        .addParams("src_warehouse_name", outStore)
                        .addParams("dst_warehouse_name", inStore)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StoreResult result = new Gson().fromJson(response, StoreResult.class);
                        if (result.getCode() == 0) {
                            etScanCode.setText("");
                            etCount.setText("");
                            tvInfo.setText(R.string.scan_result_);
                            ToastUtils.showShortSafe(result.getData());
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
            } else {
                OkHttpUtils.post().url(PortUtil.storeScanSubmitUrl)
                        .addParams("login_token", aCache.getAsString("login_token"))
                        .addParams("inventory", etCount.getText().toString())
                        .addParams("code", etScanCode.getText().toString())
                        .addParams("t", scanType)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StoreResult result = new Gson().fromJson(response, StoreResult.class);
                        if (result.getCode() == 0) {
                            etScanCode.setText("");
                            etCount.setText("");
                            tvInfo.setText(R.string.scan_result_);
                            ToastUtils.showShortSafe(result.getData());
                        } else {
                            // Inbound or outbound users with the permission values get only a
                            // fixed failure message, not the server's text.
                            ToastUtils.showShortSafe(R.string.operate_failed);
                        }
                    }
                });
            }
        } else {
            // Reached by any mode other than "m" when the permission check fails, including "c";
            // only token, count, code and mode are sent.
            OkHttpUtils.post().url(PortUtil.storeScanSubmitUrl)
                    .addParams("login_token", aCache.getAsString("login_token"))
                    .addParams("inventory", etCount.getText().toString())
                    .addParams("code", etScanCode.getText().toString())
                    .addParams("t", scanType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtils.showShortSafe(R.string.server_error);
                }

                @Override
                public void onResponse(String response, int id) {
                    StoreResult result = new Gson().fromJson(response, StoreResult.class);
                    if (result.getCode() == 0) {
                        etScanCode.setText("");
                        etCount.setText("");
                        tvInfo.setText(R.string.scan_result_);
                        ToastUtils.showShortSafe(result.getData());
                    } else {
                        ToastUtils.showShortSafe(R.string.operate_failed);
                    }
                }
            });
        }
    }
}
