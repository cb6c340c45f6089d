/*
 * Shows the main menu: a grid of features allowed for the logged-in user, plus two message entries
 * with unread counts. The grid is filled once in onCreate from the server's permission list,
 * filtered with the "xinhua" and "beishad" values that LoginActivity cached. The counts are
 * fetched again on every onResume. Every request sends the cached "login_token". This screen also
 * writes a "permission" value into aCache for other screens to read.
 */
package com.pelviren.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.activity.message.MessageListActivity;
import com.pelviren.check.activity.message2.MessageListActivity2;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.FuncAuthorityResult;
import com.pelviren.check.entity.MainFunction;
import com.pelviren.check.util.MainFunctionUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 主界面：按权限显示功能，两个消息入口显示未读数
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.gv_function)
    GridView gvFunction;
    @BindView(R.id.tv_notify_count)
    TextView tvNotifyCount;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    /**
     * Filled only by loadFunc; addAll appends to the items already there rather than replacing
     * them.
     */
    private QuickAdapter<MainFunction> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        adapter = new QuickAdapter<MainFunction>(this, R.layout.item_main_function) {
            @Override
            protected void convert(BaseAdapterHelper helper, MainFunction item) {
                // Each cell shows the item's icon resource and name; a tap launches the item's
                // activity class.
                helper.setImageResource(R.id.iv_icon, item.iconRes);
                helper.setText(R.id.tv_name, item.name);
            }
        };
        gvFunction.setAdapter(adapter);
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the adapter directly, so the clicked cell's
                // MainFunction supplies the activity class to start.
                startActivity(new Intent(MainActivity.this, adapter.getItem(position).activity));
            }
        });
        // Called only here, so the feature grid is not rebuilt on resume; the unread counts are.
        loadFunc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so the numbers update after returning from a message screen.
        // The count from loadMessageNum belongs to the entry that opens MessageListActivity2, and
        // the count from loadMessageUrl belongs to the one that opens MessageListActivity.
        loadCount(PortUtil.loadMessageNum, tvNotifyCount);
        loadCount(PortUtil.loadMessageUrl, tvApplyCount);
    }

    private void loadFunc() {
        OkHttpUtils.get()
                .url(PortUtil.loadFuncUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FuncAuthorityResult result = new Gson().fromJson(response, FuncAuthorityResult.class);
                        // A non-zero code leaves the grid empty and shows only the generic server
                        // error.
                        if (result.getCode() != 0) {
                            ToastUtils.showShortSafe(R.string.server_error);
                            return;
                        }
                        // Becomes "305" if any top-level menu has action id 305, otherwise "". For
                        // example, menus with ids 301 and 305 give "305". The value is rewritten
                        // on every load.
                        String permission = "";
                        for (FuncAuthorityResult.FirstMenu menu : result.getData()) {
                            if (menu.getAction_id() == 305) {
                                permission = "305";
                            }
                        }
                        aCache.put("permission", permission);
                        // The visible features depend on both the menu list and the two flags
                        // cached at login.
                        adapter.addAll(MainFunctionUtil.getAuthorityFuncList(result.getData(),
                                aCache.getAsString("xinhua"), aCache.getAsString("beishad")));
                    }
                });
    }

    /**
     * 未读数写入对应的入口
     */
    private void loadCount(String url, final TextView tvCount) {
        // Shows the integer in the response's "data" field on the given label. For example,
        // {"data":4} shows "4". A network error, a missing field or invalid JSON blanks the label
        // instead of leaving an old number.
        OkHttpUtils.get()
                .url(url)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvCount.setText("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            tvCount.setText(String.valueOf(new JSONObject(response).getInt("data")));
                        } catch (JSONException e) {
                            tvCount.setText("");
                        }
                    }
                });
    }

    @OnClick({R.id.ll_notify, R.id.ll_apply})
    public void onViewClicked(View view) {
        // Both entries share this handler, and the clicked view's id picks the screen.
        switch (view.getId()) {
            case R.id.ll_notify:
                startActivity(new Intent(this, MessageListActivity2.class));
                break;
            case R.id.ll_apply:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
        }
    }
}
