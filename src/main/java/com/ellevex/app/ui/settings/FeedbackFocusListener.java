/*
 * Adds a FeedbackTextWatcher to the description field on one focus change and removes it on the
 * next. The watcher is built around this listener, which gives it the holder and the field.
 */
package com.ellevex.app.ui.settings;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class FeedbackFocusListener implements View.OnFocusChangeListener {
    TextWatcher watcher;
    final FeedbackDelegate.FeedbackTextHolder holder;
    final EditText editText;

    FeedbackFocusListener(FeedbackDelegate.FeedbackTextHolder holder, EditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Toggles on every call regardless of hasFocus, so it relies on gain and loss events
        // alternating, starting with a gain.
        if (watcher == null) {
            watcher = new FeedbackTextWatcher(this);
            editText.addTextChangedListener(watcher);

        } else {
            editText.removeTextChangedListener(watcher);
            watcher = null;
        }
    }
}
