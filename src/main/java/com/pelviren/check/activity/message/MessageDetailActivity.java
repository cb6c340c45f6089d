/*
 * Shows one approval message. loadData reads the message id from the intent, fetches the detail
 * with the saved login token, and fills the labels from the parsed reply. The mark-as-read button
 * is shown only when the reply says the message is unread; it posts the same id and token and
 * closes the screen on success. ButterKnife binds the views before loadData runs, because the
 * callbacks write straight into them, and messageId set in loadData is reused by applyMark.
 */
package com.pelviren.check.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ApplyDeailResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @BindView(R.id.tv_apply_note)
    TextView tvApplyNote;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.btn_read)
    Button btnRead;
    /**
     * Set from the intent in loadData; it is 0 when the extra is absent, and that 0 is still sent
     * as the id.
     */
    private int messageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Runs after bind so the bound views exist when the response arrives.
        loadData();
    }

    private void loadData() {
        messageId = getIntent().getIntExtra("messageId",0);
        OkHttpUtils
                .get()
                .url(PortUtil.messageDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("id", messageId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network failure only shows a toast; the labels keep their layout
                        // values.
                        ToastUtils.showShortSafe(R.string.server_error);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson maps the whole body onto ApplyDeailResult; a code other than 0 is
                        // shown as a server error and no label is filled.
                        ApplyDeailResult responseResult = new Gson().fromJson(response, ApplyDeailResult.class);
                        if (responseResult.getCode() == 0) {
                            initInfo(responseResult.getData());
                        } else {
                            ToastUtils.showShortSafe(R.string.server_error);
                        }
                    }
                });
    }

    private void initInfo(ApplyDeailResult.ApplyDetail data) {
        tvCode.setText(data.getCode());
        // Type 0 selects the delay text; every other value selects the rework text.
        tvTitle.setText(data.getType()==0?R.string.apply_delay:R.string.apply_rework);
        tvStep.setText(data.getStep_name());
        tvCustomerName.setText(data.getCustomer_name());
        tvUsername.setText(data.getUsername());
        tvCreatedAt.setText(data.getCreated_at());
        tvApplyReason.setText(data.getApply_reason());
        tvApplyNote.setText(data.getApply_note());
        tvHandler.setText(data.getHandler());
        // Status 1 gets the success text in green; any other value, including 0, gets the failed
        // text in red.
        tvApplyStatus.setText(data.getApply_status()==1?R.string.vertify_success:R.string.vertify_failed);
        if(data.getApply_status()==1){
            tvApplyStatus.setTextColor(getResources().getColor(R.color.primary_color_green));
        }else{
            tvApplyStatus.setTextColor(getResources().getColor(R.color.red));
        }
        tvRefuseReason.setText(data.getRefuse_reason());
        // The button shows only for has_read 0; any other value hides it.
        if(data.getHas_read()==0){
            btnRead.setVisibility(View.VISIBLE);
        }else{
            btnRead.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_back, R.id.btn_read})
    public void onViewClicked(View view) {
        // One handler serves both bound ids and picks the branch by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_read:
                applyMark();
                break;
        }
    }

    private void applyMark() {
        OkHttpUtils
                .post()
                .url(PortUtil.messageMarkUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("id", messageId + "")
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
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException if code is missing or not numeric; that
                            // case is only printed, with no toast.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.showShortSafe(R.string.mark_success);
                                // On code 0 the screen closes after the toast; other codes keep it
                                // open, so the button can be pressed again.
                                finish();
                            } else {
                                ToastUtils.showShortSafe(R.string.mark_failed);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
