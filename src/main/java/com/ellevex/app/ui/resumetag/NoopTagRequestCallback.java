/*
 * Result handler for tag requests on the pick screen that does nothing with either outcome, so
 * neither a success nor an error changes the screen or tells the user.
 */
package com.ellevex.app.ui.resumetag;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.ResumeTagRequest;

class NoopTagRequestCallback implements NetActions.NetActionHandler<ResumeTagRequest, Void, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>>> {
  final ResumeTagPickFragment fragment;

  NoopTagRequestCallback(ResumeTagPickFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Errors are swallowed here: there is no toast and no rollback, unlike the handler used on the
   * tag list screen.
   */
  @Override
  public void onActionError(ResumeTagRequest request, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>> requestRequestNetAction, ApiException error) {
  }

  @Override
  public void onActionSuccess(ResumeTagRequest request, NetActions.LoadNetAction<ResumeTagRequest, Void, NetActions.NetCallback<ResumeTagRequest, Void>> requestRequestNetAction, Void result) {
    // NoOp
  }
}
