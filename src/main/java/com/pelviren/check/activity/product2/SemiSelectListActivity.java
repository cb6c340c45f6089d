package com.pelviren.check.activity.product2;

/**
 * Step picker of SemiFinishedActivity: the same extras and result as SelectListActivity ("title",
 * "position", "list" in; "item", "position" back), bound through its ViewBinding.
 */
public class SemiSelectListActivity extends SelectListActivity {
}
