/*
 * Shows review requests with an agreed or rejected outcome to users whose cached permission is
 * "305", and opens a detail screen for a tapped row. onCreateView binds the view, loadData runs
 * from onViewCreated and again from onResume, and each successful reply builds a new QuickAdapter
 * over the returned orders. onItemClick reads the order from that adapter, so a row can only be
 * tapped after a load has succeeded. Unbinding in onDestroyView sets lvDetail to null, and that is
 * how a late network reply knows the view is gone.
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

public class AlreadyReviewFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Set by the binding in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    /**
     * Holds the binding returned by ButterKnife.bind so that onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;

    /**
     * Replaced on every successful load; onItemClick looks up the tapped order in it by position.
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
        // The list is only fetched when the cached permission is exactly "305"; for any other
        // value no request is sent and the list stays empty.
        if (aCache.getAsString("permission").equals("305")) {
            loadData();
        }
    }

    /**
     * Asks for page 1 with show_count 1000, so at most 1000 orders arrive in one reply and no
     * further pages are requested; type "2" is what separates this request from the type "3" one
     * in MineSubmitFragment.
     */
    private void loadData() {
        OkHttpUtils
                .get()
                .url(PortUtil.pendingReview)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", "2")
                .addParams("page", "1")
                .addParams("show_count", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the server-error toast, and the list keeps
                        // whatever it showed before.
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
                        // Only code 0 counts as success. Gson returns null for an empty body, so
                        // that case shows the load-failed toast, as any other code does, and the
                        // earlier adapter stays in place.
                        if (reviewResult != null && reviewResult.getCode() == 0) {
                            initAdapter(reviewResult.getData().getOrder());
                        } else {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        }
                    }
                });
    }

    private void initAdapter(List<ReviewResult.Data.Order> orders) {
        // A type of 0 reads as a delay request and any other type as a rework request; apply
        // status 1 shows the agreed text in green, and every other status, 0 included, shows the
        // rejected text in red.
        adapter = new QuickAdapter<ReviewResult.Data.Order>(getActivity(), R.layout.item_pending_review, orders) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReviewResult.Data.Order item) {
                helper.setText(R.id.tv_type, item.getType() == 0? getString(R.string.apply_delay) :getString(R.string.apply_rework))
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_customer_name, item.getCustomer_name())
                        .setText(R.id.tv_apply_name, item.getApply_worker())
                        .setText(R.id.tv_apply_status, item.getApply_status() == 1? getString(R.string.already_agree):getString(R.string.already_rejected));
                if (item.getApply_status() == 1) {
                    helper.setTextColorRes(R.id.tv_apply_status, R.color.primary_color_green);
                } else {
                    helper.setTextColorRes(R.id.tv_apply_status, R.color.red);
                }
            }
        };
        lvDetail.setAdapter(adapter);
        // The click listener is attached only once data has arrived, which keeps adapter from
        // being read while it is still null.
        lvDetail.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies every field of the tapped order into extras, so the detail screen needs no
        // request of its own; "type" 2 is not 1, so that screen shows the handler and outcome
        // block and hides its approve and reject buttons.
        Intent intent = new Intent(getActivity(), PendingReviewDetailActivity.class);
        int detailTitle = adapter.getItem(position).getType();
        // The order id goes into the shared cache under "id" rather than into the intent, and the
        // detail screen does not read it itself.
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

        intent.putExtra("type", 2);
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
        // Reloading on every resume makes returning from the detail screen show fresh outcomes; on
        // first display this follows the load from onViewCreated, so two requests go out and the
        // later reply sets the adapter.
        if (aCache.getAsString("permission").equals("305")) {
            loadData();
        }
    }
}
