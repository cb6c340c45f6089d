package com.pelviren.check.activity.product;

import com.pelviren.check.base.BaseActivity;

public class ProductStatisticsDetailActivity extends BaseActivity {
}
