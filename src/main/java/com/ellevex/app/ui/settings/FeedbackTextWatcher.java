package com.ellevex.app.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellevex.domain.requester.FeedBackRequest;

/**
 * Copies the typed feedback into the request bound to the text item (the holder's item tag), which
 * FeedbackDelegate checks and sends on submit.
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackFocusListener owner;

    FeedbackTextWatcher(FeedbackFocusListener owner) {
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
        Object request = owner.holder.itemView.getTag();
        if (request instanceof FeedBackRequest) {
            ((FeedBackRequest) request).des = s.toString();
        }
    }
}
