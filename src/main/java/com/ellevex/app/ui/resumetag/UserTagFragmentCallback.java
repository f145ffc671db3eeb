/*
 * Controller for UserTagOtherFragment whose retry and refresh calls do nothing.
 */
package com.ellevex.app.ui.resumetag;

class UserTagFragmentCallback implements ResumeTagDelegate.TagListContract {
  final UserTagOtherFragment fragment;

  UserTagFragmentCallback(UserTagOtherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetry() {

  }

  @Override public void onRefresh() {
  }
}
