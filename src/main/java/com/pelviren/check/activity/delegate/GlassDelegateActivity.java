/*
 * Shows a static screen; onCreate only inflates its layout and binds no views or clicks.
 */
package com.pelviren.check.activity.delegate;

import android.os.Bundle;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;

public class GlassDelegateActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glass_delegate);
    }
}
