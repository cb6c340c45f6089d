/*
 * Runs a production-step scan screen. Codes come from the text field (IME send or key code 280) or
 * the camera scanner; loadScanInfo looks each one up and adds it to the scan list unless the
 * adapter already contains it. submit posts all listed codes as one comma-joined string, together
 * with the chosen step, depot and worker ids. Step, user and depot lists are fetched over HTTP and
 * cached, the initFirst methods pick their defaults, and onActivityResult maps picker positions
 * back into those lists. Reply callbacks check a bound view for null, so a reply arriving after
 * onDestroyView changes nothing.
 */
package com.pelviren.check.activity.product2;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseFragment;
import com.pelviren.check.entity.DepotBean;
import com.pelviren.check.entity.ScanCodeResult;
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

public class ProductProcessFragment extends BaseFragment {
    private static final int REQUEST_CODE = 0x0f;
    @BindView(R.id.et_code)
    EditText etCode;
    Unbinder unbinder;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Request codes for the three picker activities; onActivityResult uses them to decide which
     * list the returned position indexes.
     */
    private static final int SELECT_PROCESS = 0x10;
    private static final int SELECT_DEPOT = 0x11;
    private static final int SELECT_USER = 0x12;
    /**
     * Index of the current choice in stepBeanList, depotBeanList and userBeanList; each picker
     * receives it as its starting position, and the depot and user indexes count the "无"
     * placeholder at 0.
     */
    private int stepPosition = 0;
    private int depotPosition = 0;
    private int userPosition = 0;
    private ArrayAdapter<String> spinnerAdapter;
    private List<String> list = new ArrayList<>();

    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_select_depot)
    TextView tvSelectDepot;
    @BindView(R.id.tv_select_user)
    TextView tvSelectUser;
    @BindView(R.id.tv_depot)
    TextView tvDepot;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.iv_more_user)
    ImageView ivMoreUser;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.iv_more_depot)
    ImageView ivMoreDepot;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_scan_result)
    ListView lvScanResult;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view4)
    View view4;

    /**
     * Null until a getStep reply with code 0 arrives; selectProcess refuses to open while it is
     * null or empty.
     */
    private List<StepBean> stepBeanList;
    /**
     * Set only in onActivityResult from the picked step; initFirstStep reads the flag directly
     * from the bean instead.
     */
    private int finish;
    private List<DepotBean> depotBeanList;
    /**
     * Stays null until initFirstDepot or a depot pick sets it; submit replaces it with "" when the
     * current step needs no depot.
     */
    private String depotId;
    private String stepId;
    private List<UserBean> userBeanList;
    private String userId;
    private SoundPool soundPool;
    private int soundIdSuccess;
    private int soundIdError;
    /**
     * Holds the scanned results shown in lvScanResult; submit and the mark menu read its codes
     * through getOrders.
     */
    private ScanCodeRecordAdapter adapter;
    /**
     * 1 while the current step's finish flag is 1 and the depot row is shown, otherwise 0; submit
     * checks it to decide whether a depot id is sent.
     */
    private int depotRequired = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_process, container, false);
        unbinder = ButterKnife.bind(this, view);
        //初始化播放器
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // The returned ids are what submit passes to soundPool.play for the success and error
        // sounds.
        soundIdSuccess = soundPool.load(getActivity(), R.raw.success, 1);
        soundIdError = soundPool.load(getActivity(), R.raw.error, 1);

        // Must follow ButterKnife.bind, because addList sets the adapter on the bound spinner.
        addList();
        return view;
    }

    /**
     * Builds a four-entry menu whose first entry is the resting choice and starts no action. After
     * any action the adapter is set again, which moves the selection back to entry 0, so the same
     * action can be chosen twice in a row.
     */
    public void addList() {
        // The field outlives the view, so a recreated view starts the menu afresh.
        list.clear();
        list.add(getString(R.string.pro_back));
        list.add(getString(R.string.apply_delay));
        list.add(getString(R.string.apply_rework));
        list.add(getString(R.string.product_mark));

        //第二步：为下拉列表定义一个适配器
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);

        //第三步：为适配器设置下拉列表下拉时的菜单样式。
        spinnerAdapter.setDropDownViewResource(android.R.layout.
                simple_spinner_dropdown_item);

        //第四步：将适配器添加到下拉列表上
        spinner.setAdapter(spinnerAdapter);

        //第五步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner restored with its activity reports its selection before it has a
                // row view; that selection is the resting first entry, which has no branch.
                if (view == null) {
                    return;
                }
                //第六步：用TextView显示当前选中的内容
                TextView tv = (TextView) view;
                tv.setTextSize(18.0f);
                // Branches are chosen by comparing the row's text with the string resources, so
                // the four labels must differ from one another.
                if (tv.getText().toString().equals(getString(R.string.apply_delay))) {
                    // Type 0 opens the delay dialog and type 1 the rework dialog; see apply for
                    // what the dialog receives.
                    apply(0);
                    spinner.setAdapter(spinnerAdapter);
                } else if (tv.getText().toString().equals(getString(R.string.apply_rework))) {
                    apply(1);
                    spinner.setAdapter(spinnerAdapter);
                } else if (tv.getText().toString().equals(getString(R.string.product_mark))) {
                    // The mark screen needs at least one scanned code. With codes A1 and B2
                    // listed, the "codes" extra is "A1,B2".
                    String orders = adapter.getOrders();
                    if (StringUtils.isEmpty(orders)) {
                        ToastUtils.showShortSafe(R.string.please_scan_code);
                        spinner.setAdapter(spinnerAdapter);
                        return;
                    }
                    Intent i = new Intent(getContext(), MarkListActivity.class);
                    i.putExtra("codes", orders);
                    startActivity(i);
                    spinner.setAdapter(spinnerAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are null after this, and a late reply's callback returns at once. The
        // sound pool is released; onCreateView makes a new one.
        unbinder.unbind();
        soundPool.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listeners are attached; it starts the user and step requests and creates
        // the scan adapter that loadScanInfo adds to.
        initData();
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field returns false, which leaves the editor action to the default
                // handling and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String code = etCode.getText().toString();
                    if (code.equals("")) {
                        return false;
                    }
                    loadScanInfo(code);
                    hideKeyBoard(v);
                    return true;
                } else {
                    return false;
                }
            }
        });

        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key-down with code 280, the cursor moves to the start of a non-empty field;
                // the lookup waits for the key-up below.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 280) {
                    if (!etCode.getText().toString().equals("")) {
                        etCode.setSelection(0);
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 280) {
                    // Only the text before the first newline is kept and written back.
                    // "AB12\nAB12" becomes "AB12", while "\nAB12" yields "", which the check below
                    // rejects. Empty text splits into one empty element, so index 0 always exists.
                    String code = etCode.getText().toString().split("\n")[0];
                    etCode.setText(code);
                    etCode.setSelection(0);
                    if (code.equals("")) {
                        return false;
                    }
                    loadScanInfo(code);
                    hideKeyBoard(v);  //隐藏软件盘
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    //收回软件盘
    public static void hideKeyBoard(View v) {
        // Uses the view's own context and window token, so any attached view in the window can be
        // passed.
        InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Loads cached users first, so the user picker has data before the network replies. A parse
     * failure leaves userBeanList as it was. Roles other than "5" then show the user row and
     * request a fresh list; steps are requested for every role.
     */
    private void initData() {
        Type type = new TypeToken<List<UserBean>>() {
        }.getType();
        String users = aCache.getAsString("user");
        if (!EmptyUtils.isEmpty(users)) {
            try {
                userBeanList = new Gson().fromJson(users, type);
                // The placeholder has an empty id, which initFirstUser looks for, so it becomes
                // the default worker.
                userBeanList.add(0, new UserBean("", "无"));
                initFirstUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For role "5" the user row stays in its layout state and submit takes the worker id from
        // the cached "worker_id" instead.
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
        lvScanResult.setDivider(null);
        // The adapter starts without a list; rows appear only as loadScanInfo adds results.
        adapter = new ScanCodeRecordAdapter(getActivity(), R.layout.item_scan_result2, null);
        lvScanResult.setAdapter(adapter);
    }


    /**
     * Scans every step without breaking, so if several have is_default 1, the last one sets
     * stepId, stepPosition and the title. Its finish flag decides whether the depot row is shown
     * and whether depotRequired is 1.
     */
    private void initFirstStep() {
        if (stepBeanList != null && stepBeanList.size() > 0) {
            for (int i = 0; i < stepBeanList.size(); i++) {
                StepBean stepBean = stepBeanList.get(i);
                if (stepBean.getIs_default() == 1) {
                    stepId = stepBean.getId();
                    stepPosition = i;
                    tvProcess.setText(stepBeanList.get(i).getName());
                    if (stepBeanList.get(i).getFinish() == 1) {
                        textView5.setVisibility(View.VISIBLE);
                        tvDepot.setVisibility(View.VISIBLE);
                        ivMoreDepot.setVisibility(View.VISIBLE);
                        tvSelectDepot.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        depotRequired = 1;
                        // getDepot replies later and calls initFirstDepot itself. The call right
                        // after it works on whatever depotBeanList already holds, and does nothing
                        // while that list is null.
                        getDepot();
                        initFirstDepot();
                    } else {
                        textView5.setVisibility(View.GONE);
                        tvDepot.setVisibility(View.GONE);
                        ivMoreDepot.setVisibility(View.GONE);
                        tvSelectDepot.setVisibility(View.GONE);
                        view4.setVisibility(View.GONE);
                        depotRequired = 0;
                    }
                }
            }
            // No step has is_default == 1, so the first step becomes the default and goes through
            // the loop again, its finish flag included; stepPosition stays at its initial 0.
            if (stepId == null) {
                stepBeanList.get(0).setIs_default(1);
                initFirstStep();
            }
        }
    }

    /**
     * Picks the entry with an empty id, which is the "无" placeholder that getDepot inserts at 0,
     * so the default depot id is "". The label is always taken from index 0. If no entry has an
     * empty id and depotId is still null, the first entry is used.
     */
    private void initFirstDepot() {
        if (depotBeanList != null && depotBeanList.size() > 0) {
            for (int i = 0; i < depotBeanList.size(); i++) {
                DepotBean depotBean = depotBeanList.get(i);
                if (depotBean.getId().equals("")) {
                    depotId = depotBean.getId();
                    depotPosition = i;
                    tvDepot.setText(depotBeanList.get(0).getName());
                }
            }
            if (depotId == null) {
                depotId = depotBeanList.get(0).getId();
                tvDepot.setText(depotBeanList.get(0).getName());
            }
        }
    }

    /**
     * Works like initFirstDepot. With the placeholder present, userId becomes "" and the label
     * shows "无", and submit rejects that label for roles other than "5", so a worker must be
     * picked.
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

    /**
     * Posts the login token. On code 0 the "data" array becomes userBeanList with the placeholder
     * prepended, and failures are only printed.
     */
    protected void getUser() {
        OkHttpUtils.post().url(PortUtil.usersUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The view has been unbound since the request was sent, so the reply is
                        // dropped.
                        if (tvUser == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Type type = new TypeToken<List<UserBean>>() {
                                }.getType();
                                userBeanList = new Gson().fromJson(jsonObject.getString("data"), type);
                                userBeanList.add(0, new UserBean("", "无"));
                                // The raw array is cached without the placeholder, so initData
                                // adds exactly one when it reloads it.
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
     * Same pattern as getUser, for depots. It is called only when a step with finish 1 becomes
     * current, so depotBeanList stays null until then.
     */
    protected void getDepot() {
        OkHttpUtils.post().url(PortUtil.depotUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (tvDepot == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Type type = new TypeToken<List<DepotBean>>() {
                                }.getType();
                                depotBeanList = new Gson().fromJson(jsonObject.getString("data"), type);
                                depotBeanList.add(0, new DepotBean("", "无", ""));
                                aCache.put("depot", jsonObject.getString("data"));
                                initFirstDepot();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses GET, unlike the user and depot requests. No placeholder is added, so every entry is a
     * real step, and initFirstStep picks the default.
     */
    protected void getStep() {
        OkHttpUtils.get().url(PortUtil.stepsUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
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
                            if (jsonObject.getInt("code") == 0) {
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
     * A cancelled picker changes nothing. Each picker returns its choice's index under its own key
     * ("position", "position1", "position2"), defaulting to 0, and the index is used directly on
     * the matching list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_PROCESS) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("item");
                stepPosition = data.getIntExtra("position", 0);
                // stepPosition indexes stepBeanList in the same order that selectProcess sent the
                // names.
                stepId = stepBeanList.get(stepPosition).getId();
                finish = stepBeanList.get(stepPosition).getFinish();
                tvProcess.setText(result);
                if (finish == 1) {
                    textView5.setVisibility(View.VISIBLE);
                    tvDepot.setVisibility(View.VISIBLE);
                    ivMoreDepot.setVisibility(View.VISIBLE);
                    tvSelectDepot.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    depotRequired = 1;
                    getDepot();
                    // If depots are already loaded, this resets the choice to the "无" placeholder
                    // (id "", position 0). The reply from getDepot above then rebuilds the list
                    // and resets it again, so switching to a finishing step always starts from
                    // "无".
                    initFirstDepot();
                } else {
                    textView5.setVisibility(View.GONE);
                    tvDepot.setVisibility(View.GONE);
                    ivMoreDepot.setVisibility(View.GONE);
                    tvSelectDepot.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    depotRequired = 0;
                }
            }
        } else if (requestCode == SELECT_DEPOT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("item");
                depotPosition = data.getIntExtra("position1", 0);
                // depotPosition indexes depotBeanList, including the "无" placeholder at 0, in the
                // same order as the list sent by selectDepot.
                depotId = depotBeanList.get(depotPosition).getId();
                tvDepot.setText(result);
            }
        } else if (requestCode == SELECT_USER) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("item");
                userPosition = data.getIntExtra("position2", 0);
                // userPosition indexes userBeanList, including the "无" placeholder at 0, in the
                // same order as the list sent by selectUser.
                userId = userBeanList.get(userPosition).getId();
                tvUser.setText(result);
            }
        }
    }

    /**
     * Sends the code as order_code. The reply is parsed into a ScanCodeResult and listed unless
     * the adapter already contains an equal result, in which case a repeat-scan hint is shown.
     */
    private void loadScanInfo(String code) {
        OkHttpUtils.get()
                .url(PortUtil.processScanUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ScanCodeResult result = null;
                        try {
                            result = new Gson().fromJson(response, ScanCodeResult.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A reply that is not JSON, a null parse or any non-zero code is reported
                        // as a load failure, and nothing is added.
                        if (result != null && result.getCode() == 0) {
                            // The typed or scanned code is stored on the result, because the row
                            // label and getOrders both read order_code from it.
                            result.setOrder_code(code);
                            // Whether a result counts as a repeat depends on how ScanCodeResult
                            // defines equality.
                            if (adapter.contains(result)) {
                                ToastUtils.showShortSafe(R.string.multi_scan_hint);
                            } else {
                                adapter.add(result);
                            }
                        } else {
                            ToastUtils.showShortSafe(R.string.load_data_failed);
                        }
                    }
                });
    }

    /**
     * Routes taps on the step, scan, depot, user and submit controls to their handlers.
     */
    @OnClick({R.id.tv_select, R.id.iv_scan, R.id.tv_select_depot, R.id.tv_select_user, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                selectProcess();
                break;
            case R.id.iv_scan:
                QrConfig conf = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫描框下面文字
                        .setShowLight(true)//显示手电筒按钮
                        .setShowTitle(false)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(Color.WHITE)//设置扫描框颜色
                        .setLineColor(Color.WHITE)//设置扫描线颜色
                        .setLineSpeed(3 * 1000)//设置扫描线速度
                        .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)//设置扫描框类型（矩形或者是圆形，默认为矩形）
                        .setCustombarcodeformat(25)
                        .setPlaySound(true)//是否扫描成功后bi~的声音
                        .setIsOnlyCenter(true)//是否只识别中间的码
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//自动缩放
                        .setFingerZoom(false)//手势缩放
                        .setScreenOrientation(1)//设置屏幕方向【0：手动；1：竖屏；2：横屏】
                        .setDoubleEngine(false)//是否开启双引擎识别(即在用zbar识别的同时用zxing识别)
                        .setLooperScan(false)//连续扫描
                        .create();
                // A scanned result fills the field and is looked up exactly like a typed code; the
                // field keeps the text afterwards.
                QrManager.getInstance().init(conf).startScan(getActivity(), new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        loadScanInfo(result);
                    }
                });
                break;
            case R.id.tv_select_depot:
                selectDepot();
                break;
            case R.id.tv_select_user:
                selectUser();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The dialog gets the current stepId and the raw text of the code field, not the codes in the
     * scan list.
     */
    private void apply(int type) {
        String productCode = etCode.getText().toString();
        ApplyDialogFragment applyDialogFragment = ApplyDialogFragment.newInstance(type, stepId, productCode);
        applyDialogFragment.show(getFragmentManager(), "dialogFragment");
    }

    /**
     * Checks run in order: a step label is needed, then at least one scanned code, then a worker
     * (from the cache for role "5", otherwise a picked one other than "无"). The request sends the
     * codes comma-joined, e.g. "A1,B2".
     */
    private void submit() {
        if (TextUtils.isEmpty(tvProcess.getText().toString())) {
            ToastUtils.showShortSafe(R.string.please_select_link);
            return;
        }
        String orders = adapter.getOrders();
        if (TextUtils.isEmpty(orders)) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        if (aCache.getAsString("role").equals("5")) {
            userId = aCache.getAsString("worker_id");
        } else {
            if (tvUser.getText().toString().equals("无")) {
                ToastUtils.showShortSafe(R.string.please_select_user);
                return;
            }
        }
        // Stops an earlier depot choice being sent after a switch to a step that needs no depot.
        if (depotRequired != 1) {
            depotId = "";
        }
        // Both callbacks close this dialog, and onResponse does so before the view check, so it
        // closes even after the view is gone.
        showProgressDialog(getString(R.string.str_requesting));
        OkHttpUtils.post().url(PortUtil.processSubmit)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", orders)
                .addParams("step_id", stepId)
                .addParams("warehouse_id", depotId)
                .addParams("worker_id", userId)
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
                        if (etCode == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success clears the field and the list so the next batch starts
                            // empty. Any other code plays the error sound, vibrates, and shows the
                            // server's "error" text.
                            if (jsonObject.getInt("code") == 0) {
                                etCode.setText("");
                                adapter.clear();
                                soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                                vibrate(getActivity(), 500);
                                ToastUtils.showShortSafe(R.string.commit_success);
                            } else {
                                soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                                vibrate(getActivity(), 500);
                                ToastUtils.showShortSafe(jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON plays the error sound and shows a generic
                            // failure, without vibrating.
                            soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                            ToastUtils.showShortSafe(R.string.commit_failed);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 震动
     *
     * @param activity
     * @param milliseconds
     */
    public void vibrate(Context activity, long milliseconds) {
        // Vibrates for the given time through the system vibrator service; submit uses 500 ms for
        // both outcomes.
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Sends step names and colours as parallel lists in stepBeanList order, with the current
     * index, so the returned "position" maps straight back to a step.
     */
    private void selectProcess() {
        if (EmptyUtils.isEmpty(stepBeanList)) {
            ToastUtils.showShortSafe(R.string.no_link);
            return;
        }
        Intent intent = new Intent(getActivity(), SelectListActivity2.class);
        intent.putExtra("title", getString(R.string.select_process));
        intent.putExtra("position", stepPosition);
        ArrayList<String> processList = new ArrayList<>();
        ArrayList<String> colorList = new ArrayList<>();

        for (int i = 0; i < stepBeanList.size(); i++) {
            processList.add(stepBeanList.get(i).getName());
            colorList.add(stepBeanList.get(i).getColor());
        }
        intent.putExtra("list", processList);
        intent.putExtra("colorList", colorList);

        startActivityForResult(intent, SELECT_PROCESS);
    }

    /**
     * Sends names and notes as parallel lists, including the "无" placeholder at 0, under keys
     * ending in 1, which onActivityResult reads back as "position1".
     */
    private void selectDepot() {
        if (EmptyUtils.isEmpty(depotBeanList)) {
            ToastUtils.showShortSafe(R.string.no_depot);
            return;
        }
        Intent intent = new Intent(getActivity(), DepotListActivity.class);
        // The title goes as a resource id (an int), while selectProcess sends a resolved string.
        intent.putExtra("title", R.string.select_storage_location);
        intent.putExtra("position1", depotPosition);
        ArrayList<String> depotList = new ArrayList<>();
        ArrayList<String> subList = new ArrayList<>();
        for (int i = 0; i < depotBeanList.size(); i++) {
            depotList.add(depotBeanList.get(i).getName());
            subList.add(depotBeanList.get(i).getNote());
        }
        intent.putExtra("list1", depotList);
        intent.putExtra("subList1", subList);

        startActivityForResult(intent, SELECT_DEPOT);
    }

    /**
     * Sends usernames in userBeanList order, placeholder first; the picker's index comes back as
     * "position2".
     */
    private void selectUser() {
        if (EmptyUtils.isEmpty(userBeanList)) {
            ToastUtils.showShortSafe(R.string.no_worker);
            return;
        }
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        intent.putExtra("title", R.string.select_user);
        intent.putExtra("position2", userPosition);
        ArrayList<String> userList = new ArrayList<>();
        for (int i = 0; i < userBeanList.size(); i++) {
            userList.add(userBeanList.get(i).getUsername());
        }
        intent.putExtra("list", userList);

        startActivityForResult(intent, SELECT_USER);
    }

    //添加的简单的结果adapter
    private class ScanCodeRecordAdapter extends QuickAdapter<ScanCodeResult> {
        /**
         * Wraps QuickAdapter for scan rows; the list it holds is what getOrders reads.
         */
        public ScanCodeRecordAdapter(Context context, int layoutResId, List<ScanCodeResult> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, ScanCodeResult item) {
            helper.setText(R.id.tv_code, item.getOrder_code());
            helper.setText(R.id.tv_name, item.getData());
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The helper's position is read at click time, so the row removed is the one
                    // tapped, even after earlier rows were deleted.
                    remove(helper.getPosition());
                }
            });
        }

        /**
         * Joins the codes with commas and no trailing separator, e.g. A1, B2, C3 gives "A1,B2,C3".
         * An empty list gives "", which submit and the mark menu treat as nothing scanned.
         */
        String getOrders() {
            StringBuilder orders = new StringBuilder();
            if (!EmptyUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    orders.append(data.get(i).getOrder_code());
                    if (i != data.size() - 1) {
                        orders.append(",");
                    }
                }
            }
            return orders.toString();
        }
    }
}
