/*
 * Shows the string list from the launching intent as a single-choice picker and can tint each
 * row's background from a parallel "colorList" extra. Tinting applies only while the cached
 * "colorItem" value is "1". Each row then takes the colour at its own index, so colorList must be
 * at least as long as list. Tapping a row updates selectPosition and redraws the rows to move the
 * check icon. Confirm returns "item" and "position" with RESULT_OK when the index is valid, and
 * back finishes without a result.
 */
package com.pelviren.check.activity.product2;

import android.content.Intent;
import android.graphics.Color;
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

public class SelectListActivity2 extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lv_list)
    ListView lvList;


    private List<String> list;
    /**
     * Colour strings matched to list by index; an entry equal to "" is drawn as #FFFFFF.
     */
    private List<String> colorList;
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
        selectPosition = getIntent().getIntExtra("position", -1);
        list = getIntent().getStringArrayListExtra("list");
        // This extra is read by the adapter only when the cached "colorItem" flag is "1".
        colorList = getIntent().getStringArrayListExtra("colorList");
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
                // Icon visibility is set in both branches, so a recycled row view always reflects
                // the current selectPosition.
                if (helper.getPosition() == selectPosition) {
                    helper.setVisible(R.id.iv_select, true);
                } else {
                    helper.setVisible(R.id.iv_select, false);
                }
                aCache.getAsString("colorItem");
                // Tinting depends on a cached flag rather than on the intent, so the same screen
                // shows untinted rows whenever the flag is not "1".
                if (aCache.getAsString("colorItem").equals("1")) {

                    // Colours are looked up by row position. For example, row 2 with colorList
                    // entry "#FF0000" gets that colour, while an entry of "" falls back to white.
                    if (colorList.get(helper.getPosition()).equals("")) {
                        helper.setBackgroundColor(R.id.rl_bg, Color.parseColor("#FFFFFF"));
                    } else {
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse, so every non-empty entry must be a colour string such as
                        // "#RRGGBB".
                        helper.setBackgroundColor(R.id.rl_bg, Color.parseColor(colorList.get(helper.getPosition())));
                    }
                }
            }
        };

        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing the rows re-runs convert, which moves the check icon to the tapped
                // row.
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
                // The index is checked against list, so a result is only filled when a row the
                // list really has is marked.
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
