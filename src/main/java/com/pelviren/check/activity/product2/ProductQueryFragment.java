/*
 * Shows production progress statistics and a record list for a start time, in one of two layouts
 * chosen by the display mode. onViewCreated sets the start time to today and loads. A RESULT_OK
 * for REQUEST_PRODUCT_QUERY carrying a ProductQueryFilterParam replaces the start time, stores the
 * display mode in aCache and loads again. loadData sends the token, display and start time. It
 * parses the reply into ProductQueryResult for "son" or into ProductQueryGroupResult otherwise,
 * fills four counters and installs a matching RecyclerView adapter. Group rows open
 * ProductQueryDetailActivity with that group's id, code and customer name.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.ProductQueryFilterParam;
import com.pelviren.check.entity.ProductQueryGroupResult;
import com.pelviren.check.entity.ProductQueryResult;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ProductQueryFragment extends BaseFragment {
    @BindView(R.id.tv_has_completed)
    TextView tvHasCompleted;
    @BindView(R.id.tv_has_expired)
    TextView tvHasExpired;
    @BindView(R.id.tv_not_completed)
    TextView tvNotCompleted;
    @BindView(R.id.tv_not_completed_month)
    TextView tvNotCompletedMonth;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    /**
     * display starts as "son" and is overwritten before each request by any non-empty value stored
     * in aCache.
     */
    private String display = "son";
    private String startTime;
    /**
     * Kept so onDestroyView can unbind; the nulled views are what the response callback checks.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_query, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The layout manager is set once per view; loadData later only swaps adapters.
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view restarts from today's date, discarding a start time chosen earlier through
        // the filter.
        startTime = DateUtil.getCurrDate();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_PRODUCT_QUERY is handled; the display mode picked goes through aCache, where
        // loadData reads it.
        if (resultCode == Activity.RESULT_OK && requestCode == ProductManageActivity.REQUEST_PRODUCT_QUERY) {
            // The extra is read as Serializable, matching how the filter screen puts its
            // ProductQueryFilterParam; start_time and serach_deal are taken from it.
            ProductQueryFilterParam param = (ProductQueryFilterParam) data.getSerializableExtra("param");
            startTime = param.start_time;
            aCache.put("display", param.serach_deal);
            loadData();
        }
    }

    private void loadData() {
        // An empty or absent cached value leaves the field unchanged, so the last mode in use,
        // "son" at first, is sent.
        if (!TextUtils.isEmpty(aCache.getAsString("display"))) {
            display = aCache.getAsString("display");
        }
        // The anonymous callback needs a final copy, because display is a field that a later
        // loadData may overwrite before this reply arrives.
        final String sent = display;
        // The call is asynchronous and replies may arrive in any order; if two loads overlap,
        // whichever reply lands last sets the screen.
        OkHttpUtils.get().url(PortUtil.queryDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("display", display)
                .addParams("start_time", startTime)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShortSafe(R.string.server_error);
            }


            @Override
            public void onResponse(String response, int id) {
                // The user has left the screen: its views are unbound.
                if (tvHasCompleted == null) {
                    return;
                }
                // The parse shape follows the display this request sent; "son" reads
                // ProductQueryResult, any other value the group result.
                if ("son".equals(sent)) {
                    ProductQueryResult result = new Gson().fromJson(response, ProductQueryResult.class);
                    // Success needs a parsed body, code 0 and a data object; anything else keeps
                    // the previous counters and list and shows a toast.
                    if (result != null && result.getCode() == 0 && result.getData() != null) {
                        ProductQueryResult.DataBean data = result.getData();
                        ProductQueryResult.DataBean.StatisticsItem statistics = data.getStatistics();
                        tvHasCompleted.setText(statistics.getHas_completed());
                        tvHasExpired.setText(statistics.getHas_expired() + "");
                        tvNotCompleted.setText(statistics.getNot_completed() + "");
                        tvNotCompletedMonth.setText(statistics.getNot_completed_month() + "");
                        // initAdapter uses the single-order row layout, while the group branch
                        // below uses initGroupAdapter and the multi layout.
                        initAdapter(data.getDetail());
                    } else {
                        ToastUtils.showShortSafe(R.string.no_data);
                    }
                } else {
                    ProductQueryGroupResult result = new Gson().fromJson(response, ProductQueryGroupResult.class);
                    if (result != null && result.getCode() == 0 && result.getData() != null) {
                        ProductQueryGroupResult.QueryGroupData data = result.getData();
                        ProductQueryGroupResult.QueryGroupData.GueryGroupStat statistics = data.getStatistics();
                        tvHasCompleted.setText(statistics.getHas_completed());
                        tvHasExpired.setText(statistics.getHas_expired() + "");
                        tvNotCompleted.setText(statistics.getNot_completed() + "");
                        tvNotCompletedMonth.setText(statistics.getNot_completed_month() + "");
                        initGroupAdapter(data.getDetail());
                    } else {
                        ToastUtils.showShortSafe(R.string.no_data);
                    }
                }
            }
        });
    }


    private void initGroupAdapter(List<ProductQueryGroupResult.QueryGroupData.QueryGroupItem> items) {
        // The old adapter is detached first and then replaced wholesale, since the two modes use
        // different item types and layouts.
        rvRecords.setAdapter(null);
        BaseQuickAdapter adapter = new BaseQuickAdapter<ProductQueryGroupResult.QueryGroupData.QueryGroupItem,BaseViewHolder>(
                R.layout.item_process_query_multi,items) {
            @Override
            protected void convert(BaseViewHolder helper, ProductQueryGroupResult.QueryGroupData.QueryGroupItem item) {
                // Status 1 shows the first label and any other value the second; a null due date
                // shows empty instead of being passed to DateUtil.formatDate.
                helper.setText(R.id.tv_name,item.getName())
                        .setText(R.id.tv_status,item.getStatus() == 1 ? "未完成" : "已完成")
                        .setText(R.id.tv_group_code,item.getGroup_code())
                        .setText(R.id.tv_due_time,item.getDue_date() == null ? "" : DateUtil.formatDate(item.getDue_date()))
                        .setText(R.id.tv_customer_name,item.getCustomer_name())
                        .setText(R.id.tv_buyer,item.getBuyer())
                        .setText(R.id.tv_create_time,DateUtil.formatDate(item.getCreate_time()))
                        .setText(R.id.tv_order_num,item.getOrder_num() + "")
                        .setText(R.id.tv_start_time,item.getStart_time())
                        .setText(R.id.tv_complete_date,item.getComplete_date());
                // A new listener is set on each bind because recycled views are reused for other
                // rows; the captured item decides which group opens.
                helper.getView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The three extras use the keys ProductQueryDetailActivity reads: groupId
                        // as an int for its request, and groupCode and customerName to show on
                        // every detail row.
                        Intent intent = new Intent(getActivity(),ProductQueryDetailActivity.class);
                        intent.putExtra("groupId",item.getGroup_id());
                        intent.putExtra("groupCode",item.getGroup_code());
                        intent.putExtra("customerName",item.getCustomer_name());
                        startActivity(intent);
                    }
                });
            }
        };
        rvRecords.setAdapter(adapter);
    }


    private void initAdapter(List<ProductQueryResult.DataBean.DetailBean> data) {
        // Performs the same swap as the group list, for the single-order layout.
        rvRecords.setAdapter(null);
        BaseQuickAdapter adapter = new BaseQuickAdapter<ProductQueryResult.DataBean.DetailBean,BaseViewHolder>(
                R.layout.item_process_query,data) {
            @Override
            protected void convert(BaseViewHolder helper, ProductQueryResult.DataBean.DetailBean item) {
                // Size joins width, height and count with asterisks, so 120, 80 and 2 show as
                // 120*80*2; status maps the same way as in the group list.
                helper.setText(R.id.tv_name,item.getName())
                        .setText(R.id.tv_status,item.getStatus() == 1 ? "未完成" : "已完成")
                        .setText(R.id.tv_order_code,item.getOrder_code())
                        .setText(R.id.tv_due_time,DateUtil.formatDate(item.getDue_time()))
                        .setText(R.id.tv_customer_name,item.getCustomer_name())
                        .setText(R.id.tv_buyer,item.getBuyer())
                        .setText(R.id.tv_order_time,DateUtil.formatDate(item.getOrder_time()))
                        .setText(R.id.tv_product_name,item.getProduct_name())
                        .setText(R.id.tv_color,item.getColor())
                        .setText(R.id.tv_start_time,item.getStart_time())
                        .setText(R.id.tv_complete_date,item.getComplete_date())
                        .setText(R.id.tv_size, item.getWidth() + "*" + item.getHeight() + "*" + item.getCount());
            }
        };
        rvRecords.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so a reply arriving afterwards sees
        // tvHasCompleted as null and returns before touching them.
        unbinder.unbind();
    }
}
