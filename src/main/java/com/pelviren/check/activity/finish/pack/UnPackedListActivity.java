/*
 * Shows the orders not yet packed, grouped under a header per group code. The list is fetched once
 * when the screen opens, flattened into header rows carrying the remaining unpacked count followed
 * by detail rows, and handed to a new adapter; the back button only closes the screen.
 */
package com.pelviren.check.activity.finish.pack;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.adapter.UnPackedListSectionAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.PackedListResult;
import com.pelviren.check.entity.PackedListSection;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 未打包列表：按合同号列出还未打包的订单
 */
public class UnPackedListActivity extends BaseActivity {
    /**
     * Bound in onCreate; set to null by the generated binding's unbind.
     */
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpacked_list);
        ButterKnife.bind(this);
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Data is loaded only here, so the list does not refresh until the screen is opened again.
        loadData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Sends only the login token; no worker or date filter is applied.
     */
    private void loadData() {
        OkHttpUtils
                .get()
                .url(PortUtil.unpackDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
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
                        List<PackedListSection> data = new ArrayList<>();
                        if (result.getCode() == 0) {
                            for (PackedListResult.PackedItem item : result.getData()) {
                                // Headers use the group code as title and carry the remaining
                                // unpacked count; detail rows get no package id, unlike the packed
                                // list.
                                PackedListSection header = new PackedListSection(true, item.getGroup_code());
                                header.unPackedCount = item.getRemaining_unpacked();
                                data.add(header);
                                for (PackedListResult.PackedItem.PackedDetailItem detailItem : item.getDetails()) {
                                    data.add(new PackedListSection(detailItem));
                                }
                            }
                        }
                        // The hint shows both for an empty result and for a non-zero code, since
                        // either leaves data empty.
                        if (data.isEmpty()) {
                            ToastUtils.showShortSafe(R.string.no_data);
                        }
                        // The adapter is set even when empty, so the screen always shows the
                        // latest response.
                        rvInfo.setAdapter(new UnPackedListSectionAdapter(data));
                    }
                });
    }
}
