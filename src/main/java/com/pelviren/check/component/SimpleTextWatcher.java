/*
 * A TextWatcher whose callbacks all do nothing, so a subclass overrides only the ones it needs;
 * equals compares by identity alone.
 */
package com.pelviren.check.component;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
