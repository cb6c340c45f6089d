package com.pelviren.check.activity.product2;

import android.support.v4.app.DialogFragment;

public class ApplyDialogFragment extends DialogFragment {
    public static ApplyDialogFragment newInstance(int type, String stepId, String productCode) {
        return new ApplyDialogFragment();
    }
}
