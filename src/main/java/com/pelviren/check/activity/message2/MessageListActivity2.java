/*
 * Lists messages under two tabs, unread and read, and opens the detail screen for a tapped entry.
 * checkRead restyles the tabs, records the chosen tab in hasRead, and calls loadData, which
 * fetches that tab's messages. Each reply replaces the list adapter and puts the entry count in
 * the tab's label. The tab handlers, the request parameter and the reply check all share hasRead,
 * so it must be set before each load. The list is fetched again on every resume.
 */
package com.pelviren.check.activity.message2;

import android.content.Intent;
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
import com.pelviren.check.entity.ApplyListResult2;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.v_unread)
    View vUnread;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.v_read)
    View vRead;
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    /**
     * Sent as the type request parameter, and compared with each reply's tab to decide whether to
     * show it.
     */
    private int hasRead = 0;//0:未读，1：已读
    private QuickAdapter<ApplyListResult2.Data.Order> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list2);
        ButterKnife.bind(this);
        // The screen opens on the unread tab.
        checkRead(false);

    }

    @OnClick({R.id.iv_back, R.id.tv_unread, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_unread:
                checkRead(false);
                break;
            case R.id.tv_read:
                checkRead(true);
                break;
        }
    }

    /**
     * The selected tab gets green text and a visible underline. The other tab gets default text
     * and an INVISIBLE underline, which keeps its space so the tabs do not shift.
     */
    private void checkRead(boolean isHasRead) {
        if (isHasRead){
            tvRead.setTextColor(getResources().getColor(R.color.primary_color_green));
            vRead.setVisibility(View.VISIBLE);

            tvUnread.setTextColor(getResources().getColor(R.color.text_color_primary));
            vUnread.setVisibility(View.INVISIBLE);

            hasRead = 1;
        }else {
            tvRead.setTextColor(getResources().getColor(R.color.text_color_primary));
            vRead.setVisibility(View.INVISIBLE);

            tvUnread.setTextColor(getResources().getColor(R.color.primary_color_green));
            vUnread.setVisibility(View.VISIBLE);

            hasRead = 0;
        }
        // The load runs after hasRead is updated, because loadData reads it both for the request
        // and for the stale-reply check.
        loadData();
    }

    private void loadData() {
        // The tab this request is for: a reply that comes after the user switched tabs is dropped.
        final int read = hasRead;
        // One page of up to 1000 entries is requested, so the count shown in a tab covers at most
        // 1000 messages.
        OkHttpUtils.get().url(PortUtil.loadMessage)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", hasRead + "")
                .addParams("page", "1")
                .addParams("show_count", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (read != hasRead) {
                            return;
                        }
                        ApplyListResult2 result = new Gson().fromJson(response, ApplyListResult2.class);
                        if (result.getCode() == 0) {
                            // The count goes on the tab that was requested. For example, 3 orders
                            // on the read tab set its label to the read string followed by (3),
                            // while the other tab keeps its last label.
                            if (hasRead == 0) {
                                tvUnread.setText(getString(R.string.un_read) + "(" + result.getData().getOrder().size() + ")");
                            } else {
                                tvRead.setText(getString(R.string.read) + "(" + result.getData().getOrder().size() + ")");
                            }
                            // Each reply builds a fresh adapter, which replaces the previous rows
                            // and the positions used by onItemClick.
                            initAdapter(result.getData().getOrder());
                        } else {
                            ToastUtils.showShortSafe(R.string.server_error);
                        }
                    }
                });
    }

    private void initAdapter(List<ApplyListResult2.Data.Order> order) {
        adapter = new QuickAdapter<ApplyListResult2.Data.Order>(this, R.layout.item_process_message2, order) {
            @Override
            protected void convert(BaseAdapterHelper helper, ApplyListResult2.Data.Order item) {
                // keys and values grow together, one value per key, so index i in both lists is
                // the same entry; a JSON null shows as empty text.
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(item.getContent());
                    Iterator<String> keyAll = jsonObject.keys();
                    while (keyAll.hasNext()) {
                        String key = keyAll.next();
                        String value = jsonObject.getString(key);
                        keys.add(key);
                        if (!jsonObject.isNull(key)){
                            values.add(value);
                        }else {
                            values.add("");
                        }
                    }

                    // The row takes entries 0, 2 and 3, in the content object's iteration order,
                    // for the code, type and worker fields; entry 1 is not shown.
                    helper.setText(R.id.tv_type_title, keys.get(2) + "：")
                            .setText(R.id.tv_type, values.get(2))
                            .setText(R.id.tv_code_title, keys.get(0) + "：")
                            .setText(R.id.tv_code, values.get(0))
                            .setText(R.id.tv_worker_title, keys.get(3) + "：")
                            .setText(R.id.tv_worker_name, values.get(3));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the exact status success counts as verified and shows in green; every other
                // status shows as failed in red.
                helper.setText(R.id.tv_apply_status,
                        item.getStatus().equals("success") ? getString(R.string.vertify_success) : getString(R.string.vertify_failed));
                if (item.getStatus().equals("success")){
                    helper.setTextColorRes(R.id.tv_apply_status,R.color.primary_color_green);
                }else{
                    helper.setTextColorRes(R.id.tv_apply_status,R.color.red);
                }

            }
        };
        lvDetail.setAdapter(adapter);
        lvDetail.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen reads messageId to request this entry; position indexes the adapter
        // built from the latest reply.
        startActivity(new Intent(this, MessageDetailActivity2.class)
        .putExtra("messageId",adapter.getItem(position).getId())
                .putExtra("tvApplyStatusColor",adapter.getItem(position).getStatus())
                .putExtra("btnRead",adapter.getItem(position).getIs_read()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab each time the screen returns to the foreground, for example
        // after the detail screen closes, so the list and its count are fetched anew.
        loadData();
    }
}
