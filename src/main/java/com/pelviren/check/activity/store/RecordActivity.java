package com.pelviren.check.activity.store;

import com.pelviren.check.base.BaseActivity;

public class RecordActivity extends BaseActivity {
}
