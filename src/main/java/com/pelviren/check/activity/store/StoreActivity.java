/*
 * Opens the store screens from the hub. Each of the four material tiles starts StoreScanActivity
 * with its type constant under Constants.SCAN_TYPE, and the finished-goods tile starts
 * FinishStoreMainActivity with no extras. The screen keeps no state; every tap starts a new
 * activity and this one stays open underneath.
 */
package com.pelviren.check.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.activity.finish.FinishStoreMainActivity;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.base.Constants;

/**
 * 仓库管理: the four material-store tiles open StoreScanActivity in their mode; the last opens the
 * finished-goods store.
 */
public class StoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_material_check, R.id.ll_material_in, R.id.ll_material_out, R.id.ll_material_adjust,
            R.id.ll_finish_store})
    public void onViewClicked(View view) {
        // Ids not in the list fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.ll_material_check:
                scan(Constants.SCAN_TYPE_CHECK);
                break;
            case R.id.ll_material_in:
                scan(Constants.SCAN_TYPE_IN_STORAGE);
                break;
            case R.id.ll_material_out:
                scan(Constants.SCAN_TYPE_OUT_STORAGE);
                break;
            case R.id.ll_material_adjust:
                scan(Constants.SCAN_TYPE_ADJUST);
                break;
            case R.id.ll_finish_store:
                startActivity(new Intent(this, FinishStoreMainActivity.class));
                break;
        }
    }

    /**
     * Shared by the four material tiles so that they differ only in the type they put under
     * Constants.SCAN_TYPE.
     */
    private void scan(String type) {
        Intent intent = new Intent(this, StoreScanActivity.class);
        intent.putExtra(Constants.SCAN_TYPE, type);
        startActivity(intent);
    }
}
