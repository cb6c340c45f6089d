package com.pelviren.check.activity.product2;

import android.os.Bundle;

import com.pelviren.check.R;

/**
 * Warehouse picker: the names in "list1" with their notes from "subList1", the row "position1"
 * marked; confirm returns "item" and "position1". Bound through UserListActivity's ViewBinding.
 */
public class DepotListActivity extends UserListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        positionKey = "position1";
        listKey = "list1";
        defaultTitle = R.string.select_storage_location;
        notes = getIntent().getStringArrayListExtra("subList1");
        super.onCreate(savedInstanceState);
    }
}
