/*
 * Lets the user pick one mark and apply it to a set of products. onCreate sets up the title, a
 * confirm button and a single-choice list, then loadData fetches the marks for the comma-joined
 * codes. A tap on a row records selectPosition and redraws the rows so only that row shows the
 * tick. Confirm checks the position and calls mark with the chosen mark's id, which posts it with
 * the same codes and closes the screen on success.
 */
package com.pelviren.check.activity.product2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.MarkListResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the products whose codes come comma-joined in "codes": lists the marks, each with how many
 * of these products carry it, and puts the chosen one on all of them.
 */
public class MarkListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * Sent unchanged as "order_code" in both the load and the mark requests, so the server
     * receives the full comma-joined list.
     */
    private String codes;
    private QuickAdapter<MarkListResult.Mark> adapter;
    /**
     * selectPosition is -1 while nothing is chosen. It is read by the adapter's convert and by the
     * confirm handler, and written by the row click listener.
     */
    private int selectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list2);
        ButterKnife.bind(this);
        codes = getIntent().getStringExtra("codes");
        tvTitle.setText(R.string.product_mark);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);
        adapter = new QuickAdapter<MarkListResult.Mark>(this, R.layout.item_select_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, MarkListResult.Mark item) {
                // A mark that some of the products already carry shows its count through
                // mark_count, for example a name with 3; a count of 0 shows the bare name.
                helper.setText(R.id.tv_name, item.getCount() > 0
                        ? getString(R.string.mark_count, item.getName(), item.getCount()) : item.getName());
                // Only the row whose position equals selectPosition shows the tick, so at most one
                // row is marked.
                helper.setVisible(R.id.iv_select, helper.getPosition() == selectPosition);
            }
        };
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // Redrawing every row is what clears the tick on the previously selected row.
                adapter.notifyDataSetChanged();
            }
        });
        loadData();
    }

    private void loadData() {
        OkHttpUtils.get().url(PortUtil.markDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", codes)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MarkListResult result = new Gson().fromJson(response, MarkListResult.class);
                        if (result != null && result.getCode() == 0) {
                            // replaceAll swaps in the server's list, and the ticked row is still
                            // whatever position selectPosition holds.
                            adapter.replaceAll(result.getData());
                        } else {
                            ToastUtils.showShortSafe(result == null ? getString(R.string.load_data_failed) : result.getError());
                        }
                    }
                });
    }

    private void mark(String markId) {
        // Both callbacks close this dialog, so it cannot stay up after a failed or finished
        // request.
        showProgressDialog(getString(R.string.str_requesting));
        OkHttpUtils.post().url(PortUtil.markConfirmUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", codes)
                .addParams("mark_id", markId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        closeProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.showShortSafe(R.string.mark_success);
                                // On success the screen closes, and the caller gets no result data
                                // back.
                                finish();
                            } else {
                                ToastUtils.showShortSafe(jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // Reached both when the body is not JSON and when "code" or "error" is
                            // missing.
                            ToastUtils.showShortSafe(R.string.mark_failed);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Rejects both "nothing chosen" (-1) and a position past the current list, for
                // example 5 when the list has only 3 marks.
                if (selectPosition < 0 || selectPosition >= adapter.getCount()) {
                    ToastUtils.showShortSafe(R.string.not_select_hint);
                    return;
                }
                // The mark's id, not its displayed name, is what is sent as "mark_id".
                mark(adapter.getItem(selectPosition).getId());
                break;
        }
    }
}
