package com.pelviren.check.activity.finish.inout;

import com.pelviren.check.base.BaseActivity;

public class InOutManageActivity extends BaseActivity {
}
