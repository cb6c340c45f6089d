/*
 * Shows the rows of one group. The group id from the launching intent is sent, with the stored
 * login token, to the detail URL. The JSON reply is parsed with Gson, and on code 0 its data list
 * fills a ListView through a QuickAdapter. The group code and customer name come from the same
 * intent and are repeated on every row. A network failure, or a reply that is null or has a
 * non-zero code, ends in a toast.
 */
package com.pelviren.check.activity.product2;

import android.os.Bundle;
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
import com.pelviren.check.entity.ProductQueryDetailResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ProductQueryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_detail)
    ListView lvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_query_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(R.string.group_detail);
        // A missing extra yields group id 0, which is still sent to the server as "0".
        int groupId = getIntent().getIntExtra("groupId",0);
        loadData(groupId);
    }

    private void loadData(int groupId) {

        // The request runs asynchronously and the views are filled only inside the callback, so
        // the list stays empty until the reply arrives.
        OkHttpUtils.get().url(PortUtil.quertDetailDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("group_id",groupId + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the list empty and shows the server-error message.
                e.printStackTrace();
                ToastUtils.showShortSafe(R.string.server_error);
            }


            @Override
            public void onResponse(String response, int id) {
                ProductQueryDetailResult result = new Gson().fromJson(response,ProductQueryDetailResult.class);
                // Code 0 marks success; a null parse or any other code shows the no-data toast and
                // leaves the list as it was.
                if(result != null && result.getCode() == 0) {
                    initAdapter(result.getData());
                } else {
                    ToastUtils.showShortSafe(R.string.no_data);
                }
            }
        });
    }


    private void initAdapter(List<ProductQueryDetailResult.DataBean> data) {
        QuickAdapter<ProductQueryDetailResult.DataBean> adapter = new QuickAdapter<ProductQueryDetailResult.DataBean>(
                this,R.layout.item_process_record_detail,data) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProductQueryDetailResult.DataBean item) {
                // The group code and customer name are read from the intent for every row, so all
                // rows show the same two values; size joins width, height and count with
                // asterisks, so 120, 80 and 2 show as 120*80*2.
                helper.setText(R.id.tv_group_code,getIntent().getStringExtra("groupCode"))
                        .setText(R.id.tv_customer_name,getIntent().getStringExtra("customerName"))
                .setText(R.id.tv_order_code,item.getOrder_code())
                        .setText(R.id.tv_product_name,item.getProduct_name())
                        .setText(R.id.tv_value,item.getStyle())
                        .setText(R.id.tv_size,item.getWidth() + "*" + item.getHeight() + "*" + item.getCount());
            }
        };
        lvDetail.setAdapter(adapter);
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
