/*
 * Records finished-goods stock movements by scanned code, in three modes chosen by tabs:
 * in-storage, out-storage and record history. In the two stock modes, each scan is looked up on
 * the server with the current mode, and the result is added to a pending list unless its code is
 * already there. Confirm posts all pending codes, joined by commas, with the same mode. The shared
 * type field drives the mode sent to the server and the confirm button's label. Record mode hides
 * the scan controls and shows history through a second adapter. Every request sends the cached
 * "login_token".
 */
package com.pelviren.check.activity.finish.inout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.InOutRecordResult;
import com.pelviren.check.entity.InOutResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 成品出入库：扫箱码或包装码入库、出库，查看出入库记录
 */
public class InOutManageActivity extends BaseActivity {
    /**
     * These values are sent to the server as the "type" parameter, and TYPE_IN is compared against
     * each record's type to label history rows.
     */
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_IN = 1;
    private static final int TYPE_OUT = 2;

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_info)
    ListView lvInfo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    /**
     * 1 入库，2 出库，0 查看记录
     */
    private int type;
    /**
     * adapter holds the pending scans for the current mode; recordAdapter holds the history rows.
     * They are swapped on the list view by selectType.
     */
    private QuickAdapter<InOutResult.InOutItem> adapter;
    private QuickAdapter<InOutResult.InOutItem> recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_manage);
        ButterKnife.bind(this);
        adapter = new QuickAdapter<InOutResult.InOutItem>(this, R.layout.item_scan_result3) {
            @Override
            protected void convert(final BaseAdapterHelper helper, InOutResult.InOutItem item) {
                helper.setText(R.id.tv_code, item.getKind() + " " + item.getCode());
                helper.setText(R.id.tv_name, item.getCustomer_name());
                helper.setText(R.id.tv_count, "门板数：" + item.getCount());
                // The position is read at click time, so removal deletes the row as it stands now,
                // and the button count is refreshed.
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.remove(helper.getPosition());
                        updateCount();
                    }
                });
            }
        };
        recordAdapter = new QuickAdapter<InOutResult.InOutItem>(this, R.layout.item_scan_result4) {
            @Override
            protected void convert(BaseAdapterHelper helper, InOutResult.InOutItem item) {
                // A record whose type is 1 is labeled as in-storage; any other value is labeled as
                // out-storage.
                helper.setText(R.id.tv_id, getString(item.getType() == TYPE_IN ? R.string.lb_in_storage : R.string.lb_out_storage));
                helper.setText(R.id.tv_code, item.getKind() + " " + item.getCode());
                helper.setText(R.id.tv_name, item.getCustomer_name() + " " + item.getCount());
                helper.setText(R.id.tv_standard, item.getWorker_name() + " " + item.getTime());
            }
        };
        // Must come after both adapters are created, because selectType clears one adapter and
        // sets one on the list.
        selectType(TYPE_IN);
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_confirm, R.id.tv_in, R.id.tv_out, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_in:
                selectType(TYPE_IN);
                break;
            case R.id.tv_out:
                selectType(TYPE_OUT);
                break;
            case R.id.tv_record:
                selectType(TYPE_RECORD);
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.iv_scan:
                // A new scanner configuration is built on each tap: no album, no title or
                // description, a light toggle, a sound on success and zoom by auto-zoom only.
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
                // A successful scan puts the code in the input box and then looks it up. The
                // lookup always uses the scanned text, not anything typed into the box.
                QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        getScanData(result);
                    }
                });
                break;
        }
    }

    /**
     * 切换入库、出库或记录；扫描的列表清空
     */
    private void selectType(int type) {
        // Stored first, because updateCount and later requests read this field.
        this.type = type;
        tvIn.setTextColor(getResources().getColor(type == TYPE_IN ? R.color.primary_color_green : R.color.text_color_second2));
        tvOut.setTextColor(getResources().getColor(type == TYPE_OUT ? R.color.primary_color_green : R.color.text_color_second2));
        tvRecord.setTextColor(getResources().getColor(type == TYPE_RECORD ? R.color.primary_color_green : R.color.text_color_second2));
        // Record mode hides the input, the scan icon and the confirm button, which leaves only the
        // history list.
        int visibility = type == TYPE_RECORD ? View.GONE : View.VISIBLE;
        ivScan.setVisibility(visibility);
        etCode.setVisibility(visibility);
        btnConfirm.setVisibility(visibility);
        // Every switch drops the pending scans, so items scanned in one mode never carry into
        // another.
        etCode.setText("");
        adapter.clear();
        // History is fetched again each time the record tab is chosen.
        if (type == TYPE_RECORD) {
            lvInfo.setAdapter(recordAdapter);
            loadRecord();
        } else {
            lvInfo.setAdapter(adapter);
            updateCount();
        }
    }

    private void updateCount() {
        // The label follows the mode, and the count is added only when items are pending. For
        // example, three pending items in out mode give the out label followed by "（3）", while an
        // empty list shows the plain label.
        String label = getString(type == TYPE_IN ? R.string.confirm_in_store : R.string.confirm_out_store);
        btnConfirm.setText(adapter.getCount() == 0 ? label : label + "（" + adapter.getCount() + "）");
    }

    private void getScanData(String code) {
        // The current mode goes with the code, so the server can answer differently for in and
        // out; a non-zero code shows the server's error.
        OkHttpUtils
                .get()
                .url(PortUtil.inOutDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("code", code)
                .addParams("type", "" + type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InOutResult result = new Gson().fromJson(response, InOutResult.class);
                        if (result.getCode() != 0) {
                            ToastUtils.showShortSafe(result.getError());
                            return;
                        }
                        // Blocks duplicates by comparing code strings only. Scanning the same code
                        // twice shows multi_scan_hint and leaves the list unchanged.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (adapter.getItem(i).getCode().equals(result.getData().getCode())) {
                                ToastUtils.showShortSafe(R.string.multi_scan_hint);
                                return;
                            }
                        }
                        adapter.add(result.getData());
                        updateCount();
                    }
                });
    }

    /**
     * 确认出入库，条码以逗号连接
     */
    private void confirm() {
        // With nothing scanned, a hint is shown and no request is sent.
        if (adapter.getCount() == 0) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Joins codes without a trailing comma; for example, pending codes A1, B2, C3 give
            // "A1,B2,C3".
            codes.append(i == 0 ? "" : ",").append(adapter.getItem(i).getCode());
        }
        OkHttpUtils
                .post()
                .url(PortUtil.inOutConfirmUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", "" + type)
                .addParams("codes", codes.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InOutResult result = new Gson().fromJson(response, InOutResult.class);
                        // On success the input, the list and the button count are reset; on
                        // failure the list stays so the user can confirm again.
                        if (result.getCode() == 0) {
                            ToastUtils.showShortSafe(R.string.operate_success);
                            etCode.setText("");
                            adapter.clear();
                            updateCount();
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    private void loadRecord() {
        OkHttpUtils
                .get()
                .url(PortUtil.inOutRecordDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InOutRecordResult result = new Gson().fromJson(response, InOutRecordResult.class);
                        // Three outcomes: the server error, a no_data hint, or the list replaced
                        // with the new rows. On an empty result the rows already shown are kept,
                        // because replaceAll is not called.
                        if (result.getCode() != 0) {
                            ToastUtils.showShortSafe(result.getError());
                        } else if (result.getData().isEmpty()) {
                            ToastUtils.showShortSafe(R.string.no_data);
                        } else {
                            recordAdapter.replaceAll(result.getData());
                        }
                    }
                });
    }
}
