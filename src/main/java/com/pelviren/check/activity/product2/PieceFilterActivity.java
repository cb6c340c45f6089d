/*
 * Collects a production filter and returns it to the caller: a date range, an order code, a step
 * and, unless the role is "5", a worker, packed into a ProductPieceFilterParam under the extra
 * "param". Step and user lists are first parsed from cached JSON so the pickers work at once, then
 * replaced when the server responds. Each list gets a "无" entry with an empty id at index 0 as the
 * default choice. The pickers are opened for result and return an index into the same list. On
 * confirm, ids are resolved again by matching the shown text against the list names.
 */
package com.pelviren.check.activity.product2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductPieceFilterParam;
import com.pelviren.check.entity.StepBean;
import com.pelviren.check.entity.UserBean;
import com.pelviren.check.util.DateUtil;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PieceFilterActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the step picker's reply from the person
     * picker's.
     */
    private static final int SELECT_STEP = 0x10;
    private static final int SELECT_PERSON = 0X0F;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_order)
    EditText tvOrder;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    /**
     * Read from the "isQuery" extra at the end of init; the date pickers use it to choose
     * DateUtil.formatDate (true) or DateUtil.formatMonth (false) for the text they show.
     */
    private boolean isQuery = false;
    /**
     * Null until the cache or the server supplies a list; once set, index 0 holds the "无"
     * placeholder and later indexes follow the JSON order.
     */
    private List<UserBean> userBeanList;
    private List<StepBean> stepBeanList;
    /**
     * Id of the current user and step choice, set by initFirstUser/initFirstStep and by the picker
     * results in onActivityResult.
     */
    private String userId;
    private String stepId;
    /**
     * Index into stepBeanList; userPosition is the index into userBeanList. Each is sent to its
     * picker as the preselected row. Index 0 is always the "无" placeholder entry.
     */
    private int stepPosition = 0;
    private int userPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piece_count_time);
        // Binding has to come before init, because init writes to tvTitle, tvEdit, tvPerson and
        // the other bound views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Role "5" hides the worker selector; on confirm the worker is then taken from the cached
        // worker_id and username instead of tvPerson.
        if (aCache.getAsString("role").equals("5"))
            llUser.setVisibility(View.GONE);

        Type type = new TypeToken<List<UserBean>>() {
        }.getType();
        String user = aCache.getAsString("user");
        // The cached list lets the picker open before the network reply arrives; a parse failure
        // is only printed, and userBeanList keeps its previous value (null on first run).
        if (!EmptyUtils.isEmpty(user)) {
            try {
                userBeanList = new Gson().fromJson(user, type);
                // The placeholder has an empty id, so choosing it sends an empty worker id;
                // initFirstUser then shows it as the default.
                userBeanList.add(0, new UserBean("", "无"));
                initFirstUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Type type2 = new TypeToken<List<StepBean>>() {
        }.getType();
        String step = aCache.getAsString("step");
        if (!EmptyUtils.isEmpty(step)) {
            try {
                stepBeanList = new Gson().fromJson(step, type2);
                stepBeanList.add(0, new StepBean("", "无"));
                initFirstStep();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvTitle.setText(R.string.filter);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);

        // Both ends start as today's date as DateUtil.getCurrDate formats it; picking a date
        // replaces the text, and confirm sends whatever text is shown.
        tvStartTime.setText(DateUtil.getCurrDate());
        tvEndTime.setText(DateUtil.getCurrDate());

        // Both requests are asynchronous; their callbacks replace the lists parsed above and reset
        // the shown choice to the placeholder.
        getStep();
        getUser_2();
        // isQuery is only read inside the date-picker callbacks, which run after a later click, so
        // reading it last is enough.
        isQuery = getIntent().getBooleanExtra("isQuery", false);
    }

    private void showStartDatePicker() {
        // Presets the dialog to today in the "GMT+8" zone; Time.month counts from 0, as
        // DatePickerDialog expects.
        Time t = new Time("GMT+8");
        t.setToNow();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, and every branch amounts to month + 1: 0 gives
                // 1, 4 gives 5, 11 gives 12.
                int m = 1;
                if (month == 11)
                    m = 12;
                else if (month == 0)
                    m = 1;
                else
                    m = month + 1;
                // The text is built unpadded, so a day of 7 appears as "-7"; the DateUtil
                // formatter decides what is displayed and later sent as start_time.
                String time = DateUtil.formatDate(year + "-" + m + "-" + dayOfMonth);
                if (!isQuery)
                    time = DateUtil.formatMonth(year + "-" + m + "-" + dayOfMonth);
                tvStartTime.setText(time);
            }
        }, t.year, t.month, t.monthDay);
        dialog.show();
    }

    private void showEndDatePicker() {
        // Same as the start picker, but it writes tvEndTime; the two dates are chosen on their own
        // and are not ordered against each other here.
        Time t = new Time("GMT+8");
        t.setToNow();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                int m = 1;
                if (month == 11)
                    m = 12;
                else if (month == 0)
                    m = 1;
                else
                    m = month + 1;
                String time = DateUtil.formatDate(year + "-" + m + "-" + dayOfMonth);
                if (!isQuery)
                    time = DateUtil.formatMonth(year + "-" + m + "-" + dayOfMonth);
                tvEndTime.setText(time);
            }
        }, t.year, t.month, t.monthDay);
        dialog.show();
    }

    /**
     * Single handler for all six click targets; the generated view binding routes each click here
     * through a debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_step, R.id.tv_edit, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_time:
                showStartDatePicker();
                break;
            case R.id.ll_end_time:
                showEndDatePicker();
                break;
            case R.id.tv_edit:
                // Confirm: every field is read from the text currently on screen, not from stepId,
                // userId or the stored positions.
                ProductPieceFilterParam productPieceFilterParam = new ProductPieceFilterParam();
                productPieceFilterParam.login_token = aCache.getAsString("login_token");
                productPieceFilterParam.start_time = tvStartTime.getText().toString();
                productPieceFilterParam.end_time = tvEndTime.getText().toString();
                // Step id is found by matching the shown name, so with duplicate names the last
                // match wins. With no match, or no list yet, step_id stays unset. The placeholder
                // "无" maps to an empty id.
                for (int i = 0; stepBeanList != null && i < stepBeanList.size(); i++) {
                    if (stepBeanList.get(i).getName().equals(tvLink.getText().toString()))
                        productPieceFilterParam.step_id = stepBeanList.get(i).getId();
                }
                // The role check reads the cache again here, so it matches the choice made in init
                // to hide llUser.
                if (aCache.getAsString("role").equals("5")) {
                    productPieceFilterParam.worker_id = aCache.getAsString("worker_id");
                    productPieceFilterParam.worker_name = aCache.getAsString("username");
                } else {
                    // Same matching as for steps: the last entry whose username equals the shown
                    // text sets worker_id, and "无" gives an empty id. With no match, worker_id is
                    // left unset while worker_name still gets the shown text.
                    for (int i = 0; userBeanList != null && i < userBeanList.size(); i++) {
                        if (userBeanList.get(i).getUsername().equals(tvPerson.getText().toString()))
                            productPieceFilterParam.worker_id = userBeanList.get(i).getId();
                    }
                    productPieceFilterParam.worker_name = tvPerson.getText().toString();
                }
                // Step name and order code go out as raw text, so the placeholder is sent as "无"
                // and an empty order field as "".
                productPieceFilterParam.step_name = tvLink.getText().toString();
                productPieceFilterParam.order_code = tvOrder.getText().toString();
                Intent intent = new Intent();
                // putExtra only accepts a Serializable or Parcelable object here; the caller reads
                // it back under the key "param".
                intent.putExtra("param", productPieceFilterParam);
                setResult(RESULT_OK, intent);

                // setResult must run before finish so the caller's onActivityResult gets RESULT_OK
                // with this intent.
                finish();
                break;
            case R.id.ll_step:
                selectStep();
                break;
            case R.id.ll_user:
                selectUser();
                break;
        }
    }

    /**
     * Posts the login token to the users endpoint. On code 0 it replaces userBeanList, stores the
     * raw "data" JSON under "user" so the next init can show it at once, and resets the choice.
     * Network errors, other codes and JSON errors are only printed, and the current list stays.
     */
    protected void getUser_2() {
        OkHttpUtils.post().url(PortUtil.usersUrl).addParams("login_token", aCache.getAsString("login_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Type type = new TypeToken<List<UserBean>>() {
                        }.getType();
                        userBeanList = new Gson().fromJson(object.getString("data"), type);
                        // The new list comes from raw JSON, so the placeholder has to be inserted
                        // again to keep index 0 as "无".
                        userBeanList.add(0, new UserBean("", "无"));
                        aCache.put("user", object.getString("data"));
                        // Puts the shown person back to the placeholder, even if the user picked
                        // someone before this reply arrived.
                        initFirstUser();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * GET version of the user fetch for steps, with the same handling of errors and code 0; this
     * callback does not write the reply to aCache.
     */
    protected void getStep() {
        OkHttpUtils.get().url(PortUtil.stepsUrl).addParams("login_token", aCache.getAsString("login_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Type type = new TypeToken<List<StepBean>>() {
                        }.getType();
                        stepBeanList = new Gson().fromJson(object.getString("data"), type);
                        stepBeanList.add(0, new StepBean("", "无"));
                        initFirstStep();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With no users loaded it only shows a toast. Otherwise it sends the names in list order plus
     * userPosition as the preselected index.
     */
    private void selectUser() {
        if (EmptyUtils.isEmpty(userBeanList)) {
            ToastUtils.showShortSafe(R.string.no_worker);
            return;
        }
        Intent intent = new Intent(PieceFilterActivity.this, UserListActivity.class);
        // The title goes as a resource id int here, while selectStep passes the resolved string,
        // so the two pickers get different types under "title".
        intent.putExtra("title", R.string.select_user);
        // The preselected index goes out under "position2", and onActivityResult reads the chosen
        // index back under the same key.
        intent.putExtra("position2", userPosition);
        List<String> list = new ArrayList<>();
        // Names are added in list order, so the index the picker returns maps straight back into
        // userBeanList.
        for (int i = 0; i < userBeanList.size(); i++)
            list.add(userBeanList.get(i).getUsername());
        intent.putExtra("list", (Serializable) list);
        this.startActivityForResult(intent, SELECT_PERSON);
    }

    /**
     * With no steps it only shows a toast. Otherwise it sends each step name with a matching "流程-"
     * + line subtitle, both lists in the same order and length, plus stepPosition as the
     * preselected row.
     */
    public void selectStep() {
        if (EmptyUtils.isEmpty(stepBeanList)) {
            ToastUtils.showShortSafe(R.string.no_link);
            return;
        }
        Intent intent = new Intent(PieceFilterActivity.this, SelectListActivity.class);
        intent.putExtra("title", getString(R.string.select_process));
        intent.putExtra("position", stepPosition);
        List<String> list = new ArrayList<>();
        List<String> sublist = new ArrayList<>();
        for (int i = 0; i < stepBeanList.size(); i++) {
            list.add(stepBeanList.get(i).getName());
            sublist.add("流程-" + stepBeanList.get(i).getLine());
        }
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("subList", (Serializable) sublist);
        this.startActivityForResult(intent, SELECT_STEP);
    }

    /**
     * Picks the default user: every entry with an empty id sets userPosition to its index, while
     * the text always shows index 0, the placeholder. If userId is still null after an entry is
     * checked, it falls back to the first entry's id.
     */
    private void initFirstUser() {
        if (userBeanList == null || userBeanList.size() <= 0)
            return;
        for (int i = 0; i < userBeanList.size(); i++) {
            UserBean userbean = userBeanList.get(i);
            if (userbean.getId().equals("")) {
                userId = userbean.getId();
                userPosition = i;
                tvPerson.setText(userBeanList.get(0).getUsername());
            }
            if (userId == null) {
                userId = userBeanList.get(0).getId();
                tvPerson.setText(userBeanList.get(0).getUsername());
            }
        }
    }

    /**
     * Step version of initFirstUser: stepPosition ends at the last entry with an empty id,
     * normally the placeholder at 0, and tvLink always shows index 0's name.
     */
    private void initFirstStep() {
        if (stepBeanList == null || stepBeanList.size() <= 0)
            return;
        for (int i = 0; i < stepBeanList.size(); i++) {
            StepBean bean = stepBeanList.get(i);
            if (bean.getId().equals("")) {
                stepId = bean.getId();
                stepPosition = i;
                tvLink.setText(stepBeanList.get(0).getName());
            }
        }
        // Fallback for a list with no empty-id entry and no earlier choice: the first entry
        // becomes the current step.
        if (stepId == null) {
            stepId = stepBeanList.get(0).getId();
            tvLink.setText(stepBeanList.get(0).getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_STEP) {
            if (resultCode == RESULT_OK) {
                String item = data.getStringExtra("item");
                // The returned index is read against the current stepBeanList, so it maps
                // correctly only while the list has the order the picker was shown.
                stepPosition = data.getIntExtra("position", 0);
                stepId = stepBeanList.get(stepPosition).getId();
                // The shown text comes from the picker's "item" extra; confirm later matches that
                // text against step names to fill step_id.
                tvLink.setText(item);
            }
        } else if (requestCode == SELECT_PERSON) {
            if (resultCode == RESULT_OK) {
                String item = data.getStringExtra("item");
                userPosition = data.getIntExtra("position2", 0);
                // Same as for steps: the index from "position2" selects the id from the current
                // userBeanList, and the picker's "item" text becomes what confirm matches.
                userId = userBeanList.get(userPosition).getId();
                tvPerson.setText(item);
            }
        }
    }
}
