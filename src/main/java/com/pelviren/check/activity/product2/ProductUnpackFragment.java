/*
 * Scans a code and posts it with the login token to the unpack scan URL. The code can be sent from
 * the keyboard, read by the device key with code 280, or returned by the camera scanner. The
 * parsed TagUnpackageResult is kept in a field; its tag list fills lvScanResult, and its status
 * decides whether the submit button is enabled. Submitting posts the kept result's id. On success
 * the code field and list are cleared, the success sound plays and the device vibrates; on failure
 * the error sound plays. The sound pool is built in onCreateView and the input listeners and
 * adapter in onViewCreated.
 */
package com.pelviren.check.activity.product2;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.TagUnpackageResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//拆件出库
public class ProductUnpackFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private static final int REQUEST_CODE = 15;

    /**
     * adapter is created in initScanAdapter during onViewCreated, so it exists before any scan
     * response arrives. tagUnpackageResult holds the latest parsed scan response, even one with an
     * error code, and the submit button reads its id.
     */
    private ScanCodeRecordAdapter adapter;
    private TagUnpackageResult tagUnpackageResult;

    /**
     * The two sound ids come from soundPool.load and only mean something to the pool that loaded
     * them, which is rebuilt with each view.
     */
    private SoundPool soundPool;
    private int soundIdError;
    private int soundIdSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_unpack, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Up to 10 sounds can play at once on the system audio stream. Both clips are loaded again
        // on every view creation, and released with the view.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundIdSuccess = soundPool.load(getActivity(), R.raw.success, 1);
        soundIdError = soundPool.load(getActivity(), R.raw.error, 1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Released after unbinding. A submit response arriving later returns at its etCode check
        // before it would play on the released pool.
        soundPool.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard path: only the send action triggers a lookup. Returning false for other
                // actions or an empty field leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String code = etCode.getText().toString();
                    if (code.equals("")) {
                        return false;
                    }
                    loadScanInfo(code);
                    //隐藏软件盘
                    hideKeyBoard(v);
                    return true;
                }
                return false;
            }
        });
        // Scan-key path, handled over both phases of the same key: the down event positions the
        // cursor and the up event reads the code.
        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 280: 扫描键
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 280) {
                    String code = etCode.getText().toString();
                    if (!code.equals("")) {
                        // With text already present, the cursor goes to the start, so text entered
                        // next lands ahead of the previous code rather than after it.
                        etCode.setSelection(0);
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 280) {
                    //这里拦截修改，规则是只能找到第一次换行之前的内容
                    String input = etCode.getText().toString();
                    // Splitting keeps only the fresh scan, "B456" in the example above. An empty
                    // field splits to one empty string, so lines[0] always exists.
                    String[] lines = input.split("\n");
                    String code = lines[0];
                    // The field is reset to its first line alone, discarding the older content
                    // after the line break before the request is sent.
                    etCode.setText(code);
                    etCode.setSelection(0);
                    if (code.equals("")) {
                        return false;
                    }
                    loadScanInfo(code);
                    //隐藏软件盘
                    hideKeyBoard(v);
                    return true;
                }
                return false;
            }
        });
        initScanAdapter();
    }


    /**
     * Static, so it works from any view that has a window token; flag 0 hides the keyboard however
     * it was shown.
     */
    public static void hideKeyBoard(View view) {
        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every scan path ends here. The key and keyboard paths skip empty codes before calling, while
     * the camera path passes its result as returned.
     */
    private void loadScanInfo(String code) {
        OkHttpUtils.post()
                .url(PortUtil.unpackScanUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The user has left the screen: its views are unbound.
                        if (btnSubmit == null) {
                            return;
                        }
                        tagUnpackageResult = new Gson().fromJson(response, TagUnpackageResult.class);
                        // An empty body, which Gson parses to null, shows the load-failed message;
                        // a non-zero code shows the server's error text.
                        if (tagUnpackageResult == null) {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        } else if (tagUnpackageResult.getCode() != 0) {
                            ToastUtils.showShortSafe(tagUnpackageResult.getError());
                        } else {
                            // Old rows are cleared before the empty check, so a scan with no tags
                            // leaves the list empty rather than showing the previous scan.
                            adapter.clear();
                            if (tagUnpackageResult.getData().getTag_info().size() == 0) {
                                ToastUtils.showShortSafe("部件数据为空");
                                return;
                            }
                            // The same result object is added once per tag, and the adapter uses
                            // the row position to pick the tag. With three tags, the list holds
                            // three references to one result, and row 2 shows tag_info.get(1).
                            for (int i = 0, len = tagUnpackageResult.getData().getTag_info().size(); i < len; i++) {
                                adapter.add(tagUnpackageResult);
                            }

                            //设置按钮是否置灰
                            if (tagUnpackageResult.getData().getStatus() == 1) {
                                btnSubmit.setEnabled(false);
                                btnSubmit.setText(getString(R.string.out_of_stock));
                            } else {
                                btnSubmit.setEnabled(true);
                                btnSubmit.setText(getString(R.string.out_store));
                            }

                        }
                    }
                });
    }

    @OnClick({R.id.iv_scan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫码描述文字
                        .setShowLight(true)//是否显示手电筒按钮
                        .setShowTitle(false) //显示标题
                        .setShowAlbum(false) //显示相册
                        .setCornerColor(Color.WHITE)//设置扫描框颜色
                        .setLineColor(Color.WHITE)//设置扫描线颜色
                        .setLineSpeed(1000 * 3)//设置扫描线速度
                        .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                        .setCustombarcodeformat(25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                        .setPlaySound(true)//是否扫描成功后bi~的声音
                        .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//是否自动缩放
                        .setFingerZoom(false)//双指缩放
                        .setScreenOrientation(1)//设置屏幕方向
                        .setDoubleEngine(false)//是否开启双引擎识别(仅对识别二维码有效,而且开启后只识别框内)
                        .setLooperScan(false)//二维码识别结果回调是否循环执行，这个是为了二维码的连续识别使用
                        .create();
                // The scanner reports back through this callback. Its result goes into etCode and
                // is looked up at once, without the empty check that the key paths apply.
                QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {

                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        loadScanInfo(result);
                    }
                });
                break;
            case R.id.btn_submit:
                // Submits the id of the last loaded scan, so a scan must have succeeded before
                // this button is tapped; without one the scan hint shows.
                if (tagUnpackageResult == null || tagUnpackageResult.getData() == null) {
                    ToastUtils.showShortSafe(R.string.please_scan_code);
                    break;
                }
                submit(tagUnpackageResult.getData().getId());
                break;
        }
    }

    private void submit(int id) {
        // The dialog opens before the request and is closed first in both callbacks, ahead of the
        // unbound-view check.
        showProgressDialog(getString(R.string.str_requesting));
        OkHttpUtils.post()
                .url(PortUtil.unpackSubmit)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("id", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgressDialog();
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String responses, int id) {
                        closeProgressDialog();
                        // The user has left the screen: its views are unbound.
                        if (etCode == null) {
                            return;
                        }
                        try {
                            // A body that is not JSON, or lacks an int "code", or on failure lacks
                            // a string "error", throws JSONException. It lands in the catch, which
                            // plays the error sound without vibrating.
                            JSONObject object = new JSONObject(responses);
                            if (object.getInt("code")==0) {
                                etCode.setText("");
                                adapter.clear();
                                // Full left and right volume, priority 0, no loop, normal rate.
                                soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                                vibrate(getActivity(), 500);
                                ToastUtils.showShortSafe(R.string.commit_success);
                            } else {
                                soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                                vibrate(getActivity(), 500);
                                ToastUtils.showShortSafe(object.getString("error"));
                            }
                        } catch (JSONException e) {
                            soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                            ToastUtils.showShortSafe(R.string.commit_failed);
                            e.printStackTrace();
                        }

                    }
                });
    }

    //震动
    public void vibrate(Context context, long milliseconds) {
        // Uses the passed context's system service, here the fragment's activity. Callers pass 500
        // ms for both success and server-reported failure.
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    private void initScanAdapter() {
        // Separators are removed. The adapter starts without data and is filled by loadScanInfo,
        // which clears it on each successful response.
        lvScanResult.setDivider(null);
        adapter = new ScanCodeRecordAdapter(getActivity(), R.layout.item_scan_result4, null);
        lvScanResult.setAdapter(adapter);
    }

    /**
     * Each element is the whole scan result, and the row's position selects which tag to show.
     * This relies on loadScanInfo adding the result exactly once per tag, in order.
     */
    private class ScanCodeRecordAdapter extends QuickAdapter<TagUnpackageResult> {

        public ScanCodeRecordAdapter(Context context, int layoutResId, List<TagUnpackageResult> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, TagUnpackageResult item) {
            // Labels count from 1: position 0 shows "明细1：" with the first tag_info entry's tag,
            // Xmq_code and spec.
            helper.setText(R.id.tv_id, "明细" + (helper.getPosition()+ 1) + "：")
                    .setText(R.id.tv_code, item.getData().getTag_info().get(helper.getPosition()).getTag())
                    .setText(R.id.tv_name, item.getData().getTag_info().get(helper.getPosition()).getXmq_code())
                    .setText(R.id.tv_standard, item.getData().getTag_info().get(helper.getPosition()).getSpec());

        }
    }

}
