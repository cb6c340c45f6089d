/*
 * Lets a worker scan order codes with the camera and collect them into one package before
 * confirming it. Each scan writes the code into the text field and asks the server for that
 * order's details, which are appended to the adapter unless the same id is already listed. The
 * adapter's list is the only store of pending orders, and each row's text watcher writes the
 * edited finished count straight into its item. Confirm posts that whole list as JSON; on success
 * the list is cleared, and the button label always shows the current row count.
 */
package com.pelviren.check.activity.finish.pack;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.component.SimpleTextWatcher;
import com.pelviren.check.entity.ConfirmBoxResult;
import com.pelviren.check.entity.ConfirmPackageParam;
import com.pelviren.check.entity.PackageResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 包装管理
 */
public class PackageManageActivity extends BaseActivity {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreate and cleared by the
     * generated binding's unbind, so they are null outside that span.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Holds the scanned orders that pack() will send; getScanData() adds to it, and row cancel
     * buttons remove from it.
     */
    private PackageInfoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_manage);
        // Binding must follow setContentView, because it looks the views up in the inflated layout
        // and fails if they are not there.
        ButterKnife.bind(this);
        lvScanResult.setDivider(null);
        adapter = new PackageInfoListAdapter();
        lvScanResult.setAdapter(adapter);
    }

    /**
     * The generated binding routes clicks on all five ids here through a debouncing listener, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.iv_scan, R.id.btn_packed_record, R.id.btn_unpacked_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                pack();
                break;
            case R.id.iv_scan:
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
                // The callback fills the code field for display and fetches the order at once;
                // pack() never reads the code field, only the adapter's list.
                QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        getScanData(result);
                    }
                });
                break;
            case R.id.btn_packed_record:
                startActivity(new Intent(this, PackedListActivity.class));
                break;
            case R.id.btn_unpacked_record:
                startActivity(new Intent(this, UnPackedListActivity.class));
                break;
        }
    }

    /**
     * 打包：所有扫描的订单及其完成数量打成一个包装
     */
    private void pack() {
        // An empty list is refused with a hint so that no empty package is posted.
        if (adapter.getCount() == 0) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        ConfirmPackageParam param = new ConfirmPackageParam();
        param.setLogin_token(aCache.getAsString("login_token"));
        // worker_id is cached as a string and must parse as an int; a missing or non-numeric value
        // throws NumberFormatException before any request is sent.
        param.setWorker_id(Integer.parseInt(aCache.getAsString("worker_id")));
        // getData() returns the adapter's own list, so counts typed into rows are already in the
        // items and need no extra collecting step.
        param.setPackages(adapter.getData());
        // The parameter object is serialized with Gson and posted as a JSON string body, not as
        // form fields.
        OkHttpUtils
                .postString()
                .url(PortUtil.packUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConfirmBoxResult result = new Gson().fromJson(response, ConfirmBoxResult.class);
                        // Code 0 means the package was created; clearing the list and refreshing
                        // the label makes the next scan start a new package.
                        if (result.getCode() == 0) {
                            ToastUtils.showShortSafe(R.string.package_success);
                            adapter.clear();
                            updateCount();
                        } else {
                            // On any other code the list is kept, so the worker can correct it and
                            // confirm again.
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    /**
     * 获取扫码订单数据
     */
    private void getScanData(String orderCode) {
        // Sends the login token and scanned code as query parameters; a successful result goes
        // through the adapter's duplicate check before it is shown.
        OkHttpUtils
                .get()
                .url(PortUtil.packDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", orderCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PackageResult result = new Gson().fromJson(response, PackageResult.class);
                        if (result.getCode() == 0) {
                            adapter.add(result.getData());
                            updateCount();
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    /**
     * With no rows the label is the plain confirm text; with 3 rows it becomes that text followed
     * by "（3）" in full-width parentheses.
     */
    private void updateCount() {
        btnConfirm.setText(adapter.getCount() == 0 ? getString(R.string.confirm_package)
                : getString(R.string.confirm_package) + "（" + adapter.getCount() + "）");
    }

    /**
     * 已扫描订单列表，每行可修改完成数量
     */
    private class PackageInfoListAdapter extends QuickAdapter<PackageResult.PackageInfo> {

        /**
         * As an inner class the adapter can call updateCount() when a row is cancelled.
         */
        public PackageInfoListAdapter() {
            super(PackageManageActivity.this, R.layout.item_package_info);
        }

        /**
         * Runs each time a row is bound, also for recycled row views, so every listener set here
         * must replace the one left by the earlier item.
         */
        @Override
        protected void convert(final BaseAdapterHelper helper, final PackageResult.PackageInfo item) {
            helper.setText(R.id.tv_order_code, item.getOrder_code());
            helper.setText(R.id.tv_name, item.getCustomer_name() + " " + item.getProduct_name());
            // 复用的视图上先移除上一条记录的监听
            EditText editText = helper.getView(R.id.et_count);
            // The tag keeps the watcher added last time; without removing it, the setText below
            // would fire it and overwrite the earlier item's count with this item's value.
            Object oldWatcher = editText.getTag(R.id.et_count);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The text is set before the new watcher is added, so loading the stored count does
            // not trigger a write back.
            editText.setText(item.getFinished_count());
            SimpleTextWatcher countWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // The raw text is stored as typed, including an empty string; no check is made
                    // here before pack() sends it.
                    item.setFinished_count(editable.toString());
                }
            };
            editText.setTag(R.id.et_count, countWatcher);
            editText.addTextChangedListener(countWatcher);
            helper.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row at the helper's position and then refreshes the button
                    // count.
                    PackageInfoListAdapter.this.remove(helper.getPosition());
                    updateCount();
                }
            });
        }

        /**
         * Linear scan over the current rows comparing ids with ==; scanning an order already
         * listed shows a hint and leaves the list unchanged.
         */
        @Override
        public void add(PackageResult.PackageInfo elem) {
            for (PackageResult.PackageInfo item : data) {
                if (item.getId() == elem.getId()) {
                    ToastUtils.showShortSafe(R.string.multi_scan_hint);
                    return;
                }
            }
            super.add(elem);
        }

        /**
         * Returns the adapter's backing list itself, so changes to it change the rows.
         */
        public List<PackageResult.PackageInfo> getData() {
            return data;
        }
    }
}
