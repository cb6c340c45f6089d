/*
 * Hosts four tabs as fragments in one container: process scan, task query, statistics and batch
 * scan. The field type holds the current tab; switchFragment hides every fragment the activity
 * holds, then shows or adds the one for type under the tag String.valueOf(type), and updates the
 * title, the action label and the selected icon. The action button opens a record screen or a
 * filter screen for that tab. Filter results come back through onActivityResult, which forwards
 * them to the fragment tagged with the current type.
 */
package com.pelviren.check.activity.product2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.base.Constants;

public class ProductManageActivity extends BaseActivity {
    /**
     * Request codes used when opening the filter for the query and statistics tabs; they reach the
     * current tab's fragment unchanged.
     */
    public static final int REQUEST_PRODUCT_QUERY = 0x15;
    public static final int REQUEST_PRODUCT_STATISTICS = 0x14;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_process)
    ImageView ivProcess;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.iv_statistics)
    ImageView ivStatistics;
    @BindView(R.id.iv_schedule)
    ImageView ivSchedule;
    private FragmentManager fragmentManager;
    /**
     * The first tab shown is process scan; String.valueOf(type) is also each fragment's tag in the
     * manager.
     */
    private Constants.ProductActionType type = Constants.ProductActionType.PRODUCT_PROCESS;
    /**
     * Each stays null until its tab is first shown, or until init finds it restored by tag.
     */
    private Fragment productProcessFragment, productQueryFragment, productStatisticsFragment, productProcessSchedule;
    /**
     * Mutable holder for one code string, created with the activity and public so other code can
     * read or set it.
     */
    public Textcode textcode = new Textcode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs opened before; taking them back
        // lets hideAllFragment hide them (switchFragment looks up the process tab itself).
        productQueryFragment = fragmentManager.findFragmentByTag(String.valueOf(Constants.ProductActionType.PRODUCT_QUERY));
        productStatisticsFragment = fragmentManager.findFragmentByTag(String.valueOf(Constants.ProductActionType.PRODUCT_STATISTICS));
        productProcessSchedule = fragmentManager.findFragmentByTag(String.valueOf(Constants.ProductActionType.PRODUCT_SCHEDULE));
        switchFragment();
    }

    private void switchFragment() {
        // Icons are updated first, so the selected icon already matches type when the transaction
        // is built.
        initTextColor();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every held fragment first leaves only the one chosen below visible in
        // fl_container.
        hideAllFragment(transaction);
        switch (type) {
            case PRODUCT_PROCESS:
                // Looking up by tag instead of trusting the field reuses a fragment the manager
                // already has, so no duplicate is added under the same tag.
                productProcessFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productProcessFragment == null) {
                    productProcessFragment = new ProductProcessFragment();
                    // The tag is the same string that init and onActivityResult use to find this
                    // fragment again.
                    transaction.add(R.id.fl_container, productProcessFragment, String.valueOf(type));
                } else
                    transaction.show(productProcessFragment);
                tvTitle.setText(R.string.product_process_scan);
                tvEdit.setText(R.string.scan_record);
                break;
            case PRODUCT_QUERY:
                productQueryFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productQueryFragment == null) {
                    productQueryFragment = new ProductQueryFragment();
                    transaction.add(R.id.fl_container, productQueryFragment, String.valueOf(type));
                } else
                    transaction.show(productQueryFragment);
                tvTitle.setText(R.string.product_task_query);
                tvEdit.setText(R.string.query_settings);
                break;
            case PRODUCT_STATISTICS:
                productStatisticsFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productStatisticsFragment == null) {
                    productStatisticsFragment = new ProductStatisticsFragment();
                    transaction.add(R.id.fl_container, productStatisticsFragment, String.valueOf(type));
                } else
                    transaction.show(productStatisticsFragment);
                tvTitle.setText(R.string.product_task_stat);
                tvEdit.setText(R.string.stat_settings);
                break;
            case PRODUCT_SCHEDULE:
                productProcessSchedule = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productProcessSchedule == null) {
                    productProcessSchedule = new ProductProcessSchedule();
                    transaction.add(R.id.fl_container, productProcessSchedule, String.valueOf(type));
                } else
                    transaction.show(productProcessSchedule);
                tvTitle.setText(R.string.product_batch_scan);
                tvEdit.setText(R.string.scan_record);
                break;
        }
        // commit only schedules the change, so a fragment just added here is attached after this
        // method returns.
        transaction.commit();
    }

    private void initTextColor() {
        // Clears all four icons, then marks only the one for type as selected.
        ivProcess.setSelected(false);
        ivQuery.setSelected(false);
        ivStatistics.setSelected(false);
        ivSchedule.setSelected(false);
        switch (type) {
            case PRODUCT_PROCESS:
                ivProcess.setSelected(true);
                break;
            case PRODUCT_QUERY:
                ivQuery.setSelected(true);
                break;
            case PRODUCT_STATISTICS:
                ivStatistics.setSelected(true);
                break;
            case PRODUCT_SCHEDULE:
                ivSchedule.setSelected(true);
                break;
        }
    }

    /**
     * Only fragments this activity holds are hidden; null means that tab was never shown.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (productProcessFragment != null)
            transaction.hide(productProcessFragment);
        if (productQueryFragment != null)
            transaction.hide(productQueryFragment);
        if (productStatisticsFragment != null)
            transaction.hide(productStatisticsFragment);
        if (productProcessSchedule != null)
            transaction.hide(productProcessSchedule);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.ll_process, R.id.ll_query, R.id.ll_statistics, R.id.ll_schedule})
    public void onViewClicked(View view) {
        // Each tab click sets type before calling switchFragment, which reads it; clicking the
        // current tab just hides and shows the same fragment again.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_process:
                type = Constants.ProductActionType.PRODUCT_PROCESS;
                switchFragment();
                break;
            case R.id.ll_query:
                type = Constants.ProductActionType.PRODUCT_QUERY;
                switchFragment();
                break;
            case R.id.ll_statistics:
                type = Constants.ProductActionType.PRODUCT_STATISTICS;
                switchFragment();
                break;
            case R.id.ll_schedule:
                type = Constants.ProductActionType.PRODUCT_SCHEDULE;
                switchFragment();
                break;
            case R.id.tv_edit:
                startOperateActivity();
                break;
        }
    }

    private void startOperateActivity() {
        // Process and batch scan open the same record screen with no result. Query and statistics
        // open the same filter screen for result, and only query passes isQuery as true.
        switch (type) {
            case PRODUCT_PROCESS:
                startActivity(new Intent(ProductManageActivity.this, ProductProcessRecordActivity.class));
                break;
            case PRODUCT_QUERY:
                Intent intent = new Intent(ProductManageActivity.this, ProductQueryFilterActivity.class);
                intent.putExtra("isQuery", true);
                startActivityForResult(intent, REQUEST_PRODUCT_QUERY);
                break;
            case PRODUCT_STATISTICS:
                startActivityForResult(new Intent(ProductManageActivity.this, ProductQueryFilterActivity.class), REQUEST_PRODUCT_STATISTICS);
                break;
            case PRODUCT_SCHEDULE:
                startActivity(new Intent(ProductManageActivity.this, ProductProcessRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by the current type, not by requestCode, so they reach the tab that
        // opened the filter as long as type has not changed in between.
        fragmentManager.findFragmentByTag(String.valueOf(type)).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Non-static inner class, so each instance is tied to a ProductManageActivity; etCode stays
     * null unless set through the constructor or setEtCode.
     */
    public class Textcode {
        private String etCode;
        public String getEtCode() {
            return etCode;
        }
        public void setEtCode(String etCode) {
            this.etCode = etCode;
        }
        public Textcode(String etCode) {
            this.etCode = etCode;
        }

        public Textcode() {
        }
    }
}
