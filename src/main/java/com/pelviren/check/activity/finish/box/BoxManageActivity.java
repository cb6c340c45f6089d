/*
 * Screen for grouping scanned packages into one box. A barcode scan fills etCode and asks the
 * server for that package, and each returned package is added once to the list adapter, whose
 * count is shown on the confirm button. Confirming posts the worker id and the comma-joined
 * package ids as JSON; on success it empties the list and resets the button label. Rows can be
 * removed one by one, and two buttons open the boxed and unpacked record lists.
 */
package com.pelviren.check.activity.finish.box;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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
import com.pelviren.check.activity.finish.pack.UnPackedListActivity;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.BoxResult;
import com.pelviren.check.entity.ConfirmBoxParam;
import com.pelviren.check.entity.ConfirmBoxResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 装箱管理
 */
public class BoxManageActivity extends BaseActivity {
    private static final int REQUEST_CODE = 15;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Holds the scanned packages for the current box; it is both the list shown and the source of
     * the ids sent on confirm.
     */
    private BoxInfoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_manage);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        lvScanResult.setDivider(null);
        //适配器
        adapter = new BoxInfoListAdapter();
        lvScanResult.setAdapter(adapter);

    }

    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.iv_scan, R.id.btn_packed_record, R.id.btn_unpacked_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                box();
                break;
            case R.id.iv_scan:
                // The scanner is set up anew on each tap and reports its result through the
                // callback passed to startScan.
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
                QrManager.getInstance().init(qrConfig).startScan(BoxManageActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        // The code is shown in the text field and looked up at once; the lookup
                        // uses the scan result directly, not the text read back from etCode.
                        etCode.setText(result);
                        getScanData(result);
                    }
                });
                break;
            case R.id.btn_packed_record:
                startActivity(new Intent(this, BoxedListActivity.class));
                break;
            case R.id.btn_unpacked_record:
                startActivity(new Intent(this, UnPackedListActivity.class));
                break;
        }
    }

    /**
     * 装箱
     */
    private void box() {
        ConfirmBoxParam confirmBoxParam = new ConfirmBoxParam();
        confirmBoxParam.setLogin_token(aCache.getAsString("login_token"));
        // Integer.parseInt throws NumberFormatException if the cached worker_id is null or not a
        // number, which ends box() before any request is sent.
        confirmBoxParam.setWorker_id(Integer.parseInt(aCache.getAsString("worker_id")));
        // Ids are joined with commas in list order, for example 3,7.
        confirmBoxParam.setPackage_ids(adapter.getPackageIds());
        OkHttpUtils
                .postString()
                .url(PortUtil.boxUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(confirmBoxParam))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is parsed as JSON; a code of 0 means success, and any
                        // other code shows the server's error text.
                        ConfirmBoxResult result = new Gson().fromJson(response, ConfirmBoxResult.class);
                        if (result.getCode() == 0) {
                            ToastUtils.showShortSafe(R.string.box_success);
                            btnConfirm.setText(R.string.confirm_box);
                            // Clearing the adapter after success starts a fresh box, and the label
                            // without a count matches the now empty list.
                            adapter.clear();
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    /**
     * 获取扫码数据
     *
     * @param packageCode
     */
    private void getScanData(String packageCode) {
        // The package code travels as a query parameter with the login token, and the reply holds
        // a single package record.
        OkHttpUtils
                .get()
                .url(PortUtil.scanBoxUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("package_code", packageCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BoxResult result = new Gson().fromJson(response, BoxResult.class);
                        if (result.getCode() == 0) {
                            // add skips a package already in the list, so the count grows only for
                            // new packages.
                            adapter.add(result.getData());
                            // The label shows the count in full-width brackets; for example, two
                            // packages give the confirm text followed by （2）.
                            btnConfirm.setText(getString(R.string.confirm_box) + "（" + adapter.getCount() + "）");
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    /**
     * 已扫描到的箱子列表适配器
     */
    private class BoxInfoListAdapter extends QuickAdapter<BoxResult.BoxInfo> {

        public BoxInfoListAdapter() {
            super(BoxManageActivity.this, R.layout.item_scan_result);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, BoxResult.BoxInfo item) {
            helper.setText(R.id.tv_order_code, item.getCode());
            helper.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The helper's position at bind time identifies the entry to drop from the
                    // adapter's data.
                    BoxInfoListAdapter.this.remove(helper.getPosition());
                }
            });
        }

        @Override
        public void add(BoxResult.BoxInfo elem) {
            // The duplicate check compares package ids in a linear scan over the current data;
            // with ids 3 and 7 listed, scanning 7 again finds a match and nothing is added.
            boolean result = false;
            for (int i = 0; i < data.size(); i++) {
                BoxResult.BoxInfo item = data.get(i);
                if (item.getPackage_id() == elem.getPackage_id()) {
                    result = true;
                    break;
                }
            }
            if (result) {
                // A repeat only shows a hint; the list is refreshed but keeps its size.
                ToastUtils.showShortSafe(R.string.multi_scan_hint);
                notifyDataSetChanged();
            } else {
                super.add(elem);
            }
        }

        /**
         * Appends every package id with a trailing comma, then strips the last one: ids 3 and 7
         * give 3,7, and an empty list gives an empty string.
         */
        public String getPackageIds() {
            StringBuilder sb = new StringBuilder();
            for (BoxResult.BoxInfo item : data) {
                sb.append(item.getPackage_id()).append(",");
            }
            String packageIds = sb.toString();
            if (packageIds.endsWith(",")) {
                packageIds = packageIds.substring(0, packageIds.length() - 1);
            }
            return packageIds;
        }
    }
}
