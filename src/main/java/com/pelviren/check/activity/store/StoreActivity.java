package com.pelviren.check.activity.store;

import com.pelviren.check.base.BaseActivity;

public class StoreActivity extends BaseActivity {
}
