/*
 * A menu screen whose two rows both open MaterialDelegateActivity. The material row passes whType
 * 1 and the glass row passes 2; the opened screen uses that extra to pick its title and sends it
 * as wh_type with every request.
 */
package com.pelviren.check.activity.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;

public class DelegateMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_main);
        // Binding must follow setContentView, because the click handler is attached to views
        // looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_material_delegate, R.id.ll_glass_delegate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_material_delegate:
                Intent materialIntent = new Intent(DelegateMainActivity.this, MaterialDelegateActivity.class);
                materialIntent.putExtra("whType", 1);
                startActivity(materialIntent);
                break;
            case R.id.ll_glass_delegate:
                Intent glassIntent = new Intent(DelegateMainActivity.this, MaterialDelegateActivity.class);
                glassIntent.putExtra("whType", 2);
                startActivity(glassIntent);
                break;
        }
    }
}
