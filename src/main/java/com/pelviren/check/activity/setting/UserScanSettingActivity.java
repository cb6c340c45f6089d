/*
 * Screen that shows users of one fixed role beside their process steps, each step with a scan flag
 * and a default flag. onCreate loads the user list, fills the left list, then loads the steps of
 * the first user. Tapping another user highlights that user and loads their steps. Toggling a
 * check box in the step list posts both flags of that step and, on success, reloads the steps.
 * userAdapter.selectPosition and processWorkerId are the shared state that ties a step reply or an
 * update to a user, and every request replies asynchronously through a callback.
 */
package com.pelviren.check.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.UserListResult;
import com.pelviren.check.entity.UserProcess;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserScanSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.lv_process)
    ListView lvProcess;
    /**
     * Created on the first successful user reply. Before that the list has no adapter, so
     * onItemClick cannot run without it.
     */
    private UserAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_scan_setting);
        ButterKnife.bind(this);
        loadUserData();
    }

    private void loadUserData() {
        OkHttpUtils.get()
                .url(PortUtil.userDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("role", "车间员工")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        UserListResult userListResult = gson.fromJson(response, UserListResult.class);
                        // On a non-zero code nothing is shown, and the step list stays empty.
                        if (userListResult.getCode() == 0) {
                            initUserAdapter(userListResult.getData());
                            // An empty user list skips the step request. Index 0 matches the
                            // initial selectPosition, so the first user is both highlighted and
                            // the one whose steps load.
                            if (!EmptyUtils.isEmpty(userListResult.getData()))
                                loadProcessData(userListResult.getData().get(0).getId());
                        }
                    }
                });
    }

    private void initUserAdapter(List<UserListResult.UserItem> data) {
        userAdapter = new UserAdapter(UserScanSettingActivity.this, data);
        lvUser.setAdapter(userAdapter);
        // The activity itself handles item clicks through onItemClick.
        lvUser.setOnItemClickListener(UserScanSettingActivity.this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The highlight moves at once, before the steps arrive, while processWorkerId changes only
        // when the step reply is handled.
        userAdapter.selectPosition = position;
        userAdapter.notifyDataSetChanged();
        loadProcessData(userAdapter.getItem(position).getId());
    }

    private void loadProcessData(final int workerId) {
        OkHttpUtils.get()
                .url(PortUtil.processDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("worker_id", workerId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply with a non-empty error field stops here. A successful reply
                        // parses as an array below, so new JSONObject throws for it, and that
                        // exception is only logged before parsing continues.
                        try {
                            JSONObject result = new JSONObject(response);
                            if (!StringUtils.isEmpty(result.getString("error"))) {
                                ToastUtils.showShortSafe(result.getString("error"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        // Arrays.asList gives a fixed-size list backed by the parsed array.
                        List<UserProcess> list = Arrays.asList(gson.fromJson(response, UserProcess[].class));
                        // Set in the same step as the list, so the shown steps and the id used for
                        // updates change together.
                        processWorkerId = workerId;
                        initProcessAdapter(list);
                    }
                });
    }

    /**
     * Created once; later replies replace its items, so lvProcess keeps the same adapter.
     */
    private ProcessAdapter processAdapter;
    /**
     * The user whose steps the list shows. Toggles are posted for him, since the highlight may
     * already have moved to a user whose steps have not arrived yet.
     */
    private int processWorkerId;

    private void initProcessAdapter(List<UserProcess> processes) {
        if (processAdapter == null) {
            processAdapter = new ProcessAdapter(UserScanSettingActivity.this, processes);
            lvProcess.setAdapter(processAdapter);
        } else
            processAdapter.replaceAll(processes);
    }

    /**
     * Sends both flags of the step (1 or 0) together with the step id, for the user whose steps are
     * shown. The item has already been changed by the check box listener. On code 0 the steps are
     * reloaded so the list shows the server's state. On any other code a toast appears, but the
     * local item keeps the toggled value.
     */
    private void updateProcess(final UserProcess item) {
        //is_default 1 0
        //can_scan 1 0
        OkHttpUtils.post()
                .url(PortUtil.updataProcessUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("is_default", item.getIs_default() + "")
                .addParams("can_scan", item.getCan_scan() + "")
                .addParams("step_id", item.getId() + "")
                .addParams("worker_id", processWorkerId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getInt("code") == 0) {
                                // Reloads the steps of the user highlighted at reply time, which
                                // is found through selectPosition in the user adapter's backing
                                // list.
                                loadProcessData(userAdapter.getData().get(userAdapter.selectPosition).getId());
                            } else {
                                ToastUtils.showShortSafe(result.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private class UserAdapter extends QuickAdapter<UserListResult.UserItem> {
        /**
         * Index of the highlighted user. It starts at 0 to match the first user, whose steps load
         * on start.
         */
        private int selectPosition = 0;

        public UserAdapter(Context context, List<UserListResult.UserItem> items) {
            super(context, R.layout.item_setting_user, items);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, UserListResult.UserItem item) {
            helper.setText(R.id.tv_name, item.getUsername());
            // The highlighted row gets a green background with white text, and the other rows get
            // a white background with the primary text colour.
            if (helper.getPosition() == selectPosition) {
                helper.setBackgroundColor(R.id.rl_bg, getResources().getColor(R.color.primary_color_green));
                helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundColor(R.id.rl_bg, Color.WHITE);
                helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.text_color_primary));
            }
        }

        /**
         * Exposes the backing list so the update callback can look up the highlighted user's id.
         */
        public List<UserListResult.UserItem> getData() {
            return data;
        }
    }

    private class ProcessAdapter extends QuickAdapter<UserProcess> {
        public ProcessAdapter(Context context, List<UserProcess> items) {
            super(context, R.layout.item_setting_process, items);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final UserProcess item) {
            helper.setText(R.id.tv_name, item.getName());
            final CheckBox ckScan = helper.getView(R.id.ck_scan);
            // The old listener is removed before the checked state is set. Rows are recycled, so
            // setChecked would otherwise fire the listener bound to a previous item and post an
            // update nobody made.
            ckScan.setOnCheckedChangeListener(null);
            // 1 shows checked, and any other value shows unchecked.
            helper.setChecked(R.id.ck_scan, item.getCan_scan() == 1 ? true : false);
            ckScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The item is changed in place before posting, so the request carries the new
                    // scan value together with the item's unchanged default flag.
                    item.setCan_scan(isChecked ? 1 : 0);
                    updateProcess(item);
                }
            });
            CheckBox ckDefault = helper.getView(R.id.ck_default);
            // The same detach, set and reattach order applies to the default box, for the same
            // reason as the scan box.
            ckDefault.setOnCheckedChangeListener(null);
            helper.setChecked(R.id.ck_default, item.getIs_default() == 1 ? true : false);
            ckDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Example: unchecking the default box on a step with can_scan 1 posts
                    // is_default 0 and can_scan 1.
                    item.setIs_default(isChecked ? 1 : 0);
                    updateProcess(item);
                }
            });
        }
    }
}
