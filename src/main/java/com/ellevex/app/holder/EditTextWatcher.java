package com.ellevex.app.holder;

import android.text.Editable;

import com.ellevex.app.widget.SimpleTextWatcher;

/**
 * Copies what is typed into the focused field's own value buffer, so the form reads the edit back
 * from its FormField.
 */
class EditTextWatcher extends SimpleTextWatcher {
    final FocusListener owner;

    EditTextWatcher(FocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuffer value = owner.info.value;
        if (value != null) {
            value.replace(0, value.length(), s.toString());
        }
    }
}
