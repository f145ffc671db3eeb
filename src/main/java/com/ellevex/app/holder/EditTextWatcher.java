package com.ellevex.app.holder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what is typed into the focused field's own value buffer, so the form reads the edit back
 * from its FormField.
 */
class EditTextWatcher implements TextWatcher {
    final FocusListener owner;

    EditTextWatcher(FocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuffer value = owner.info.value;
        if (value != null) {
            value.replace(0, value.length(), s.toString());
        }
    }
}
