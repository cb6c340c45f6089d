package com.pelviren.check.activity.finish.pack;

import com.pelviren.check.base.BaseActivity;

public class UnPackedListActivity extends BaseActivity {
}
