/*
 * Shows the current user's pending review requests in a list and opens a detail screen for the row
 * that is tapped. Loading runs only when the cached "permission" string equals "305", once when
 * the view is created and again on every resume, so a newly created view starts two requests. Each
 * load asks the pending-review endpoint for page 1 with up to 1000 rows of type 1, parses the
 * reply with Gson and builds a new adapter over the returned order list. A tap copies the chosen
 * order's fields into intent extras and writes its id to the cache under "id".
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

public class PendingReviewFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set by the view binder in onCreateView and set back to null by unbind in onDestroyView; the
     * response callback checks it for null to tell a torn-down view.
     */
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    /**
     * Replaced by each successful load; onItemClick reads rows from it, and initAdapter sets it
     * before registering the click listener, so a click always finds an adapter.
     */
    private QuickAdapter<ReviewResult.Data.Order> adapter;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the view fields.
     */
    Unbinder unbinder;

    @Nullable
    @Override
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
        // The list loads only when the cached value is "305"; otherwise it stays empty and no
        // request is sent.
        if (aCache.getAsString("permission").equals("305")) {
            loadData();
        }
    }

    private void loadData() {
        // A GET with the cached login token; show_count 1000 on page 1 takes up to 1000 rows in a
        // single page, and nothing here asks for later pages.
        OkHttpUtils.get().url(PortUtil.pendingReview)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", "1")
                .addParams("page", "1")
                .addParams("show_count", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the server-error toast, and the list keeps what it
                        // showed before.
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
                        ReviewResult result = gson.fromJson(response, ReviewResult.class);
                        // Code 0 means success; any other code, or an empty body that Gson turns
                        // into null, shows the load-failed toast and leaves the earlier list on
                        // screen.
                        if (result != null && result.getCode() == 0) {
                            initAdapter(result.getData().getOrder());
                        } else {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        }
                    }
                });

    }

    private void initAdapter(List<ReviewResult.Data.Order> list) {
        // Each load builds a fresh adapter over the returned list instead of updating the old one.
        adapter = new QuickAdapter<ReviewResult.Data.Order>(getActivity(), R.layout.item_pending_review, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReviewResult.Data.Order item) {
                // Type 0 is labelled as a delay request and any other value as a rework request;
                // the apply-status label is always hidden in this list.
                helper.setText(R.id.tv_type, item.getType() == 0 ? getString(R.string.apply_delay) : getString(R.string.apply_rework))
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_customer_name, item.getCustomer_name())
                        .setText(R.id.tv_apply_name, item.getApply_worker());
                helper.setVisible(R.id.tv_apply_status, false);
            }
        };
        lvDetail.setAdapter(adapter);
        lvDetail.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every field of the tapped row travels as an extra; "type" is fixed at 1 for this list,
        // while "detailTitle" carries the row's own type.
        Intent intent = new Intent(getActivity(), PendingReviewDetailActivity.class);
        int detailTitle = adapter.getItem(position).getType();
        // The id goes into the cache rather than the intent; ReviewContextActivity sends the
        // cached "id" with its pass or reject request, so this write must happen before a review
        // is submitted.
        aCache.put("id", "" + adapter.getItem(position).getId());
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
        intent.putExtra("type", 1);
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
        // Runs each time the fragment returns to the foreground, so the list is fetched again
        // after the user comes back from the detail screen.
        if (aCache.getAsString("permission").equals("305")) {
            loadData();
        }
    }

}
