/*
 * Receives the discard-changes dialog result from BackClickListener and finishes the fragment's
 * activity only when the user confirmed.
 */
package com.ellevex.app.ui.resume.edit;

class FinishOnConfirm implements rx.functions.Action1<Boolean> {

    final BackClickListener listener;

    FinishOnConfirm(BackClickListener backClickListener) {
        this.listener = backClickListener;
    }

    @Override
    public void call(Boolean confirmed) {
        if (confirmed)
            this.listener.owner.getActivity().finish();
    }
}
