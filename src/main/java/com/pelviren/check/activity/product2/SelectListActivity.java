/*
 * Shows the string list passed in the launching intent as a single-choice picker and returns the
 * chosen entry to the caller. The intent supplies "title", "list" and an optional pre-marked
 * "position". Tapping a row moves selectPosition and redraws the rows, so only the matching row
 * shows its check icon. Confirm finishes with RESULT_OK and returns "item" and "position" when the
 * index is valid. Back finishes without setting a result.
 */
package com.pelviren.check.activity.product2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;

import java.util.List;

public class SelectListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lv_list)
    ListView lvList;


    private List<String> list;
    /**
     * Index of the marked row; -1 means nothing is marked, because no row position can equal it.
     */
    private Integer selectPosition = -1;//选中位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list2);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        // If the "position" extra is missing, this falls back to -1 and no row starts marked; an
        // out-of-range value likewise marks no row.
        selectPosition = getIntent().getIntExtra("position", -1);
        list = getIntent().getStringArrayListExtra("list");
        tvTitle.setText(title);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);
        initAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {

        final QuickAdapter adapter = new QuickAdapter<String>(this, R.layout.item_select_list, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                // Each bound row sets its icon visibility from selectPosition in both branches, so
                // a recycled row view never keeps a stale check mark.
                if (helper.getPosition() == selectPosition) {
                    helper.setVisible(R.id.iv_select, true);
                } else {
                    helper.setVisible(R.id.iv_select, false);
                }

            }
        };

        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged re-runs convert on the visible rows, which moves the icon;
                // without it the previously marked row would stay marked.
                selectPosition = position;
                adapter.notifyDataSetChanged();
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                Intent intent = new Intent();
                // With no valid selection the result is still RESULT_OK, but the intent carries no
                // extras, so the caller must cope with a missing "item" and "position".
                if (selectPosition >= 0 && selectPosition < list.size()) {
                    intent.putExtra("item", list.get(selectPosition));
                    intent.putExtra("position", selectPosition);
                }

                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
