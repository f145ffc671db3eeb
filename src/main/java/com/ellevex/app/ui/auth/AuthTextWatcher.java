package com.ellevex.app.ui.auth;

import android.text.Editable;

import com.ellevex.app.widget.SimpleTextWatcher;

/**
 * Enables the send-code button only when the typed text has phone format.
 */
class AuthTextWatcher extends SimpleTextWatcher {

    final AuthBaseFragment owner;

    AuthTextWatcher(AuthBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        AuthBaseFragment fragment = owner;
        // Fragments without a send-code button ignore text changes.
        if (fragment.sendCodeButton == null) {
            return;
        }
        // While the countdown runs, the input leaves the button state alone.
        if (fragment.countDown == null || !fragment.countDown.isRunning()) {
            fragment = owner;
            fragment.sendCodeButton.setEnabled(fragment.isPhoneFormat(s.toString().trim()));
        }
    }
}
