/*
 * Screen for changing the signed-in user's password. The three input fields are bound after the
 * layout is set. The back image closes the screen, and the confirm button runs a length check,
 * then posts the old, new and repeated password with the stored login token. The server's JSON
 * reply decides the outcome: code 0 shows a success toast and closes the screen, and any other
 * code shows the server's error text.
 */
package com.pelviren.check.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Only the new password's length is checked: 5 characters are rejected with a toast and 6
        // pass. The confirmation field is sent as typed, with no comparison here.
        if (etNewPwd.getText().toString().length() < 6) {
            ToastUtils.showShortSafe(R.string.password_remind);
            return;
        }
        OkHttpUtils.post()
                .url(PortUtil.passwordSubmitUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("old_pwd", etOldPwd.getText().toString())
                .addParams("new_pwd", etNewPwd.getText().toString())
                .addParams("confirm_new_pwd", etConfirmPwd.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error is only logged, and the screen stays open
                        // without feedback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not JSON, or that lacks code or, on failure, error, is
                        // only logged, and the screen stays open.
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            if (responseObject.getInt("code") == 0) {
                                ToastUtils.showShortSafe(R.string.modify_success);
                                finish();
                            } else {
                                ToastUtils.showShortSafe(responseObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
