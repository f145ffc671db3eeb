package com.ellevex.app.ui.settings;

import android.text.Editable;

import com.ellevex.app.widget.SimpleTextWatcher;

import com.ellevex.domain.requester.FeedBackRequest;

/**
 * Copies the typed feedback into the request bound to the text item (the holder's item tag), which
 * FeedbackDelegate checks and sends on submit.
 */
class FeedbackTextWatcher extends SimpleTextWatcher {
    final FeedbackFocusListener owner;

    FeedbackTextWatcher(FeedbackFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object request = owner.holder.itemView.getTag();
        if (request instanceof FeedBackRequest) {
            ((FeedBackRequest) request).des = s.toString();
        }
    }
}
