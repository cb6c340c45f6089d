/*
 * Menu screen where four rows each open a separate activity (packages, in/out, boxes, print
 * scanning) and the back icon closes this screen. Clicks reach onViewClicked through the
 * ButterKnife binding set up in onCreate.
 */
package com.pelviren.check.activity.finish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.activity.finish.box.BoxManageActivity;
import com.pelviren.check.activity.finish.inout.InOutManageActivity;
import com.pelviren.check.activity.finish.pack.PackageManageActivity;
import com.pelviren.check.activity.finish.print.PrinScanActivity;
import com.pelviren.check.base.BaseActivity;

public class FinishStoreMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_store_main);
        // Binding must follow setContentView, because the views it looks up belong to the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_package_manage, R.id.ll_in_out_manage, R.id.ll_box_manage, R.id.ll_print})
    public void onViewClicked(View view) {
        // Each activity opens on top of this one, so returning from it lands back here; only
        // iv_back finishes this screen.
        switch (view.getId()) {
            case R.id.ll_package_manage:
                startActivity(new Intent(this, PackageManageActivity.class));
                break;
            case R.id.ll_box_manage:
                startActivity(new Intent(this, BoxManageActivity.class));
                break;
            case R.id.ll_in_out_manage:
                //出入库管理
                startActivity(new Intent(this, InOutManageActivity.class));
                break;
            case R.id.ll_print:
                startActivity(new Intent(this, PrinScanActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
