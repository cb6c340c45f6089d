/*
 * Lets the user pick a date or month, a display mode and a query type, then returns them to the
 * caller as a ProductQueryFilterParam in the result intent. The isQuery extra chooses the mode:
 * when true, the query-type row is hidden and a full date is picked; otherwise the time label and
 * value switch to a month. Display and query type are each chosen on SelectListActivity, started
 * for a result with its own request code, and onActivityResult maps the returned position back to
 * the string fields and their labels. The confirm button reads those fields and the shown time
 * text, so whatever is on screen is what gets returned.
 */
package com.pelviren.check.activity.product2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.ProductQueryFilterParam;
import com.pelviren.check.util.DateUtil;

import java.util.ArrayList;

public class ProductQueryFilterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_query_type)
    TextView tvQueryType;
    /**
     * display and queryType hold the values sent back ("group" or "son", and "worker" or "step")
     * and start at "group" and "worker".
     */
    private String display = "group";
    private String queryType = "worker";
    private boolean isQuery = false;
    /**
     * Distinct request codes let onActivityResult tell which picker returned.
     */
    private static final int SELECT_QUERY_TYPE = 15;
    private static final int SELECT_DISPLAY = 16;
    @BindView(R.id.tv_display)
    TextView tvDisplay;
    @BindView(R.id.tv_time_label)
    TextView tvTimeLabel;
    @BindView(R.id.ll_query_type)
    LinearLayout llQueryType;
    @BindView(R.id.v_query_type)
    View vQueryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_query_filter);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(R.string.query_settings);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);
        // The time text starts as today's date and, outside query mode, is replaced by the current
        // month just below.
        tvTime.setText(DateUtil.getCurrDate());
        isQuery = getIntent().getBooleanExtra("isQuery",false);
        if(isQuery) {
            llQueryType.setVisibility(View.GONE);
            vQueryType.setVisibility(View.GONE);
        } else {
            tvTimeLabel.setText(R.string.month);
            tvTime.setText(DateUtil.getCurrMonth());
        }

        if("group".equals(display)) {
            tvDisplay.setText(R.string.by_group);
            display = "group";
        } else {
            tvDisplay.setText(R.string.by_order);
        }

        if("worker".equals(queryType)) {
            tvQueryType.setText(R.string.by_worker);
            queryType = "worker";
        } else {
            tvQueryType.setText(R.string.by_link);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_date, R.id.ll_query_mode, R.id.ll_query_type, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_date:
                showDatePicker();
                break;
            case R.id.ll_query_mode:
                selectDisplay();
                break;
            case R.id.ll_query_type:
                selectQueryType();
                break;
            case R.id.tv_edit:
                // start_time is taken from the displayed text, so its format is whatever the
                // picker or DateUtil last wrote there.
                ProductQueryFilterParam param = new ProductQueryFilterParam();
                param.search_by = queryType;
                param.start_time = tvTime.getText().toString();
                param.serach_deal = display;

                Intent intent = new Intent();
                // The caller reads this back as a Serializable extra under the key "param".
                intent.putExtra("param",param);
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }

    private void showDatePicker() {
        // The dialog opens on today's date as seen in GMT+8; Time's month is zero-based, matching
        // what DatePickerDialog expects.
        Time t = new Time("GMT+8");
        t.setToNow();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based and all three branches add one, so index 11
                // becomes 12 and index 2 becomes 3.
                if (month == 11) {
                    month = 12;
                } else if (month == 0) {
                    month = 1;
                } else {
                    ++month;
                }
                String date = year + "-" + month + "-" + dayOfMonth;
                String fullDate = DateUtil.formatDate(date);

                // Outside query mode only the month form from DateUtil.formatMonth is shown; in
                // query mode the full formatted date is shown.
                date = !isQuery ? DateUtil.formatMonth(date) : fullDate;
                tvTime.setText(date);
            }
        }, t.year, t.month, t.monthDay);
        datePickerDialog.show();
    }


    private void selectDisplay() {
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putExtra("title", "选择显示方式");
        // Preselects the entry for the current mode: "group" is index 1, so onActivityResult must
        // map index 1 back to "group".
        intent.putExtra("position", "group".equals(display) ? 1 : 0);
        ArrayList<String> searchList = new ArrayList<>();
        searchList.add("按订单");
        searchList.add("按合同");
        intent.putExtra("list", searchList);
        startActivityForResult(intent, SELECT_DISPLAY);
    }


    private void selectQueryType() {
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putExtra("title", "选择查询方式");
        // Uses the same pairing as the display picker: "worker" is index 1 in this list.
        intent.putExtra("position", "worker".equals(queryType) ? 1 : 0);
        ArrayList<String> searchList = new ArrayList<>();
        searchList.add("按环节");
        searchList.add("按员工");
        intent.putExtra("list", searchList);
        startActivityForResult(intent, SELECT_QUERY_TYPE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_QUERY_TYPE) {
                // A missing position defaults to 0, which selects "step".
                int position = data.getIntExtra("position", 0);
                if (position == 1) {
                    queryType = "worker";
                    tvQueryType.setText(R.string.by_worker);
                } else {
                    queryType = "step";
                    tvQueryType.setText(R.string.by_link);
                }
            } else if (requestCode == SELECT_DISPLAY) {
                // Index 1 is "group"; 0 or a missing extra gives "son".
                int position = data.getIntExtra("position", 0);
                if (position == 1) {
                    display = "group";
                    tvDisplay.setText(R.string.by_group);
                } else {
                    display = "son";
                    tvDisplay.setText(R.string.by_order);
                }
            }
        }
    }
}
