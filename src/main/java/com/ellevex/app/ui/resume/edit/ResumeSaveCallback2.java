/*
 * Handles the result of saving a resume. On both paths it closes the loading dialog that the
 * controller opened. An error shows the server message and leaves the screen open. Success shows a
 * toast, clears the resume kept by UserSession and finishes the activity.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.UserResume;

class ResumeSaveCallback2 implements NetActions.NetActionHandler<UserResume, Object, NetActions.LoadNetAction<UserResume, Object, NetActions.NetCallback<UserResume, Object>>> {

    final ResumeEditFragment fragment;

    ResumeSaveCallback2(ResumeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(UserResume resume, NetActions.LoadNetAction<UserResume, Object, NetActions.NetCallback<UserResume, Object>> saver, app.resume.error.ApiException e) {
        DialogUtils.dismissLoading(fragment.getActivity());
        DialogUtils.showToast(fragment.getActivity(), e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(UserResume resume, NetActions.LoadNetAction<UserResume, Object, NetActions.NetCallback<UserResume, Object>> userResumeObjectLoadNetAction, Object aVoid) {
        DialogUtils.dismissLoading(fragment.getActivity());
        DialogUtils.showToast(fragment.getActivity(), "成功");
        // Clears the same UserSession store that the save-on-exit callbacks write to.
        UserSession.getInstance().clearResume(fragment.getActivity());
        // Expects the fragment to still be attached to its activity.
        fragment.getActivity().finish();
    }

}
