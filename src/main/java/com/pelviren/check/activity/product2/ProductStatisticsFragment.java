/*
 * Shows product statistics for a filter. Each load copies the filter's query type, start time and
 * display mode into fields. It fills the horizontal rvInfo list with the filter's parameter
 * strings, then sends a GET to the statistics URL with the login token, query type and start time.
 * The items that come back fill rvRecords, one row each. The first load runs with a default filter
 * once the view exists; later loads use the filter that onActivityResult receives under "param".
 * Tapping a count cell in a row opens ProductProcessRecordActivity for that cell's ids.
 */
package com.pelviren.check.activity.product2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.ProductQueryFilterParam;
import com.pelviren.check.entity.ProductStatisticsResult;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ProductStatisticsFragment extends BaseFragment {
    /**
     * Set in onCreateView and unbound in onDestroyView, which nulls rvInfo and rvRecords; the
     * network callback tests rvRecords to detect that the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;

    /**
     * Kept from the last load. queryType picks which name each row shows, startTime goes into the
     * record screen's Intent, and queryType and disPlay are written to aCache when a record is
     * opened. These fields outlive the view, so a later default load reuses queryType and disPlay.
     */
    private String queryType = null;
    private String startTime;
    private String disPlay = null;

    public ProductStatisticsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * rvInfo lays its filter strings out in one horizontal row, and rvRecords stacks the
     * statistics rows vertically.
     */
    private void initView() {
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvInfo.setLayoutManager(horizontalLayoutManagaer);
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing null makes loadData build a default filter for today, so the list fills as soon
        // as the view exists.
        loadData(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_PRODUCT_STATISTICS with RESULT_OK is handled. The result Intent must carry a
        // ProductQueryFilterParam under "param".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ProductManageActivity.REQUEST_PRODUCT_STATISTICS) {
                // The chosen filter replaces the stored state: loadData copies its search_by,
                // start_time and serach_deal into the fields and requests new statistics.
                ProductQueryFilterParam filterParam = (ProductQueryFilterParam) data.getSerializableExtra("param");
                rvInfo.setVisibility(View.VISIBLE);
                initInfoAdapter(filterParam);
                loadData(filterParam);
            }
        }
    }

    private void loadData(ProductQueryFilterParam filterParam) {
        // Default filter: today's date, with queryType and disPlay reused from an earlier load
        // when set, else "worker" and "group". For example, after a filter with search_by "x", a
        // later default load queries "x" for today.
        if (filterParam == null) {
            filterParam = new ProductQueryFilterParam();
            filterParam.start_time = DateUtil.getCurrDate();
            if (TextUtils.isEmpty(queryType)) {
                queryType = "worker";
            }
            if (TextUtils.isEmpty(disPlay)) {
                disPlay = "group";
            }
            filterParam.search_by = queryType;
            filterParam.serach_deal = disPlay;
        }
        // Written in both branches, so the fields describe the last request sent, which the row
        // text and the click handler read.
        queryType = filterParam.search_by;
        startTime = filterParam.start_time;
        disPlay = filterParam.serach_deal;

        initInfoAdapter(filterParam);

        // Only search_by and start_time go to the server; serach_deal stays local in disPlay.
        OkHttpUtils.get()
                .url(PortUtil.statisticsloadUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("search_by", filterParam.search_by)
                .addParams("start_time", filterParam.start_time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The user has left the screen: its views are unbound.
                        if (rvRecords == null) {
                            return;
                        }
                        // Gson returns null for an empty body, which shows the same load-failed
                        // message as a non-zero code. On success the rows are replaced by a fresh
                        // adapter.
                        ProductStatisticsResult statisticsResult = new Gson().fromJson(response, ProductStatisticsResult.class);
                        if (statisticsResult == null || statisticsResult.getCode() != 0) {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        } else {
                            initRecordAdapter(statisticsResult.getData());
                        }
                    }
                });
    }

    /**
     * A new adapter per response drops the previous rows rather than merging them. The name cell
     * shows the worker when queryType is "worker", else the item's name; it is followed by five
     * count and area pairs, with each area turned into text by "" +.
     */
    private void initRecordAdapter(List<ProductStatisticsResult.QueryItem> data) {
        BaseQuickAdapter recordAdapter = new BaseQuickAdapter<ProductStatisticsResult.QueryItem, BaseViewHolder>(
                R.layout.item_process_statistics,
                data) {
            @Override
            protected void convert(BaseViewHolder helper, ProductStatisticsResult.QueryItem item) {
                helper
                        .setText(R.id.tv_name, queryType.equals("worker") ? item.getWorker() : item.getName())
                        .setText(R.id.tv_has_complete, item.getHas_complete())
                        .setText(R.id.tv_has_complete_area, "" + item.getHas_complete_area())
                        .setText(R.id.tv_ahead_complete, item.getAhead_complete())
                        .setText(R.id.tv_ahead_complete_area, "" + item.getAhead_complete_area())
                        .setText(R.id.tv_not_complete, item.getNot_complete())
                        .setText(R.id.tv_not_complete_area, "" + item.getNot_complete_area())
                        .setText(R.id.tv_over_time_complete, item.getOver_time_complete())
                        .setText(R.id.tv_over_time_complete_area, "" + item.getOver_time_complete_area())
                        .setText(R.id.tv_over_time_not_complete, item.getOver_time_not_complete())
                        .setText(R.id.tv_over_time_not_complete_area, "" + item.getOver_time_not_complete_area())
                ;
                // Each of the five cell layouts becomes a child click target, which the listener
                // below tells apart by view id.
                helper.addOnClickListener(R.id.ll_has_complete)
                        .addOnClickListener(R.id.ll_ahead_complete)
                        .addOnClickListener(R.id.ll_over_time_complete)
                        .addOnClickListener(R.id.ll_over_time_not_complete)
                        .addOnClickListener(R.id.ll_not_complete);
            }
        };
        rvRecords.setAdapter(recordAdapter);
        OnItemChildClickListener listener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // oids stays null for any other view id, and the check below treats null as empty.
                String oids = null;
                ProductStatisticsResult.QueryItem item = (ProductStatisticsResult.QueryItem) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_has_complete:
                        oids = item.getHas_complete_oids();
                        break;
                    case R.id.ll_ahead_complete:
                        oids = item.getAhead_complete_oids();
                        break;
                    case R.id.ll_over_time_complete:
                        oids = item.getOver_time_complete_oids();
                        break;
                    case R.id.ll_over_time_not_complete:
                        oids = item.getOver_time_not_complete_oids();
                        break;
                    case R.id.ll_not_complete:
                        oids = item.getNot_complete_oids();
                        break;
                    default:
                        break;
                }
                if ("0".equals(oids) || TextUtils.isEmpty(oids)) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ProductProcessRecordActivity.class);
                intent.putExtra("oids", oids);
                intent.putExtra("stepId", item.getStep_id());
                intent.putExtra("startTime", startTime);
                // display and queryType travel through aCache, not the Intent, and hold the last
                // load's values rather than anything from the tapped row.
                aCache.put("display", disPlay);
                aCache.put("queryType", queryType);
                startActivity(intent);
            }

            // RecyclerView removes an item touch listener by equals. Making any
            // OnItemChildClickListener equal to this one lets the removal below drop the listener
            // added by an earlier load, so repeated loads keep one click handler instead of
            // opening the record screen once per load.
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof OnItemChildClickListener) {
                    return true;
                }
                return super.equals(obj);
            }
        };
        rvRecords.removeOnItemTouchListener(listener);
        rvRecords.addOnItemTouchListener(listener);
    }

    private void initInfoAdapter(ProductQueryFilterParam filterParam) {
        // Lists the strings from filterParam.getParams(), one per cell, replacing the previous
        // adapter each time.
        BaseQuickAdapter infoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_process_record_info, filterParam.getParams()) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
            }
        };
        rvInfo.setAdapter(infoAdapter);
    }
}
