/*
 * Shows a single-choice list taken from the launching intent and returns the chosen row. onCreate
 * reads the title, the preselected index and the list, then builds a QuickAdapter whose rows show
 * the check mark only at selectPosition; a tap moves selectPosition and redraws. positionKey,
 * listKey, defaultTitle and notes are read once in onCreate, so a subclass must assign them before
 * calling super.onCreate.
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

/**
 * Worker picker: the names in "list", the row "position2" marked; confirm returns "item" and
 * "position2". DepotListActivity sets other extras' names and row notes before onCreate.
 */
public class UserListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * The same key is used to read the preselected row and to return the chosen one, so a caller
     * can pass back what it got.
     */
    protected String positionKey = "position2";
    protected String listKey = "list";
    protected int defaultTitle = R.string.select_user;
    /** Each row's note under its name, or null for rows without notes. */
    protected List<String> notes;
    private List<String> list;
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list2);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getIntExtra("title", defaultTitle));
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.confirm);
        // -1 when the extra is absent, so no row is checked until the user taps one.
        selectPosition = getIntent().getIntExtra(positionKey, -1);
        list = getIntent().getStringArrayListExtra(listKey);
        // The row layout is fixed when the adapter is built; notes set after this line are shown
        // in a layout with no note view.
        int row = notes == null ? R.layout.item_select_list : R.layout.item_select_list_note;
        final QuickAdapter<String> adapter = new QuickAdapter<String>(this, row, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                if (notes != null) {
                    // notes is indexed by row position, so it needs an entry for every row of
                    // list; for example, three names need three notes.
                    helper.setText(R.id.tv_note, notes.get(helper.getPosition()));
                }
                helper.setVisible(R.id.iv_select, helper.getPosition() == selectPosition);
            }
        };
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing all rows lets the old row hide its mark and the new one show it.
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
                // With nothing selected, for example selectPosition -1, the result is still
                // RESULT_OK but has neither extra, so the caller must check for "item".
                if (selectPosition >= 0 && selectPosition < list.size()) {
                    intent.putExtra("item", list.get(selectPosition));
                    intent.putExtra(positionKey, selectPosition);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
