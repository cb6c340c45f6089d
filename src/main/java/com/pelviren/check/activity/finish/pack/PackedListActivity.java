/*
 * Lists the packages a worker packed on a chosen date and lets them split or print selected
 * packages. The date lives in year, month and day; each change writes it into tvDate and reloads,
 * and loadData() sends that text as the date filter. Each load builds a new section adapter from a
 * header row per package followed by its detail rows. Edit mode shows the selection panel and
 * checkboxes; split posts the selected package ids and then reloads, while print hands the
 * selected order ids to the print screen.
 */
package com.pelviren.check.activity.finish.pack;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.activity.finish.print.PrinScanActivity;
import com.pelviren.check.adapter.PackedListSectionAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.PackedListResult;
import com.pelviren.check.entity.PackedListSection;
import com.pelviren.check.entity.SplitPackageResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 已打包列表界面
 */
public class PackedListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ck_select_all)
    CheckBox ckSelectAll;

    /**
     * month is zero-based as Calendar and DatePickerDialog use it; only the displayed text adds 1.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Stays null until the first list response and is replaced on every load, which is why each
     * use checks for null.
     */
    private PackedListSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packed_list);
        ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Ticking select-all marks every row in the current adapter; it does nothing before the
        // first load.
        ckSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    adapter.selectAll(isChecked);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_edit, R.id.btn_split_package, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                new DatePickerDialog(this, this, year, month, day).show();
                break;
            case R.id.btn_split_package:
                splitPackage();
                break;
            case R.id.btn_print:
                printPackage();
                break;
            case R.id.tv_edit:
                // The panel's visibility is the edit flag, so each tap switches into or out of
                // edit mode.
                changeStatus(rlEdit.getVisibility() != View.VISIBLE);
                break;
        }
    }

    /**
     * Unchecking select-all fires its listener only if it was checked, clearing the selection,
     * before the adapter leaves or enters edit mode.
     */
    private void changeStatus(boolean edit) {
        tvEdit.setText(edit ? R.string.finish : R.string.edit);
        rlEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        ckSelectAll.setChecked(false);
        if (adapter != null) {
            adapter.changeEditStatus(edit);
        }
    }

    /**
     * 打印所选包装中的订单
     */
    private void printPackage() {
        // Selection is checked through package ids, but the print screen is given order ids taken
        // from the same selected rows.
        if (adapter == null || TextUtils.isEmpty(adapter.getSelectedPackageIds())) {
            ToastUtils.showShortSafe(R.string.not_select_hint);
            return;
        }
        Intent intent = new Intent(this, PrinScanActivity.class);
        intent.putExtra("printIds", adapter.getSelectedOrderIds());
        startActivity(intent);
        // Edit mode ends as soon as the print screen is started.
        changeStatus(false);
    }

    /**
     * 拆包
     */
    private void splitPackage() {
        // Nothing is sent unless at least one package is selected.
        if (adapter == null || TextUtils.isEmpty(adapter.getSelectedPackageIds())) {
            ToastUtils.showShortSafe(R.string.not_select_hint);
            return;
        }
        OkHttpUtils
                .post()
                .url(PortUtil.splitPackUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("package_id", adapter.getSelectedPackageIds())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SplitPackageResult result = new Gson().fromJson(response, SplitPackageResult.class);
                        // On success edit mode is left and the list reloaded, which replaces the
                        // adapter and drops the old selection.
                        if (result.getCode() == 0) {
                            ToastUtils.showShortSafe(R.string.unpack_success);
                            changeStatus(false);
                            loadData();
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    private void updateDisplay() {
        // Month 0 and day 5 show as Y-1-5 with no zero padding; this text is also the date sent to
        // the server, so it must be set before loadData() reads it.
        tvDate.setText(new StringBuffer().append(year).append("-").append(month + 1).append("-").append(day));
        loadData();
    }

    /**
     * Queries the server with token, worker id and the date text now shown in tvDate.
     */
    private void loadData() {
        OkHttpUtils
                .get()
                .url(PortUtil.packListDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("worker_id", aCache.getAsString("worker_id"))
                .addParams("created_time", tvDate.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PackedListResult result = new Gson().fromJson(response, PackedListResult.class);
                        // On a non-zero code the list stays empty but still replaces the adapter,
                        // so rows from an earlier date disappear.
                        List<PackedListSection> data = new ArrayList<>();
                        if (result.getCode() == 0) {
                            // 明细行也带上包装id，打印时按包装取订单id
                            for (PackedListResult.PackedItem item : result.getData()) {
                                // A header row carries the package code as its title plus the
                                // package id and order count.
                                PackedListSection header = new PackedListSection(true, item.getPackage_code());
                                header.packageId = item.getPackage_id();
                                header.count = item.getCount();
                                data.add(header);
                                for (PackedListResult.PackedItem.PackedDetailItem detailItem : item.getDetails()) {
                                    PackedListSection section = new PackedListSection(detailItem);
                                    section.packageId = item.getPackage_id();
                                    data.add(section);
                                }
                            }
                        }
                        adapter = new PackedListSectionAdapter(data);
                        // The new adapter takes the current edit mode so a reload while editing
                        // keeps the checkboxes showing.
                        adapter.changeEditStatus(rlEdit.getVisibility() == View.VISIBLE);
                        rvInfo.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        updateDisplay();
    }
}
