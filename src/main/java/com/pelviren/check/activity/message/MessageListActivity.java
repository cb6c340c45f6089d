/*
 * Shows the user's approval messages in two tabs, unread and read, and starts on the unread tab.
 * Each tab click restyles both tab headers, sets hasRead to 0 or 1 and reloads. A reply replaces
 * the list adapter and writes the item count into the active tab's label. Tapping a row opens the
 * detail screen with that message's id.
 */
package com.pelviren.check.activity.message;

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
import com.pelviren.check.entity.ApplyListResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.v_read)
    View vRead;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.v_unread)
    View vUnread;
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    /**
     * 0 means the unread tab and 1 the read tab; the value is sent as has_read and checked again
     * when the reply arrives.
     */
    private int hasRead = 0;
    private QuickAdapter<ApplyListResult.ApplyMessage> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // Starting on the unread tab also makes the first request.
        checkRead(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_read, R.id.tv_unread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_read:
                checkRead(true);
                break;
            case R.id.tv_unread:
                checkRead(false);
                break;
        }
    }

    /**
     * Both tabs are restyled on every call, so exactly one has green text and a visible underline.
     * For example, checkRead(true) makes tvRead green and vRead visible, tvUnread plain and
     * vUnread invisible, then sets hasRead = 1.
     */
    private void checkRead(boolean read) {
        if (read) {
            tvRead.setTextColor(getResources().getColor(R.color.primary_color_green));
            vRead.setVisibility(View.VISIBLE);
            tvUnread.setTextColor(getResources().getColor(R.color.text_color_primary));
            vUnread.setVisibility(View.INVISIBLE);
            hasRead = 1;
        } else {
            tvRead.setTextColor(getResources().getColor(R.color.text_color_primary));
            vRead.setVisibility(View.INVISIBLE);
            tvUnread.setTextColor(getResources().getColor(R.color.primary_color_green));
            vUnread.setVisibility(View.VISIBLE);
            hasRead = 0;
        }
        // Reloads even when the active tab is tapped again, which refreshes its list.
        loadData();
    }

    private void loadData() {
        // The tab this request is for: a reply that comes after the user switched tabs is dropped.
        final int read = hasRead;
        OkHttpUtils
                .get()
                .url(PortUtil.messageListDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("has_read", hasRead + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: a request goes out for unread (0), then the user taps read
                        // (hasRead 1). The unread reply returns here unused, and the read reply
                        // fills the list.
                        if (read != hasRead) {
                            return;
                        }
                        ApplyListResult responseResult = new Gson().fromJson(response, ApplyListResult.class);
                        if (responseResult.getCode() == 0) {
                            // Only the active tab's label gets a count; three unread items give
                            // the unread text followed by "(3)". The other tab keeps its earlier
                            // text.
                            if (hasRead == 0) {
                                tvUnread.setText(getString(R.string.un_read)+"(" + responseResult.getData().size() + ")");
                            } else {
                                tvRead.setText(getString(R.string.read)+"(" + responseResult.getData().size() + ")");
                            }
                            // A new adapter is built for each accepted reply, and the field is
                            // replaced, so onItemClick reads the list now shown.
                            initAdapter(responseResult.getData());
                        } else {
                            ToastUtils.showShortSafe(R.string.server_error);
                        }
                    }
                });
    }

    private void initAdapter( List<ApplyListResult.ApplyMessage> data) {
        adapter = new QuickAdapter<ApplyListResult.ApplyMessage>(this, R.layout.item_process_message, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, ApplyListResult.ApplyMessage item) {
                // Type 0 gets one fixed label and any other type the second; status 1 gets one
                // fixed label in green, and any other value gets the second in red.
                helper
                        .setText(R.id.tv_type, item.getType() == 0 ? "延期申请" : "返工申请")
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_customer_name, item.getCustomer_name())
                        .setText(R.id.tv_apply_status, item.getApply_status() == 1 ? "审核通过" : "审核拒绝");
                if(item.getApply_status() == 1){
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
        // position indexes the adapter built from the last accepted reply.
        ApplyListResult.ApplyMessage item = adapter.getItem(position);
        Intent intent = new Intent(this,MessageDetailActivity.class);
        // Sent as the messageId extra that MessageDetailActivity reads, where a missing extra
        // becomes 0.
        intent.putExtra("messageId",item.getId());
        startActivity(intent);
    }
}
