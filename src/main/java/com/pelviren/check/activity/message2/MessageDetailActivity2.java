/*
 * Shows one message as rows of label and value, and lets the user mark it read. onCreate binds the
 * views and requests the message named by the messageId extra. On a successful reply, the content
 * string, which is itself a JSON object, is split into Detail rows for the ListView. The reply's
 * is_read flag decides whether the mark button shows. Pressing that button posts the mark request
 * and closes the screen when the server answers with code 0.
 */
package com.pelviren.check.activity.message2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ApplyListDetailResult2;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity2 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.lv_detail)
    ListView lvDetail;
    private QuickAdapter<Detail> adapter;
    private List<Detail> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);

        // Created before initInfo so that initData can append rows when the reply arrives.
        details = new ArrayList();

        initInfo();

    }

    private void initInfo() {
        // When the extra is absent the id defaults to 0, and that value is still sent to the
        // server.
        int messageId = getIntent().getIntExtra("messageId", 0);
        OkHttpUtils.get()
                .url(PortUtil.getMessageDetail)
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
                        // A nonzero code leaves the list empty with no message; only transport
                        // failures reach onError and show a toast.
                        ApplyListDetailResult2 result = new Gson().fromJson(response,ApplyListDetailResult2.class);
                        if (result.getCode() == 0){
                            initData(result);
                        }
                    }
                });
    }

    private void initData(ApplyListDetailResult2 result) {
        try {
            // content holds a JSON object as text. Each key becomes a row label and its value
            // becomes the row text, in the parsed object's iteration order. For example,
            // {"Type":"Leave","Days":"2"} gives two rows: Type： Leave and Days： 2.
            JSONObject jsonObject = new JSONObject(result.getData().getContent());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                details.add(new Detail(key, value));
            }
            initAdapter(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // is_read 0 means unread, and only then is the mark button shown; any other value hides it
        // and frees its space.
        if (result.getData().getIs_read() == 0){
            btnRead.setVisibility(View.VISIBLE);
        }else {
            btnRead.setVisibility(View.GONE);
        }
    }

    private void initAdapter(List<Detail> details) {
        // The adapter shows the shared details list, one row per pair, using the two text views of
        // item_message_detail.
        adapter = new QuickAdapter<Detail>(this,R.layout.item_message_detail,details) {
            @Override
            protected void convert(BaseAdapterHelper helper, Detail item) {
                helper.setText(R.id.tv_sonitem,item.keys + "：")
                .setText(R.id.tv_sonitem_con,item.values);
            }
        };
        lvDetail.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_read})
    public void onViewClicked(View view) {
        // The binding's listeners route both ids here; any other id does nothing.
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
        int messageId = getIntent().getIntExtra("messageId", 0);
        OkHttpUtils.post().url(PortUtil.markMessage)
                .addParams("login_token",aCache.getAsString("login_token"))
                .addParams("id",messageId + "")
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
                            // The reply is read as raw JSON because only its code is needed;
                            // malformed JSON is only logged.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0){
                                ToastUtils.showShortSafe(R.string.mark_success);
                                // The screen closes only on success, so after a failed mark the
                                // button stays available to try again.
                                finish();
                            }else {
                                ToastUtils.showShortSafe(R.string.mark_failed);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds one label and value pair from the message content; rows are built only through the
     * constructor.
     */
    private class Detail {
        private String keys;
        private String values;

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public Detail(String keys, String values) {
            this.keys = keys;
            this.values = values;
        }
    }
}
