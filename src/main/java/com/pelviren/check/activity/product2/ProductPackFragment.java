/*
 * Collects scanned package codes into a list and submits their ids together. A code comes from the
 * text field (keyboard Send action or key 280) or from the camera scanner, and loadScanInfo posts
 * it to the pack-scan endpoint. When the reply succeeds, its package is added both to the adapter
 * and to tagPackages; every add, delete and clear is applied to both lists. submit joins the
 * adapter's item ids with commas and posts them; a successful reply empties both lists, and a
 * sound and a vibration report the outcome. The sound pool and view bindings are created in
 * onCreateView and released in onDestroyView.
 */
package com.pelviren.check.activity.product2;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.TagPackageResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPackFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind in onDestroyView sets etCode and
     * lvScanResult back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;

    /**
     * Created in initScanAdapter, which runs from onViewCreated, so it exists only once the view
     * has been built.
     */
    private ScanCodeRecordAdapter adapter;
    private SoundPool soundPool;
    private int soundIdError;
    private int soundIdSuccess;
    /**
     * Holds the same packages as the adapter's rows, in the same order, and is used for the
     * duplicate-code check in loadScanInfo.
     */
    private List<TagPackageResult.TagPackage> tagPackages=new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_pack, container, false);
        unbinder = ButterKnife.bind(this, view);
        // At most 10 streams play at once; the last argument is the sample-rate quality value.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        //第三个参数为优先级
        soundIdSuccess = soundPool.load(getActivity(), R.raw.success, 1);
        soundIdError = soundPool.load(getActivity(), R.raw.error, 1);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        soundPool.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action triggers a lookup. An empty field returns false, so the
                // event is not consumed and the editor handles it in its default way.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String code = etCode.getText().toString();
                    if (code.equals("")) {
                        return false;
                    } else {
                        loadScanInfo(code);
                        hideKeyBoard(v);
                        return true;
                    }

                }
                return false;
            }
        });

        // 280 为扫码枪的扫描键
        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    // On key down the cursor moves to position 0, so whatever is entered next goes
                    // in front of the text already in the field.
                    if (keyCode == 280) {
                        if (!etCode.getText().toString().equals("")) {
                            etCode.setSelection(0);
                        }
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    // On key up the field is cut to its first line and sent. For example, "A1\nB2"
                    // becomes "A1", is written back to the field, and is looked up.
                    if (keyCode == 280) {

                        String code = etCode.getText().toString();
                        String[] codeArr = code.split("\n");
                        code = codeArr[0];
                        etCode.setText(code);
                        etCode.setSelection(0);

                        if (code.equals("")) {
                            return false;
                        } else {
                            loadScanInfo(code);
                            hideKeyBoard(v);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        initScanAdapter();

    }

    // 隐藏键盘
    public static void hideKeyBoard(View v) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Posts the code together with the cached login token. The reply is parsed by Gson into a
     * TagPackageResult, and its package is appended unless a row with the same code is already in
     * the list.
     */
    private void loadScanInfo(final String result) {
        // Repeats the empty check for callers such as the camera path, which don't check it
        // themselves.
        if (result.equals("")) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
        } else {
            OkHttpUtils
                    .post()
                    .url(PortUtil.packScanUrl)
                    .addParams("login_token", aCache.getAsString("login_token"))
                    .addParams("xmq_code", result)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.showShortSafe(R.string.server_error);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            TagPackageResult tagPackageResult = new Gson().fromJson(response, TagPackageResult.class);
                            // Code 0 means the lookup succeeded; any other code shows the server's
                            // error text, and an empty body, which Gson parses to null, the
                            // load-failed message.
                            if (tagPackageResult != null && tagPackageResult.getCode() == 0) {
                               // The duplicate check runs after the server replies and compares
                               // against the code that was sent. Scanning "A1" a second time shows
                               // multi_scan_hint and adds nothing.
                               for(int i=0;i<tagPackages.size();i++){
                                   if(tagPackages.get(i).getXmq_code().equals(result)){
                                       ToastUtils.showShortSafe(R.string.multi_scan_hint);
                                       return;
                                   }
                               }
                               // The adapter supplies the displayed rows and submit's ids;
                               // tagPackages supplies the duplicate lookup.
                               adapter.add(tagPackageResult.getData());
                               tagPackages.add(tagPackageResult.getData());
                            } else if (tagPackageResult == null) {
                                ToastUtils.showShortSafe(R.string.load_data_failed);
                            } else {
                                ToastUtils.showShortSafe(tagPackageResult.getError());
                            }

                        }
                    });
        }
    }

    /**
     * One handler for both the camera button and the submit button, told apart by view id.
     */
    @OnClick({R.id.iv_scan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                QrConfig options = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫描框下面文字
                        .setShowLight(true)//显示手电筒按钮
                        .setShowTitle(false)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(Color.WHITE)//设置扫描框颜色
                        .setLineColor(Color.WHITE)//设置扫描线颜色
                        .setLineSpeed(3000)//设置扫描线速度
                        .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)//设置扫描框类型（方形或者是圆形）
                        .setCustombarcodeformat(25)//此项只有在扫码类型为纯条形码模式下才有效，用于设置自定义条形码类型
                        .setPlaySound(true)//是否扫描成功后bi~的一声
                        .setIsOnlyCenter(true)//是否识别框外的二维码
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//是否自动缩放
                        .setFingerZoom(false)//双指或双击缩放
                        .setScreenOrientation(1)//设置屏幕方向
                        .setDoubleEngine(false)//双引擎识别
                        .setLooperScan(false)
                        .create();
                // A camera result is written into the field and looked up the same way as a typed
                // code.
                QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        loadScanInfo(result);
                    }
                });

                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }


    private void submit() {
        String orders = adapter.getOrders();
        // getOrders returns "" for an empty list, so an empty list stops here and no request is
        // sent.
        if (TextUtils.isEmpty(orders)) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
        } else {
            // Both callbacks close the progress dialog, so it goes away whether the post fails or
            // returns.
            showProgressDialog(getString(R.string.str_requesting));
            OkHttpUtils
                    .post()
                    .url(PortUtil.packSubmit)
                    .addParams("login_token", aCache.getAsString("login_token"))
                    .addParams("ids", orders)
                    .addParams("user_id", aCache.getAsString("worker_id"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            closeProgressDialog();
                            e.printStackTrace();
                            ToastUtils.showShortSafe(R.string.server_error);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            closeProgressDialog();
                            // The user has left the screen: its views are unbound.
                            if (etCode == null) {
                                return;
                            }
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                // Code 0 clears the field and both lists, so the next batch starts
                                // empty. Any other code keeps the list so it can be resent, and
                                // shows the server's error text.
                                if (obj.getInt("code") == 0) {
                                    etCode.setText("");
                                    tagPackages.clear();
                                    adapter.clear();
                                    soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                                    vibrate(getActivity(), 500);
                                    ToastUtils.showShortSafe(R.string.commit_success);
                                } else {
                                    soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                                    vibrate(getActivity(), 500);
                                    ToastUtils.showShortSafe(obj.getString("error"));
                                }
                            } catch (JSONException e) {
                                soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                                ToastUtils.showShortSafe(R.string.commit_failed);
                                e.printStackTrace();
                            }

                        }

                    });
        }
    }

    //手机震动
    /**
     * @param context
     *            上下文对象
     * @param milliseconds
     *            震动的时长，单位是毫秒
     */
    public void vibrate(Context context, long milliseconds) {
        // Gets the system vibrator from the given context and runs it for the given number of
        // milliseconds.
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    private static final int REQUEST_CODE =  15;


    private void initScanAdapter() {
        lvScanResult.setDivider(null);
        // Starts with no data; rows are added only by adapter.add in loadScanInfo.
        adapter = new ScanCodeRecordAdapter(getActivity(), R.layout.item_scan_result2, null);
        lvScanResult.setAdapter(adapter);

    }

    /**
     * Lists scanned packages as code and tag rows, each with a delete button, and builds the id
     * list that submit posts.
     */
    private class ScanCodeRecordAdapter extends QuickAdapter<TagPackageResult.TagPackage> {

        public ScanCodeRecordAdapter(Context context, int layoutResId, List<TagPackageResult.TagPackage> data) {
            super(context, layoutResId, data);


        }

        @Override
        protected void convert(final BaseAdapterHelper helper, TagPackageResult.TagPackage item) {
            helper.setText(R.id.tv_code, item.getXmq_code())
                    .setText(R.id.tv_name, item.getTag());

            final View iv_delete = helper.getView(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row at the helper's position from both the adapter and
                    // tagPackages, which depends on the two lists keeping the same order.
                    remove(helper.getPosition());
                    tagPackages.remove(helper.getPosition());
                }
            });
        }

        /**
         * Joins ids with commas and no trailing separator: ids 4, 7 and 9 give "4,7,9", and an
         * empty or null list gives "".
         */
        String getOrders() {
            StringBuilder ids = new StringBuilder();
            if (!EmptyUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    ids.append(data.get(i).getId());
                    if (i != data.size() - 1) {
                        ids.append(",");
                    }
                }
            }
            return ids.toString();
        }


    }
}
