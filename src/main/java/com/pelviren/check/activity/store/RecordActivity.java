/*
 * Lists the material store's records of one operation kind, fetched once when the screen starts.
 * The label in "scan_type" titles the screen, tells the adapter which kind it shows, and is mapped
 * by its position in LABELS to the code sent as "t"; for example "入库" is index 1 and sends
 * Constants.SCAN_TYPE_IN_STORAGE. A successful response's "data" array is parsed into MaterialInfo
 * objects that replace the adapter's rows; any failure only shows a toast.
 */
package com.pelviren.check.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelviren.check.R;
import com.pelviren.check.adapter.NewRecordAdapter;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.base.Constants;
import com.pelviren.check.entity.MaterialInfo;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The material store's operation records of one kind; "scan_type" carries its label (盘存/入库/出库/调度).
 */
public class RecordActivity extends BaseActivity {
    /**
     * LABELS and TYPES are parallel: the same index pairs a label with its request code, so an
     * entry added to one needs its partner at the same index.
     */
    private static final List<String> LABELS = Arrays.asList("盘存", "入库", "出库", "调度");
    private static final String[] TYPES = {Constants.SCAN_TYPE_CHECK, Constants.SCAN_TYPE_IN_STORAGE,
            Constants.SCAN_TYPE_OUT_STORAGE, Constants.SCAN_TYPE_ADJUST};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_record)
    ListView lvRecord;
    private NewRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        String label = getIntent().getStringExtra("scan_type");
        tvTitle.setText(label + getString(R.string.record));
        adapter = new NewRecordAdapter(new ArrayList<MaterialInfo>(), this,
                aCache.getAsString("group"), aCache.getAsString("item"));
        adapter.setRecordType(label);
        lvRecord.setAdapter(adapter);
        // The extra must be one of the four LABELS: indexOf gives -1 otherwise and TYPES[-1]
        // throws.
        loadData(TYPES[LABELS.indexOf(label)]);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void loadData(String type) {
        OkHttpUtils.get().url(PortUtil.recordMaterialUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("t", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the list keeps its empty start state.
                ToastUtils.showShortSafe(R.string.server_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result = new JSONObject(response);
                    // A non-zero code is a refusal from the server; its "error" text is shown and
                    // the rows are left unchanged.
                    if (result.getInt("code") != 0) {
                        ToastUtils.showShortSafe(result.getString("error"));
                        return;
                    }
                    List<MaterialInfo> list = new Gson().fromJson(result.getString("data"),
                            new TypeToken<List<MaterialInfo>>() {
                            }.getType());
                    // An empty list still goes to setData, so the rows are cleared while the toast
                    // explains why.
                    if (list.isEmpty()) {
                        ToastUtils.showShortSafe(R.string.no_data);
                    }
                    adapter.setData(list);
                } catch (JSONException e) {
                    ToastUtils.showShortSafe(R.string.server_error);
                }
            }
        });
    }
}
