/*
 * Collects a reviewer's decision on one request and posts it to the server. The "reviewTitle"
 * extra picks the mode: 0 shows the reason spinner and posts to passReview with the chosen reason
 * and the typed note; any other value hides the spinner and posts to unpassReview with the typed
 * text as the refuse reason. Both requests name the request by the "id" held in the cache.
 * Outcomes are signalled with a sound from a SoundPool loaded in onCreate, a 500 ms vibration and
 * a toast, and the pool is released in onDestroy.
 */
package com.pelviren.check.activity.review;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewContextActivity extends BaseActivity {

    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.spinner_reason)
    Spinner spinnerReason;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_sp)
    RelativeLayout rlSp;
    /**
     * Reason labels for the spinner, filled once in initData; their order sets the spinner
     * positions.
     */
    private List<String> list = new ArrayList<String>();
    private ArrayAdapter<String> reasonAdapter;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Sound ids returned by load; SoundPool loads samples asynchronously, so a play issued before
     * loading finishes makes no sound.
     */
    private int soundIdSuccess;
    private int soundIdError;
    /**
     * Mode read from the "reviewTitle" extra; confirm reads it again to choose the endpoint and
     * parameters.
     */
    private int reviewTitle;
    /**
     * One label shared by the title and the confirm button.
     */
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_context);
        ButterKnife.bind(this);
        // Up to 10 streams can play at once on the system stream; the third argument is the source
        // quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
        //||load的参数3为音频的优先级
        soundIdSuccess = soundPool.load(this,R.raw.success,1);
        soundIdError = soundPool.load(this,R.raw.error,1);
        initData();
    }

    void initData(){
        list.add(getString(R.string.rework_));
        list.add(getString(R.string.operation_error));
        list.add(getString(R.string.other));
        reasonAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReason.setAdapter(reasonAdapter);

        // A missing extra reads as 0, so without it the screen opens in the spinner-and-agree
        // mode.
        reviewTitle = getIntent().getIntExtra("reviewTitle", 0);
        if (reviewTitle == 0) {
            spinnerReason.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            rlSp.setVisibility(View.VISIBLE);
            name = getString(R.string.confirm_agree);
        } else {
            spinnerReason.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            rlSp.setVisibility(View.GONE);
            name = getString(R.string.confirm_turn_down);
        }
        tvTitle.setText(name);
        btnConfirm.setText(name);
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
        // In the pass branch this text is sent as cancel_note, in the reject branch as
        // refuse_reason; an empty field is sent as an empty string.
        String reason = etNote.getText().toString();
        if (reviewTitle == 0) {
            // The spinner's selected item is one of the three labels from initData and is sent as
            // that text, not as an index.
            OkHttpUtils.post().url(PortUtil.passReview)
                    .addParams("login_token", aCache.getAsString("login_token"))
                    .addParams("id", aCache.getAsString("id"))
                    .addParams("cancel_reason", (String) spinnerReason.getSelectedItem())
                    .addParams("cancel_note", reason)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtils.showShortSafe(R.string.server_error);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws JSONException when "code" is missing, which lands in the
                        // catch and shows commit-failed.
                        if (jsonObject.getInt("code") == 0) {
                            // finish only schedules the close, so the sound, vibration and toast
                            // after it still run.
                            finish();
                            soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                            vibrate(ReviewContextActivity.this, 500);
                            ToastUtils.showShortSafe(R.string.commit_success);
                        } else {
                            soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                            vibrate(ReviewContextActivity.this, 500);
                            // Other codes show the server's "error" text; if that key is missing,
                            // getString throws and the catch shows commit-failed instead.
                            ToastUtils.showShortSafe(jsonObject.getString("error"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON plays the error sound and shows a toast but does
                        // not vibrate.
                        soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                        ToastUtils.showShortSafe(R.string.commit_failed);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Only this branch sets RESULT_OK; the pass branch finishes with the default
            // RESULT_CANCELED.
            OkHttpUtils.post().url(PortUtil.unpassReview)
                    .addParams("login_token", aCache.getAsString("login_token"))
                    .addParams("id", aCache.getAsString("id"))
                    .addParams("refuse_reason", reason)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtils.showShortSafe(R.string.server_error);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 0) {
                            // The result must be set before finish, which hands it to the caller.
                            setResult(RESULT_OK);
                            finish();
                            soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
                            vibrate(ReviewContextActivity.this, 500);
                            ToastUtils.showShortSafe(R.string.commit_success);
                            finish();
                        } else {
                            soundPool.play(soundIdError, 1, 1, 0, 0, 1);
                            vibrate(ReviewContextActivity.this, 500);
                            ToastUtils.showShortSafe(jsonObject.getString("error"));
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

    /**
     * Uses the single-duration vibrate call, which needs the VIBRATE permission.
     */
    public void vibrate(final Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded samples; soundPool must not be played after this point.
        soundPool.release();
    }

}
