package com.ellevex.app.ui.auth;

import android.text.Editable;

import com.ellevex.app.widget.SimpleTextWatcher;

/**
 * Enables the send-code button only when the typed text is a phone number or an e-mail address,
 * the two account kinds validateUsername accepts before a code is sent.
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
            final String account = s.toString().trim();
            fragment.sendCodeButton.setEnabled(fragment.isPhoneFormat(account) || fragment.isEmailFormat(account));
        }
    }
}
