/*
 * Lists the review requests the current user has submitted, whether waiting, approved or failed,
 * and opens a detail screen for a tapped row. onCreateView binds the list view, loadData runs from
 * onViewCreated and again from onResume, and each successful reply builds a new QuickAdapter that
 * onItemClick later reads by position. There is no permission check here, so every user who
 * reaches this screen sends the request. onDestroyView unbinds the view and sets lvDetail to null,
 * which lets a reply that arrives after the screen is gone return early.
 */
package com.pelviren.check.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.ReviewResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MineSubmitFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Set by the binding in onCreateView and set back to null in onDestroyView, so callbacks must
     * check it before use.
     */
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    Unbinder unbinder;

    /**
     * Rebuilt on each successful load; a tap before the first load succeeds cannot happen, because
     * the click listener is attached together with it.
     */
    private QuickAdapter<ReviewResult.Data.Order> adapter;

    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_review, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Same endpoint and paging as the other review list, but type "3" selects the submitted
     * requests; page 1 with show_count 1000 fetches at most 1000 rows in a single call.
     */
    private void loadData() {
        OkHttpUtils
                .get()
                .url(PortUtil.pendingReview)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", "3")
                .addParams("page", "1")
                .addParams("show_count", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures show the server-error toast, and the list keeps its earlier
                        // contents.
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that arrives after the user has left finds the view unbound.
                        if (lvDetail == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        ReviewResult reviewResult = gson.fromJson(response, ReviewResult.class);
                        // Success needs a non-null parse and code 0; an empty body (null from
                        // Gson) or any other code only shows the load-failed toast and keeps the
                        // current rows.
                        if (reviewResult != null && reviewResult.getCode() == 0) {
                            initAdapter(reviewResult.getData().getOrder());
                        } else {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        }
                    }
                });
    }

    private void initAdapter(List<ReviewResult.Data.Order> orders) {
        adapter = new QuickAdapter<ReviewResult.Data.Order>(getActivity(), R.layout.item_pending_review, orders) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReviewResult.Data.Order item) {
                helper.setText(R.id.tv_type, item.getType() == 0? getString(R.string.apply_delay) :getString(R.string.apply_rework))
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_customer_name, item.getCustomer_name())
                        .setText(R.id.tv_apply_name, item.getApply_worker());
                // Status maps 1 to success in green, 2 to failed in red and 0 to waiting in
                // yellow. A value outside 0 to 2 sets neither text nor color, so the row keeps
                // what the layout or a reused row last held.
                if (item.getApply_status() == 1) {
                    helper.setText(R.id.tv_apply_status, getString(R.string.vertify_success));
                } else if (item.getApply_status() == 2) {
                    helper.setText(R.id.tv_apply_status, getString(R.string.vertify_failed));
                } else if (item.getApply_status() == 0) {
                    helper.setText(R.id.tv_apply_status, getString(R.string.vertify_wait));
                }

                if (item.getApply_status() == 1) {
                    helper.setTextColorRes(R.id.tv_apply_status, R.color.primary_color_green);
                } else if (item.getApply_status() == 2) {
                    helper.setTextColorRes(R.id.tv_apply_status, R.color.red);
                } else if (item.getApply_status() == 0) {
                    helper.setTextColorRes(R.id.tv_apply_status, R.color.yellow);
                }
            }
        };
        lvDetail.setAdapter(adapter);
        lvDetail.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All order fields travel as extras; "type" 3, like any value other than 1, makes the
        // detail screen show the outcome block and hide the approve and reject buttons.
        Intent intent = new Intent(getActivity(), PendingReviewDetailActivity.class);
        int detailTitle = adapter.getItem(position).getType();
        // The id is kept in the shared cache under "id" rather than in the intent.
        aCache.put("id", adapter.getItem(position).getId());
        String orderCode = adapter.getItem(position).getCode();
        String customerName = adapter.getItem(position).getCustomer_name();
        String applyName = adapter.getItem(position).getApply_worker();
        String createdAt = adapter.getItem(position).getCreated_at();
        String stepName = adapter.getItem(position).getStep_name();
        String applyReason = adapter.getItem(position).getApply_reason();
        String applyNote = adapter.getItem(position).getApply_note();
        String refuseReason = adapter.getItem(position).getRefuse_reason();
        String handler = adapter.getItem(position).getHandler();
        int applyStatus = adapter.getItem(position).getApply_status();

        intent.putExtra("type", 3);
        intent.putExtra("detailTitle", detailTitle);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("customerName", customerName);
        intent.putExtra("applyName", applyName);
        intent.putExtra("createdAt", createdAt);
        intent.putExtra("stepName", stepName);
        intent.putExtra("applyReason", applyReason);
        intent.putExtra("applyNote", applyNote);
        intent.putExtra("refuseReason", refuseReason);
        intent.putExtra("handler", handler);
        intent.putExtra("applyStatus", applyStatus);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes statuses after the detail screen closes; on first
        // display this follows the load in onViewCreated, so two requests are sent and the later
        // reply wins.
        loadData();
    }
}
