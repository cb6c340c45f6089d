/*
 * Loads delegate items for a scanned code and submits stock-in or stock-out counts for them.
 * initViews reads whType and sets the title, and selectBottom sets the mode. A scan fills etCode
 * and calls loadScanInfo, whose successful response builds a DelegateAdapter. The row buttons call
 * handleSingle or handleAll, and btnAll calls handleBatch; each builds an InOutParam for
 * confirmInOut, which posts it as JSON and then either finishes the screen for a batch or marks
 * the single item. The isIn flag is shared by all of them and picks the endpoints, parameter
 * names, shown totals and the canOperateCount formula.
 */
package com.pelviren.check.activity.delegate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.component.SimpleTextWatcher;
import com.pelviren.check.entity.DelegateListResult;
import com.pelviren.check.entity.InOutParam;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialDelegateActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;

    @BindView(R.id.iv_in)
    ImageView ivIn;
    @BindView(R.id.iv_out)
    ImageView ivOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.lv_info)
    ListView lvInfo;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from the intent in initViews and sent unchanged as wh_type, both when loading and when
     * confirming.
     */
    private int whType = 1;
    private boolean isIn = true; //出入库状态，in表示入库
    /**
     * Holds the items from the last successful load. selectBottom resets it to null, so
     * handleBatch does nothing until the next load.
     */
    private List<DelegateListResult.DelegateItem> dataList;
    /**
     * Replaced on each successful load; after a single-item success, confirmInOut calls mark on
     * it.
     */
    private DelegateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_delegate);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // getIntExtra falls back to 1. Any other value gets the glass title, but the raw value is
        // still the one sent as wh_type.
        whType = getIntent().getIntExtra("whType", 1);
        if (whType == 1) {
            tvTitle.setText(R.string.bar_delegate);
        } else {
            tvTitle.setText(R.string.glass_delegate);
        }

        // Runs before the watcher below is added, so clearing etCode here leaves btnAll with
        // whatever visibility the layout gives it.
        selectBottom(true);

        //文本发生变化时的监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only visibility changes here. Typing a code loads nothing; only a scan result
                // reaches loadScanInfo.
                if (!TextUtils.isEmpty(editable.toString())) {
                    btnAll.setVisibility(View.VISIBLE);
                } else {
                    btnAll.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * ll_in and ll_out call selectBottom even when the mode does not change, so tapping the
     * current tab still clears the field and the list.
     */
    @OnClick({R.id.ll_in, R.id.ll_out, R.id.iv_back, R.id.iv_scan, R.id.btn_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_in:
                selectBottom(true);
                break;
            case R.id.ll_out:
                selectBottom(false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Sets up a portrait, single-pass scan limited to the centre area, with auto zoom
                // and a sound on success; the numeric scan type, view type and format values go to
                // the library as they are.
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)
                        .setShowLight(true)
                        .setShowTitle(false)
                        .setShowAlbum(false)
                        .setCornerColor(Color.WHITE)
                        .setLineColor(Color.WHITE)
                        .setLineSpeed(3000)
                        .setScanType(3)
                        .setScanViewType(1)
                        .setCustombarcodeformat(25)
                        .setPlaySound(true)//是否扫描成功后bi~的声音
                        .setIsOnlyCenter(true)
                        .setTitleBackgroudColor(Color.BLUE)
                        .setAutoZoom(true)
                        .setFingerZoom(false)//双指缩放
                        .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .setDoubleEngine(false)//双引擎识别
                        .setLooperScan(false)//是否循环扫描
                        .create();
                // The callback sets etCode, which makes btnAll visible through the watcher. It
                // then loads items for the code under whichever mode is current at that moment.
                QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {

                    @Override
                    public void onScanSuccess(String result) {

                        etCode.setText(result);

                        // 处理扫描到的内容
                        loadScanInfo(result); //加载入库信息
                    }
                });
                break;
            case R.id.btn_all:
                handleBatch();
                break;
        }
    }

    /**
     * Switching mode clears the code field, which hides btnAll, and detaches and drops the list,
     * because endpoints and counts depend on isIn.
     */
    public void selectBottom(boolean isIn) {
        this.isIn = isIn;
        dataList = null;

        // The two branches differ only in which tab is highlighted and which batch label btnAll
        // shows.
        if (isIn) {
            ivIn.setSelected(true);
            tvIn.setTextColor(getResources().getColor(R.color.primary_color_green));
            ivOut.setSelected(false);
            tvOut.setTextColor(getResources().getColor(R.color.text_color_second2));
            btnAll.setText(R.string.in_store_all);

            etCode.setText("");
            lvInfo.setAdapter(null);
        } else {
            ivIn.setSelected(false);
            tvIn.setTextColor(getResources().getColor(R.color.text_color_second2));
            ivOut.setSelected(true);
            tvOut.setTextColor(getResources().getColor(R.color.primary_color_green));
            btnAll.setText(R.string.out_store_all);

            etCode.setText("");
            lvInfo.setAdapter(null);
        }
    }

    /**
     * 根据二维码构造里面的内容，加载出入库信息
     */
    private void loadScanInfo(final String code) {
        // An empty result sends no request and keeps the current list.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // Starts empty and appends the base URL for the mode; the builder adds the query
        // parameters below.
        String url = "";
        if (isIn) {
            url += PortUtil.materialLoadUrl1;
        } else {
            url += PortUtil.materialLoadUrl2;
        }

        GetBuilder builder = OkHttpUtils
                .get()
                .url(url)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("wh_type", "" + whType);
        // The parameter name depends on the mode: stock-in looks items up by out_code, stock-out
        // by code.
        if (isIn) {
            builder.addParams("out_code", code);
        } else {
            builder.addParams("code", code);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the list and dataList stay as they
                        // were.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 0 replaces the list. Any other code shows a toast and keeps
                        // the previous list.
                        DelegateListResult result = new Gson().fromJson(response, DelegateListResult.class);
                        if (result.getCode() == 0) {
                            initAdapter(result.getData());
                        } else {
                            ToastUtils.showShortSafe(R.string.get_data_failed);
                        }
                    }
                });
    }

    /**
     * 初始化委托单信息列表
     */
    private void initAdapter(List<DelegateListResult.DelegateItem> datas) {
        // The adapter renders the same item objects that dataList holds. The flags set by mark and
        // the counts stored by the row watcher are therefore visible to handleBatch.
        dataList = datas;
        adapter = new DelegateAdapter(this, dataList);
        lvInfo.setAdapter(adapter);
    }


    /**
     * Renders one row per item and reads the activity's isIn each time a row is drawn, so labels
     * and counts follow the current mode. Row buttons lead back to the activity's handlers.
     */
    class DelegateAdapter extends QuickAdapter<DelegateListResult.DelegateItem> {

        public DelegateAdapter(Context context, List<DelegateListResult.DelegateItem> data) {
            super(context, R.layout.item_material_delegate, data);
        }

        /**
         * Each row gets one listener that captures its helper and item and tells the two buttons
         * apart by id. Here R.id.btn_all is the button inside the row, not the activity's btnAll.
         */
        @Override
        protected void convert(final BaseAdapterHelper helper, final DelegateListResult.DelegateItem item) {

            //单个和全部按钮点击
            View.OnClickListener buttonListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_single:
                            handleSingle(helper, item);
                            break;
                        case R.id.btn_all:
                            handleAll(helper, item);
                            break;
                    }
                }
            };

            // These six descriptive fields are set the same way in both modes.
            helper.setText(R.id.tv_wh_name, item.getWh_name())
                    .setText(R.id.tv_wh_color, item.getWh_color())
                    .setText(R.id.tv_wh_length, item.getWh_length())
                    .setText(R.id.tv_wh_thickness, item.getWh_thickness())
                    .setText(R.id.tv_order_code, item.getOrder_code())
                    .setText(R.id.tv_group_code, item.getGroup_code());
            helper.setOnClickListener(R.id.btn_single, buttonListener);
            helper.setOnClickListener(R.id.btn_all, buttonListener);

            // In-store shows total_count and remaining total minus in_count; out-store shows
            // in_count as the total and remaining in_count minus out_count.
            if (isIn) {
                helper.setText(R.id.tv_total_count, item.getTotal_count());
                helper.setText(R.id.btn_single, "入库");
                helper.setText(R.id.btn_all, "全部入库");

                // Zero or less hides ll_edit, so an item with nothing left shows no input. The
                // value prints as a float, for example "6.0".
                float operateCount = canOperateCount(item);
                helper.setText(R.id.tv_operate_count, "" + operateCount);
                if (operateCount <= 0) {
                    helper.setVisible(R.id.ll_edit, false);
                } else {
                    helper.setVisible(R.id.ll_edit, true);
                }
            } else {
                helper.setText(R.id.tv_total_count, item.getIn_count());
                helper.setText(R.id.btn_single, "出库");
                helper.setText(R.id.btn_all, "全部出库");

                float operateCount = canOperateCount(item);
                helper.setText(R.id.tv_operate_count, "" + operateCount);
                if (operateCount <= 0) {
                    helper.setVisible(R.id.ll_edit, false);
                } else {
                    helper.setVisible(R.id.ll_edit, true);
                }
            }

            //输入，复用的视图上先移除上一条记录的监听
            EditText editText = helper.getView(R.id.et_count);
            // The watcher is stored as a tag under the view's id. Without removing it, the setText
            // below would write this row's text into the previous item's count.
            Object oldWatcher = editText.getTag(R.id.et_count);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // Restores what the user typed earlier for this item, so a recycled row keeps its
            // input. Because this runs before the new watcher is added, it does not call setCount.
            helper.setText(R.id.et_count, item.getCount() != null ? item.getCount() : "");
            SimpleTextWatcher countWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is kept on the item, and that is the only place the text survives
                    // row reuse. handleSingle still reads the EditText itself.
                    item.setCount(editable.toString());
                }
            };
            editText.setTag(R.id.et_count, countWatcher);
            editText.addTextChangedListener(countWatcher);

            // A marked row disables its input and swaps the operate buttons for a note. The else
            // branch turns these back because views are reused across rows.
            if (item.isHasOperate()) {
                helper.getView(R.id.et_count).setEnabled(false);

                helper.setVisible(R.id.ll_has_operate, true);
                helper.setVisible(R.id.ll_operate, false);

                if (isIn) {
                    helper.setText(R.id.tv_note, "已经入库了！");
                } else {
                    helper.setText(R.id.tv_note, "已经出库了！");
                }
            } else {
                helper.getView(R.id.et_count).setEnabled(true);

                helper.setVisible(R.id.ll_has_operate, false);
                helper.setVisible(R.id.ll_operate, true);
            }
        }

        //标记为已操作
        public void mark(int id) {
            // Matches by id, so every item with that id is flagged, and none is removed.
            // notifyDataSetChanged redraws the rows so that convert shows the note.
            for (DelegateListResult.DelegateItem item : data) {
                if (item.getId() == id) {
                    item.setHasOperate(true);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 对单个委托单按输入数量出入库
     */
    private void handleSingle(BaseAdapterHelper helper, DelegateListResult.DelegateItem item) {

        // Empty input does nothing; the typed string is sent unchanged. With 6.0 remaining, "7" is
        // rejected with a hint, and so is text that is no number, such as ".".
        String count = ((EditText)helper.getView(R.id.et_count)).getText().toString();
        if (TextUtils.isEmpty(count)) {
            return;
        }
        float typed;
        try {
            typed = Float.parseFloat(count);
        } catch (NumberFormatException e) {
            ToastUtils.showShortSafe(R.string.no_count_hint);
            return;
        }
        // Only an upper bound is checked, against the amount left in the item's loaded counts.
        if (typed > canOperateCount(item)) {
            ToastUtils.showShortSafe(R.string.count_limit_hint);
            return;
        }

        // Builds a request with one item; the mode decides whether the typed text goes in in_count
        // or out_count.
        InOutParam inOutParam = new InOutParam();
        inOutParam.setWh_type(whType);
        List<InOutParam.Item> data_list = new ArrayList<>();
        InOutParam.Item param_item = new InOutParam.Item();
        param_item.setId(item.getId());
        if (isIn) {
            param_item.setIn_count(count);
        } else {
            param_item.setOut_count(count);
        }
        data_list.add(param_item);
        inOutParam.setData_list(data_list);

        // isAll false makes a success mark this item and keep the screen open.
        confirmInOut(inOutParam, false);
    }

    /**
     * 对所有委托单按剩余数量出入库
     */
    private void handleBatch() {
        // With no loaded list, for example right after a mode switch, the batch button does
        // nothing.
        if (EmptyUtils.isEmpty(dataList)) {
            return;
        }

        InOutParam inOutParam = new InOutParam();
        inOutParam.setWh_type(whType);
        List<InOutParam.Item> data_list = new ArrayList<>();
        for (DelegateListResult.DelegateItem item : dataList) {

            float operateCount = canOperateCount(item);
            // Items already handled on their row, or with nothing remaining, are left out; others
            // send the full remaining amount, e.g. "6.0".
            if (item.isHasOperate() || operateCount <= 0) {
                continue;
            }

            InOutParam.Item param_item = new InOutParam.Item();
            param_item.setId(item.getId());
            if (isIn) {
                param_item.setIn_count("" + operateCount);
            } else {
                param_item.setOut_count("" + operateCount);
            }
            data_list.add(param_item);
        }
        // When every item was skipped, nothing is posted.
        if (EmptyUtils.isEmpty(data_list)) {
            ToastUtils.showShortSafe(R.string.no_count_hint);
            return;
        }
        inOutParam.setData_list(data_list);

        // isAll true closes the activity on success, so rows are not marked one by one.
        confirmInOut(inOutParam, true);
    }

    /**
     * 单个委托单全部出入库
     */
    private void handleAll(BaseAdapterHelper helper, DelegateListResult.DelegateItem item) {

        // The row's typed count is ignored, and the full remaining amount is sent as a string,
        // e.g. "6.0". A success marks this one item.
        InOutParam inOutParam = new InOutParam();
        inOutParam.setWh_type(whType);
        List<InOutParam.Item> data_list = new ArrayList<>();
        InOutParam.Item param_item = new InOutParam.Item();
        param_item.setId(item.getId());
        if (isIn) {
            param_item.setIn_count("" + canOperateCount(item));
        } else {
            param_item.setOut_count("" + canOperateCount(item));
        }
        data_list.add(param_item);
        inOutParam.setData_list(data_list);

        confirmInOut(inOutParam, false);
    }

    /**
     * Posts the request as a JSON body to the confirm URL for the mode, with the login token in
     * the query string. On code 0 it shows a toast and then either finishes (batch) or marks the
     * first item sent. Other codes show a failure toast, a network error shows a server-error
     * toast, and a body that is not JSON is only logged.
     */
    private void confirmInOut(final InOutParam inOutParam, boolean isAll) {
        String url = "";
        if (isIn) {
            url += PortUtil.materialComfirmUrl1; //入库
        } else {
            url += PortUtil.materialComfirmUrl2; //出库
        }
        url += "?login_token=" + aCache.getAsString("login_token");

        // Copied into a final local so the anonymous callback can read it.
        final boolean finalIsAll = isAll;
        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(inOutParam))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int errorCode = json.getInt("code");
                            if (errorCode == 0) {
                                ToastUtils.showShortSafe(R.string.operate_success);

                                // 标记该条已经处理过了
                                if (finalIsAll) {
                                    finish();
                                } else {
                                    // Guards get(0). The single-item requests built in this file
                                    // each hold exactly one item.
                                    if (EmptyUtils.isEmpty(inOutParam.getData_list())) {
                                        return;
                                    }
                                    adapter.mark(inOutParam.getData_list().get(0).getId());
                                }

                            } else {
                                ToastUtils.showShortSafe(R.string.operate_failed);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 计算某一条委托单剩余可以操作的数量，根据当前页面 isIn 状态来计算
     */
    public float canOperateCount(DelegateListResult.DelegateItem item) {

        // Counts arrive as strings and are parsed on every call. Float.parseFloat throws for null
        // or non-numeric text. Example: stock-in with total "10" and in "4" gives 6.0; stock-out
        // with in "4" and out "1" gives 3.0. The result can be negative, and convert and
        // handleBatch treat zero or less as nothing left.
        if (isIn) {
            float total_count = Float.parseFloat(item.getTotal_count());
            float in_count = Float.parseFloat(item.getIn_count());
            return total_count - in_count;
        } else {
            float in_count = Float.parseFloat(item.getIn_count());
            float out_count = Float.parseFloat(item.getOut_count());
            return in_count - out_count;
        }
    }
}
