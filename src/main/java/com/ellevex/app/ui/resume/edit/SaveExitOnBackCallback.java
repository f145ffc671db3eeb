/*
 * Receives the answer of the back-key save dialog. True stores the edited resume through
 * UserSession; in both cases the activity finishes.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.bus.UserSession;

class SaveExitOnBackCallback implements rx.functions.Action1<Boolean> {

    final ResumeEditFragment fragment;

    SaveExitOnBackCallback(ResumeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean save) {
        if (save) {
            // Stored locally through UserSession; nothing is sent to the server here.
            UserSession.getInstance().saveResume(fragment.getActivity(), fragment.resume);
        }
        fragment.getActivity().finish();
    }
}
