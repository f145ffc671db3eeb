/*
 * Forwards a fragment's resume to one listener's onResume.
 */
package com.ellevex.app.ui.base;

class ResumeDispatch implements Callback2<FragmentCallbacks> {

  ResumeDispatch(BaseFragment owner) {
    this.owner = owner;
  }

  final BaseFragment owner;

  @Override
  public void accept(FragmentCallbacks o) {
    o.onResume();
  }
}
