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

/**
 * Warehouse picker: the names in "list1" with their notes from "subList1", the row "position1"
 * marked; confirm returns "item" and "position1".
 */
public class DepotListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lv_list)
    ListView lvList;

    private List<String> list;
    private List<String> notes;
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list2);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getIntExtra("title", R.string.select_storage_location));
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);
        selectPosition = getIntent().getIntExtra("position1", -1);
        list = getIntent().getStringArrayListExtra("list1");
        notes = getIntent().getStringArrayListExtra("subList1");
        final QuickAdapter<String> adapter = new QuickAdapter<String>(this, R.layout.item_select_list_note, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                helper.setText(R.id.tv_note, notes.get(helper.getPosition()));
                helper.setVisible(R.id.iv_select, helper.getPosition() == selectPosition);
            }
        };
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                if (selectPosition >= 0 && selectPosition < list.size()) {
                    intent.putExtra("item", list.get(selectPosition));
                    intent.putExtra("position1", selectPosition);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
