/*
 * Signs a user in through three chained server calls. The company code is posted to get a factory
 * id, that id with the username and password is posted to get a session, and the session token is
 * then used to fetch the factory parameters. Each call starts only from the previous call's
 * onData, so a failed step ends the chain with a toast and the user stays on this screen. Results
 * go into the inherited aCache under fixed keys that later screens read, such as "login_token",
 * "xinhua" and "beishad". After the last step succeeds, MainActivity is opened and this screen
 * finishes.
 */
package com.pelviren.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 登录：企业编号换取工厂，校验用户名和密码，保存会话和工厂参数后进入主界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Keys copied from the parameter response into aCache; MainActivity later reads "xinhua" and
     * "beishad" from them.
     */
    private static final String[] PARAMS = {"group", "item", "colorItem", "xinhua", "beishad"};
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        // Checked locally so that no request is sent until all three inputs hold text.
        if (TextUtils.isEmpty(etCompany.getText()) || TextUtils.isEmpty(etUsername.getText())
                || TextUtils.isEmpty(etPassword.getText())) {
            ToastUtils.showShortSafe(R.string.login_empty);
            return;
        }
        // Step one: the trimmed company code is exchanged for a factory id. If "factory_id" is
        // missing, getString throws, Reply turns that into the server-error toast, and login is
        // not called.
        OkHttpUtils.post()
                .url(PortUtil.registerUrl)
                .addParams("code", etCompany.getText().toString().trim())
                .build()
                .execute(new Reply() {
                    @Override
                    void onData(JSONObject data) throws JSONException {
                        login(data.getString("factory_id"));
                    }
                });
    }

    /**
     * Step two. The username is trimmed but the password is sent exactly as typed, so spaces in it
     * are kept.
     */
    private void login(String factoryId) {
        OkHttpUtils.post()
                .url(PortUtil.loginUrl)
                .addParams("factory_id", factoryId)
                .addParams("username", etUsername.getText().toString().trim())
                .addParams("password", etPassword.getText().toString())
                .build()
                .execute(new Reply() {
                    @Override
                    void onData(JSONObject data) throws JSONException {
                        // Caches the session fields one by one; if a later key is missing,
                        // getString throws after the earlier keys are already stored, and
                        // loadParams is skipped.
                        for (String key : new String[]{"login_token", "worker_id", "username", "role"}) {
                            aCache.put(key, data.getString(key));
                        }
                        // Must run after "login_token" is cached, because loadParams reads the
                        // token back from aCache.
                        loadParams();
                    }
                });
    }

    private void loadParams() {
        OkHttpUtils.get()
                .url(PortUtil.judgeUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new Reply() {
                    @Override
                    void onData(JSONObject data) {
                        for (String key : PARAMS) {
                            aCache.put(key, data.optString(key));
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so Back from the main screen does
                        // not return here.
                        finish();
                    }
                });
    }

    /**
     * 服务器回复：code 为 0 时交给 onData，否则提示服务器的错误信息
     */
    private abstract static class Reply extends StringCallback {
        /**
         * Called only when the envelope's code is 0, and only with its "data" object; a
         * JSONException thrown here is caught by onResponse and shown as a server error.
         */
        abstract void onData(JSONObject data) throws JSONException;

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network or HTTP failure: the fixed server-error message is shown, whatever the
            // cause.
            ToastUtils.showShortSafe(R.string.server_error);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject result = new JSONObject(response);
                // Expects an envelope like {"code":0,"data":{...}}; a reply such as
                // {"code":3,"error":"no such user"} shows the server's error text. A missing code,
                // a missing error or invalid JSON falls to the catch below.
                if (result.getInt("code") == 0) {
                    onData(result.getJSONObject("data"));
                } else {
                    ToastUtils.showShortSafe(result.getString("error"));
                }
            } catch (JSONException e) {
                ToastUtils.showShortSafe(R.string.server_error);
            }
        }
    }
}
