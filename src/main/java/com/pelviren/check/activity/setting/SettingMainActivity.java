/*
 * Settings home screen that shows entries for scan settings and for password change. On creation
 * it asks the server which functions the signed-in user may use. The action_id of each returned
 * entry is checked, and the scan entry is made visible when 312 is among them; the layout decides
 * its starting visibility. Clicks on the two entries open UserScanSettingActivity or
 * ModifyPasswordActivity.
 */
package com.pelviren.check.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.FuncAuthorityResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SettingMainActivity extends BaseActivity {
    /**
     * Holds the last parsed permission reply and is set only in the response callback.
     */
    private FuncAuthorityResult funcAuthorityResult;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);
        ButterKnife.bind(this);
        // Called after binding because the response handler writes to llScan.
        loadFunc();
    }

    private void loadFunc() {
        OkHttpUtils.get()
                .url(PortUtil.loadFuncUrl1)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so the scan entry keeps its layout
                        // visibility.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        funcAuthorityResult = gson.fromJson(response, FuncAuthorityResult.class);
                        // Example: data with action ids 101 and 312 makes llScan visible once, and
                        // ids not listed in the switch are ignored. Nothing here hides the entry
                        // again.
                        for (int i = 0; i < funcAuthorityResult.getData().size(); i++) {
                            switch (funcAuthorityResult.getData().get(i).getAction_id()) {
                                case 312:
                                    llScan.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_scan, R.id.ll_modify_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                startActivity(new Intent(this, UserScanSettingActivity.class));
                break;
            case R.id.ll_modify_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }
}
