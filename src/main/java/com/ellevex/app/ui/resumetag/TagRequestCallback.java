package com.ellevex.app.ui.resumetag;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.ResumeTagRequest;

/**
 * Result handler for the rename and delete requests sent by ResumeTagFragment.
 */
class TagRequestCallback implements NetActions.NetActionHandler<ResumeTagRequest, Void, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>>> {
  final ResumeTagFragment fragment;

  TagRequestCallback(ResumeTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActionError(ResumeTagRequest request, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>> requestRequestNetAction, ApiException error) {
    // A failure shows the server's message as a toast and leaves the list as it was: a refused
    // rename gives the tag back its name.
    if (request.getAction() == ResumeTagRequest.Action.MODIFY) {
      request.resumeTag.name = fragment.nameBeforeRename;
    }
    DialogUtils.showToast(fragment.getActivity(), error.getErrorMessage());
  }

  @Override
  public void onActionSuccess(ResumeTagRequest request, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>> requestRequestNetAction, Void result) {
    // On success the whole list is reloaded, so renamed or deleted tags show up.
    fragment.getController().onRefresh();
  }
}
