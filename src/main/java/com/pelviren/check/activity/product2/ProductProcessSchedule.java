/*
 * A screen where a worker reports progress on a production step. The worker picks a step and,
 * unless the cached role is "5", a worker. Then they scan or type an order code, which is looked
 * up for that step and shown as one record, and they submit a count. initData fills the user list
 * from the cache, then asks the server for users and steps. The pick screens update stepId, userId
 * and their positions through onActivityResult. loadScanInfo sets order_code, and submit needs it
 * set, along with a step and a count. Network callbacks check a bound view for null first, because
 * unbind clears those fields.
 */
package com.pelviren.check.activity.product2;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.ScanResult;
import com.pelviren.check.entity.StepBean;
import com.pelviren.check.entity.UserBean;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment's state is shared by the network callbacks and the pick screens. stepId and userId
 * drive both requests, and order_code links a scan lookup to the submit that follows it.
 */
public class ProductProcessSchedule extends BaseFragment {

    @BindView(R.id.num_code)
    EditText numCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.iv_more_user)
    ImageView ivMoreUser;
    @BindView(R.id.tv_select_user)
    TextView tvSelectUser;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    Unbinder unbinder;

    /**
     * Made in onCreateView and released in onDestroyView. Only submit's reply plays it.
     */
    private SoundPool soundPool;
    /**
     * Ids returned by SoundPool.load. success plays after an accepted submit; error plays after a
     * rejected or unparsable one.
     */
    private int soundIdSuccess, soundIdError;
    private static final int REQUEST_CODE = 15;
    /**
     * Request codes that onActivityResult uses to tell the step pick screen's reply from the user
     * pick screen's reply.
     */
    private static final int SELECT_PROCESS = 16;
    private static final int SELECT_USER = 18;
    /**
     * Replaced whenever the steps reply has code 0. Its order matches the names sent to the pick
     * screen, so a returned position indexes it directly.
     */
    private List<StepBean> stepBeanList;
    /**
     * Filled from the cached "user" JSON and again from the users reply. Each time, an entry with
     * id "" and name "无" is put at index 0 as the "no worker" choice.
     */
    private List<UserBean> userBeanList;
    /**
     * Stays null until a steps reply gives a list. Until then loadScanInfo refuses to query.
     */
    private String stepId;
    /**
     * The worker sent with a submit. For role "5" it is replaced by the cached worker_id just
     * before sending.
     */
    private String userId;
    /**
     * stepPosition indexes stepBeanList and userPosition indexes userBeanList. Both are sent to the
     * pick screens as the preselection and replaced by the index those screens return.
     */
    private int stepPosition = 0, userPosition = 0;
    /**
     * Set by a successful scan lookup, cleared by a successful submit. submit refuses to send while
     * it is empty.
     */
    private String order_code;

    /**
     * Holds the current scan record. loadScanInfo clears it before adding, so it shows at most one
     * record.
     */
    private ScanCodeRecordAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Up to 10 sounds at once on the system stream. load is asynchronous, so a sound played
        // before loading ends makes no noise.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundIdSuccess = soundPool.load(getActivity(), R.raw.success, 1);
        soundIdError = soundPool.load(getActivity(), R.raw.error, 1);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields set in onCreateView. After this they are null, and a late
        // reply's callback returns at once. The sound pool is released; onCreateView makes a new one.
        unbinder.unbind();
        soundPool.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the views bound in onCreateView, because it changes their visibility and text.
        initData();

        // The IME "done" action looks up the typed code. On empty text it returns false, so the
        // keyboard keeps its default handling.
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String s = etCode.getText().toString();
                    if (s.equals("")) {
                        return false;
                    }
                    loadScanInfo(s);
                    hideKeyBoard(view);
                    return true;
                } else {
                    return false;
                }
            }
        });
        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // 280: hardware scan key
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == 280) {
                    String s = etCode.getText().toString();
                    if (!s.equals("")) {
                        etCode.setSelection(0);
                    }
                }
                // On key up, the field keeps only the text before the first line break. For
                // example, "A123\nB" becomes "A123". The code is then looked up. split always
                // yields at least one element, so an empty field gives "" and returns false.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == 280) {
                    String s = etCode.getText().toString().split("\n")[0];
                    etCode.setText(s);
                    etCode.setSelection(0);
                    if (s.equals("")) {
                        return false;
                    }

                    loadScanInfo(s);
                    hideKeyBoard(view);
                    return true;
                }
                return false;
            }
        });

        // In the count field, "done" only hides the keyboard. Sending happens through the submit
        // button.
        numCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyBoard(view);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Gets the input service from the view's context and hides the keyboard for that view's
     * window. It does nothing when the service is absent.
     */
    public static void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The cached users come first, so the user picker has entries before the network reply. If the
     * cached JSON fails to parse, the list stays as it was. getStep is always called; getUser and
     * the worker views are shown only for roles other than "5".
     */
    private void initData() {
        Type type = new TypeToken<List<UserBean>>() {
        }.getType();
        String users = aCache.getAsString("user");
        if (!EmptyUtils.isEmpty(users)) {
            try {
                userBeanList = new Gson().fromJson(users, type);
                // The "无" entry with empty id is the "none" choice. submit refuses while tvUser
                // shows "无".
                userBeanList.add(0, new UserBean("", "无"));
                initFirstUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!aCache.getAsString("role").equals("5")) {
            textView6.setVisibility(View.VISIBLE);
            tvUser.setVisibility(View.VISIBLE);
            ivMoreUser.setVisibility(View.VISIBLE);
            tvSelectUser.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            getUser();
        }
        getStep();
        initScanAdapter();

    }

    private void initScanAdapter() {
        // No divider, since the list shows a single record row.
        lvScanResult.setDivider(null);
        adapter = new ScanCodeRecordAdapter(getActivity(), R.layout.item_scan_result3);
        lvScanResult.setAdapter(adapter);
    }

    /**
     * Picks the step flagged is_default == 1. The loop does not break, so the last flagged one
     * wins. With no flag, and only if stepId is still null, the first step is used and
     * stepPosition keeps its current value.
     */
    private void initFirstStep() {
        if (stepBeanList != null && stepBeanList.size() > 0) {
            for (int i = 0; i < stepBeanList.size(); i++) {
                StepBean stepBean = stepBeanList.get(i);
                if (stepBean.getIs_default() == 1) {
                    stepId = stepBean.getId();
                    stepPosition = i;
                    tvProcess.setText(stepBeanList.get(i).getName());
                }
            }
            if (stepId == null) {
                stepId = stepBeanList.get(0).getId();
                tvProcess.setText(stepBeanList.get(0).getName());
            }
        }
    }

    /**
     * Posts the login token. On code 0 it rebuilds the list with the "无" entry first, caches the
     * raw data under "user" for the next initData, and reapplies the default choice. Errors are
     * only logged.
     */
    protected void getUser() {
        OkHttpUtils.post().url(PortUtil.usersUrl).addParams("login_token", aCache.getAsString("login_token")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null view means the view has been destroyed and unbound, so the reply is
                // dropped.
                if (tvUser == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Type type = new TypeToken<List<UserBean>>() {
                        }.getType();
                        userBeanList = new Gson().fromJson(jsonObject.getString("data"), type);
                        userBeanList.add(0, new UserBean("", "无"));
                        aCache.put("user", jsonObject.getString("data"));
                        initFirstUser();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as getUser but a GET. A code 0 reply replaces the list, caches the raw data
     * under "step", and applies the default step.
     */
    protected void getStep() {
        OkHttpUtils.get().url(PortUtil.stepsUrl).addParams("login_token", aCache.getAsString("login_token")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (tvProcess == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Type type = new TypeToken<List<StepBean>>() {
                        }.getType();
                        stepBeanList = new Gson().fromJson(jsonObject.getString("data"), type);
                        aCache.put("step", jsonObject.getString("data"));
                        initFirstStep();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both callers put the id "" entry at index 0. So the loop sets userId to "" and userPosition
     * to 0, and the label shows "无". The userId == null fallback only runs for a list with no such
     * entry. Each later call, including the one after the users reply, resets the choice to "无".
     */
    private void initFirstUser() {
        if (userBeanList != null && userBeanList.size() > 0) {
            for (int i = 0; i < userBeanList.size(); i++) {
                UserBean userBean = userBeanList.get(i);
                if (userBean.getId().equals("")) {
                    userId = userBean.getId();
                    userPosition = i;
                    tvUser.setText(userBeanList.get(0).getUsername());
                }
            }
            if (userId == null) {
                userId = userBeanList.get(0).getId();
                tvUser.setText(userBeanList.get(0).getUsername());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pick screen returns the chosen text under "item" and its index under "position". The
        // index defaults to 0 if missing.
        if (requestCode == SELECT_PROCESS) {
            if (resultCode == getActivity().RESULT_OK) { //SelectListActivity.java回执
                String item = data.getStringExtra("item");
                stepPosition = data.getIntExtra("position", 0);
                stepId = stepBeanList.get(stepPosition).getId();
                tvProcess.setText(item);
                // Re-queries with the new step so the shown record belongs to it. The old step's
                // record is dropped first, so an empty code field (only the scan prompt) or a
                // failed re-query leaves nothing to submit.
                adapter.clear();
                order_code = null;
                loadScanInfo(etCode.getText().toString());
            }
        } else if (requestCode == SELECT_USER) {
            // The user screen's index comes back under "position2", the same key selectUser sends
            // it with.
            if (resultCode == getActivity().RESULT_OK) { //UserListActivity.java回执
                String item = data.getStringExtra("item");
                userPosition = data.getIntExtra("position2", 0);
                userId = userBeanList.get(userPosition).getId();
                tvUser.setText(item);
            }
        }
    }

    /**
     * An empty code, or no step yet (the step list has not come), shows a prompt and sends nothing.
     * On success, the list is cleared first, so it only ever holds the latest record. On failure,
     * the previous record and order_code stay.
     */
    private void loadScanInfo(String code) {
        if (code.equals("")) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        if (stepId == null) {
            ToastUtils.showShortSafe(R.string.please_select_link);
            return;
        }
        // Sends the token, the code and the current stepId. A network error is only logged, with
        // no toast, and leaves the current record in place.
        OkHttpUtils.post().url(PortUtil.scheduleSacnUrl).addParams("login_token", aCache.getAsString("login_token")).addParams("order_code", code).addParams("step_id", stepId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ScanResult scanResult = null;
                try {
                    // A body that is not valid JSON leaves scanResult null instead of throwing.
                    scanResult = gson.fromJson(response, ScanResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (scanResult != null && scanResult.getCode() == 0) {
                    adapter.clear();
                    order_code = scanResult.getData().getOrder_code();
                    adapter.add(scanResult);
                } else if (scanResult == null) {
                    // An empty body or one that is not JSON, e.g. an error page.
                    ToastUtils.showShortSafe(R.string.load_data_failed);
                } else {
                    ToastUtils.showShortSafe(scanResult.getError());
                }
            }
        });
    }

    @OnClick({R.id.iv_scan, R.id.btn_submit, R.id.tv_select, R.id.tv_select_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫描框下面文字
                        .setShowLight(true)//显示手电筒按钮
                        .setShowTitle(false)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(Color.WHITE)//设置扫描框颜色
                        .setLineColor(Color.WHITE)//设置扫描线颜色
                        .setLineSpeed(3000)//设置扫描线速度
                        .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                        .setCustombarcodeformat(25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                        .setPlaySound(true)//是否扫描成功后bi~的声音
                        .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//需要自动缩放时打开即可，如果为了性能则可以关闭
                        .setFingerZoom(false)//是否开启双指缩放
                        .setScreenOrientation(1)//竖屏
                        .setDoubleEngine(false)//双引擎识别
                        .setLooperScan(false) //循环扫码
                        .create();
                // A camera scan writes its result into the code field, then takes the same lookup
                // path as typing.
                QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        loadScanInfo(result);
                    }
                });
                break;
            case R.id.btn_submit:
                submit(numCode.getText().toString());
                break;
            case R.id.tv_select:
                selectProcess();
                break;
            case R.id.tv_select_user:
                selectUser();
                break;
        }
    }

    /**
     * Checks run in this order: step label, looked-up order_code, non-empty count, then the
     * worker. The first one that fails shows its prompt and sends nothing.
     */
    private void submit(String count) {
        if (TextUtils.isEmpty(tvProcess.getText().toString())) {
            ToastUtils.showShortSafe(R.string.please_select_link);
            return;
        }
        if (TextUtils.isEmpty(order_code)) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        if (count.equals("")) {
            ToastUtils.showShortSafe(R.string.please_local_count);
            return;
        }

        // Role "5" always submits as the cached worker_id. Other roles must have picked a real
        // worker, which the label "无" rules out.
        if (aCache.getAsString("role").equals("5")) {
            userId = aCache.getAsString("worker_id");
        } else if (tvUser.getText().toString().equals("无")) {
            ToastUtils.showShortSafe(R.string.please_select_user);
            return;
        }

        // Both callbacks close this dialog. The reply closes it before the null-view check, so it
        // is closed even after the view is gone.
        showProgressDialog("正在请求");
        // Sends the cached worker_id under "user_id" and userId under "worker_id", along with the
        // order, step and count.
        OkHttpUtils.post().url(PortUtil.schedulesubmit).addParams("login_token", aCache.getAsString("login_token")).addParams("order_code", order_code)
                .addParams("step_id", stepId).addParams("count", count)
                .addParams("user_id", aCache.getAsString("worker_id")).addParams("worker_id", userId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                closeProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                if (etCode == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // On success, the code field, the record, its order_code and the count are
                        // cleared, then a sound, a 500 ms vibration and a toast follow.
                        etCode.setText("");
                        adapter.clear();
                        order_code = null;
                        numCode.setText("");
                        soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                        vibrate(getActivity(), 500);

                        ToastUtils.showShortSafe(R.string.commit_success);
                    } else {
                        // On a rejected submit, the code, record and count stay, so the same
                        // report can be sent again after fixing it.
                        soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                        vibrate(getActivity(), 500);

                        String error = jsonObject.getString("error");
                        ToastUtils.showShortSafe(error);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON plays the error sound and shows a generic
                    // failure, without vibrating.
                    soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                    ToastUtils.showShortSafe(R.string.commit_failed);
                    e.printStackTrace();
                }
            }
        });
    }

    //milliseconds 震动的时长，单位是毫秒
    public void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Sends the usernames in userBeanList order, with "无" first, plus the current index. The
     * choice returns to onActivityResult under SELECT_USER.
     */
    private void selectUser() {
        if (EmptyUtils.isEmpty(userBeanList)) {
            ToastUtils.showShortSafe(R.string.no_worker);
            return;
        }
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        intent.putExtra("title", R.string.select_user);
        intent.putExtra("position2", userPosition);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            list.add(userBeanList.get(i).getUsername());
        }
        intent.putExtra("list", (java.io.Serializable) list);
        startActivityForResult(intent, SELECT_USER);
    }

    /**
     * Sends one name and one subtitle per step in the same order, for example "流程-2" for a step
     * whose line is 2. The returned position therefore indexes stepBeanList.
     */
    private void selectProcess() {
        if (EmptyUtils.isEmpty(stepBeanList)) {
            ToastUtils.showShortSafe(R.string.no_link);
            return;
        }
        Intent intent = new Intent(getActivity(), SelectListActivity.class);
        intent.putExtra("title", "选择加工环节");
        intent.putExtra("position", stepPosition);
        List<String> list = new ArrayList<>();
        List<String> subList = new ArrayList<>();
        for (int i = 0; i < stepBeanList.size(); i++) {
            list.add(stepBeanList.get(i).getName());
            subList.add("流程-" + stepBeanList.get(i).getLine());
        }
        intent.putExtra("list", (java.io.Serializable) list);
        intent.putExtra("subList", (java.io.Serializable) subList);
        startActivityForResult(intent, SELECT_PROCESS);
    }

    /**
     * Each row shows the order code, the step name and the progress as "count/do_count". For
     * example, count 3 and do_count 10 gives "3/10".
     */
    private class ScanCodeRecordAdapter extends QuickAdapter<ScanResult> {

        public ScanCodeRecordAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, ScanResult item) {
            helper.setText(R.id.tv_code, item.getData().getOrder_code())
                    .setText(R.id.tv_name, item.getData().getStep_name())
                    .setText(R.id.tv_count, item.getData().getCount() + "/" + item.getData().getDo_count());
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row at its current position in the adapter.
                    remove(helper.getPosition());
                }
            });
        }
    }

}
