package com.pelviren.check.activity.finish.pack;

import com.pelviren.check.base.BaseActivity;

public class PackedListActivity extends BaseActivity {
}
