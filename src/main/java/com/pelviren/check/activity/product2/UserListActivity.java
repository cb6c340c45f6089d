package com.pelviren.check.activity.product2;

import com.pelviren.check.base.BaseActivity;

public class UserListActivity extends BaseActivity {
}
