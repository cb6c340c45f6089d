/*
 * Shows one review request from the extras set by the list fragments and, depending on the "type"
 * extra, either the approve and reject buttons or the handler and outcome block. initData fills
 * every view once in onCreate, straight from the intent, without any network call. The buttons
 * open ReviewContextActivity with a reviewTitle of 0 or 1. Because onPause finishes the activity,
 * any screen opened from here returns to the list when closed.
 */
package com.pelviren.check.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;

public class PendingReviewDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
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
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // "type" 1 hides the info blocks and shows the buttons; any other value, or a missing
        // extra (defaulting to 0), shows the handler, outcome and refuse reason and hides the
        // buttons, as the list screens' 2 and 3 do.
        if (getIntent().getIntExtra("type", 0) == 1) {
            rlInfo.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            llButton.setVisibility(View.VISIBLE);
        } else {
            rlInfo.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            tvHandler.setText(getIntent().getStringExtra("handler"));
            tvRefuseReason.setText(getIntent().getStringExtra("refuseReason"));
            // 1 shows success, a waiting 0 (or a missing extra) the waiting text in yellow, any other
            // the failed text in red.
            int applyStatus = getIntent().getIntExtra("applyStatus", 0);
            tvApplyStatus.setText(applyStatus == 1 ? R.string.vertify_success : applyStatus == 0 ? R.string.vertify_wait : R.string.vertify_failed);
            // Status 1 uses main_color here, not the green the submitted list uses; 0 uses yellow,
            // and anything else red.
            tvApplyStatus.setTextColor(getResources().getColor(applyStatus == 1 ? R.color.main_color : applyStatus == 0 ? R.color.yellow : R.color.red));
        }
        // A detailTitle of 0, or a missing one, gives the delay-request title; any other value
        // gives the rework title.
        tvTitle.setText(getString(getIntent().getIntExtra("detailTitle", 0) == 0 ? R.string.apply_delay : R.string.apply_rework));
        tvCode.setText(getIntent().getStringExtra("orderCode"));
        tvStep.setText(getIntent().getStringExtra("stepName"));
        tvCustomerName.setText(getIntent().getStringExtra("customerName"));
        tvUsername.setText(getIntent().getStringExtra("applyName"));
        tvCreatedAt.setText(getIntent().getStringExtra("createdAt"));
        tvApplyReason.setText(getIntent().getStringExtra("applyReason"));
        tvApplyNote.setText(getIntent().getStringExtra("applyNote"));
    }

    @OnClick({R.id.iv_back, R.id.btn_yew, R.id.btn_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // btn_yew sends reviewTitle 0 and btn_no sends 1.
            case R.id.btn_yew:
                Intent intent = new Intent(this, ReviewContextActivity.class);
                intent.putExtra("reviewTitle", 0);
                startActivity(intent);
                break;
            case R.id.btn_no:
                // intent is declared in the btn_yew case; both cases share one switch scope, so
                // this case only assigns it.
                intent = new Intent(this, ReviewContextActivity.class);
                intent.putExtra("reviewTitle", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means that leaving for ReviewContextActivity or going to the
        // background closes this screen, so back navigation skips it and returns to the list.
        finish();
    }
}
