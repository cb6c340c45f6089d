/*
 * Lists the boxes a worker packed on one chosen day and lets selected boxes be split or printed.
 * The date starts as today. Every date change, load or successful split rebuilds the section list
 * from the server reply, with one header per box followed by its detail rows. A fresh adapter is
 * made per load and takes its edit mode from whether rlEdit is visible; the edit toggle,
 * select-all box, split and print all act through that adapter. Until the first reply arrives the
 * adapter is null, and each action checks for that.
 */
package com.pelviren.check.activity.finish.box;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.activity.finish.print.PrinScanActivity;
import com.pelviren.check.adapter.BoxedListSectionAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.BoxedListResult;
import com.pelviren.check.entity.BoxedListSection;
import com.pelviren.check.entity.SplitPackageResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 已装箱列表界面
 */
public class BoxedListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ck_select_all)
    CheckBox ckSelectAll;

    /**
     * The date last chosen, with month counted from 0 as in Calendar; it seeds the picker and
     * builds the query date.
     */
    private int year;
    private int month;
    private int day;

    private BoxedListSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boxed_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Before the first load finishes there is no adapter, so ticking select-all then does
        // nothing.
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
                // This activity is its own listener, so a picked date arrives in onDateSet.
                new DatePickerDialog(this, this, year, month, day).show();
                break;
            case R.id.btn_split_package:
                splitBox();
                break;
            case R.id.btn_print:
                printBox();
                break;
            case R.id.tv_edit:
                // The mode is read from the label: text equal to 编辑 turns editing on, and any
                // other text turns it off.
                if ("编辑".equals(tvEdit.getText().toString())) {
                    changeStatus(1);
                } else {
                    changeStatus(0);
                }
                break;
        }
    }

    /**
     * Status 1 enters edit mode, showing rlEdit and the adapter's selection state; any other value
     * leaves it. initAdapter reads rlEdit's visibility, so the mode survives a reload.
     */
    private void changeStatus(int status) {
        if (status == 1) {
            tvEdit.setText(R.string.finish);
            rlEdit.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.changeEditStatus(true);
            }
        } else {
            tvEdit.setText(R.string.edit);
            rlEdit.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.changeEditStatus(false);
            }
        }
    }

    private void printBox() {
        // An empty selection string counts as nothing selected, the same as having no adapter yet.
        if (adapter == null || TextUtils.isEmpty(adapter.getSelectedBoxIds())) {
            ToastUtils.showShortSafe(R.string.not_select_hint);
            return;
        }
        Intent intent = new Intent(this, PrinScanActivity.class);
        // The selected box ids pass to the print screen under the printIds extra, and then edit
        // mode is left.
        intent.putExtra("printIds", adapter.getSelectedBoxIds());
        startActivity(intent);
        changeStatus(0);
    }

    /**
     * 拆箱
     */
    private void splitBox() {
        if (adapter == null || TextUtils.isEmpty(adapter.getSelectedBoxIds())) {
            ToastUtils.showShortSafe(R.string.not_select_hint);
            return;
        }
        // The request sends the login token and, as box_id, the selected ids in the string form
        // that getSelectedBoxIds returns.
        OkHttpUtils
                .post()
                .url(PortUtil.splitBoxUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("box_id", adapter.getSelectedBoxIds())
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
                        if (result.getCode() == 0) {
                            ToastUtils.showShortSafe(R.string.un_package_success);
                            // On success the list is fetched again for the shown date, so it
                            // reflects the server's state after the split.
                            loadData();
                        } else {
                            ToastUtils.showShortSafe(result.getError());
                        }
                    }
                });
    }

    private void updateDisplay() {
        // The month is shifted by one for display and nothing is zero-padded: year Y, month index
        // 0 and day 5 give Y-1-5 followed by a space. That text, space included, is what loadData
        // sends as created_time.
        tvDate.setText(new StringBuffer().append(year).append("-").append(month + 1).append("-").append(day).append(" "));
        loadData();
    }

    private void loadData() {
        // The query date is taken from tvDate's text, so updateDisplay must set it before calling
        // here.
        OkHttpUtils
                .get()
                .url(PortUtil.loadBoxUrl)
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
                        BoxedListResult result = new Gson().fromJson(response, BoxedListResult.class);
                        // Any nonzero code shows an empty list, while a network error leaves the
                        // previous list unchanged.
                        if (result.getCode() == 0) {
                            List<BoxedListSection> data = getSectionList(result);
                            initAdapter(data);
                        } else {
                            initAdapter(new ArrayList<BoxedListSection>());
                        }
                    }
                });
    }

    /**
     * 初始化适配器
     *
     * @param data 数据
     */
    private void initAdapter(List<BoxedListSection> data) {
        // Each load creates a new adapter, so selections from the previous one are not carried
        // over; it takes the screen's current edit mode.
        adapter = new BoxedListSectionAdapter(data);
        adapter.changeEditStatus(rlEdit.getVisibility() == View.VISIBLE);
        rvInfo.setAdapter(adapter);
    }

    /**
     * 封装返回数据
     *
     * @param result
     * @return
     */
    private List<BoxedListSection> getSectionList(BoxedListResult result) {
        // Flattens boxes into one list: two boxes with two details and one detail give five
        // entries in the order header, detail, detail, header, detail.
        List<BoxedListSection> data = new ArrayList<>();
        for (BoxedListResult.BoxItem item : result.getData()) {
            // The header takes the box code as its title, then receives the package count and box
            // id.
            BoxedListSection header = new BoxedListSection(true, item.getBox_code());
            header.packageCount = item.getPackage_num();
            header.boxId = item.getBox_id();
            data.add(header);
            for (BoxedListResult.BoxItem.BoxDetailItem detailItem : item.getDetails()) {
                data.add(new BoxedListSection(detailItem));
            }
        }
        return data;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The parameters shadow the fields, so this. is required; the picker's month is also
        // 0-based, which matches what updateDisplay expects.
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        updateDisplay();
    }
}
